/*
 * Keeps one process-wide listener on the gyroscope, accelerometer and magnetometer and reduces
 * their readings to motion flags. getSensorDataObj builds the instance on first use.
 * registerAllSensors subscribes to whichever of the three sensors the device has, and
 * unRegisterAllSensors drops every subscription and clears the flags. Each event updates its own
 * sensor's flag plus isDeviceInMotion, which therefore reflects whichever sensor reported last.
 * Until the first event after registration, every flag reads false.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorData private constructor(context: Context) : SensorEventListener {
    private var sensorManager: SensorManager
    /**
     * Overwritten by events from all three sensors, so it follows the most recent event of any
     * type, not a combination of them.
     */
    private var isDeviceInMotion = false
    private var isDeviceInMotionWithGyro = false
    private var isDeviceInMotionWithAccel = false
    private var isDeviceInMotionWithMagne = false
    // A still device reads gravity and the earth's field, never zeros: these two sensors count a
    // change from their last reading as motion.
    private val lastAccelValues = FloatArray(3)
    /**
     * Both arrays start at zero, so the first reading after creation counts as motion unless it is
     * exactly 0,0,0. unRegisterAllSensors does not reset them, so after re-registering, the
     * comparison is against the last reading taken before the stop.
     */
    private val lastMagneValues = FloatArray(3)

    companion object {
        private var sensorData: SensorData? = null

        fun setSensorData(mSensorData: SensorData?) {
            sensorData = mSensorData
        }

        fun getSensorData(): SensorData? {
            return sensorData
        }

        // Only the context from the first call is used to obtain the SensorManager. Contexts
        // passed on later calls are ignored.
        fun getSensorDataObj(context: Context): SensorData {
            if (getSensorData() == null) {
                setSensorData(SensorData(context))
            }
            return getSensorData()!!
        }
    }

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun registerAllSensors() {
        registerGyroscopeSensor()
        registerAccelerometerSensor()
        registerMagnetometerSensor()
    }

    private fun registerGyroscopeSensor() {
        // A sensor the device lacks is skipped silently, and its flag then stays false.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            sensorManager.registerListener(
                this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    private fun registerAccelerometerSensor() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            sensorManager.registerListener(
                this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    private fun registerMagnetometerSensor() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            sensorManager.registerListener(
                this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun unRegisterAllSensors() {
        // One unregister call removes this listener from all three sensors. The flags are then
        // reset so readers see no stale motion while nothing is listening.
        sensorManager.unregisterListener(this)
        isDeviceInMotion = false
        isDeviceInMotionWithGyro = isDeviceInMotion
        isDeviceInMotionWithAccel = isDeviceInMotion
        isDeviceInMotionWithMagne = isDeviceInMotion
    }

    fun deviceInMotion(): Boolean {
        return isDeviceInMotion
    }

    fun deviceInMotionWithGyro(): Boolean {
        return isDeviceInMotionWithGyro
    }

    fun deviceInMotionWithAccel(): Boolean {
        return isDeviceInMotionWithAccel
    }

    fun deviceInMotionWithMagne(): Boolean {
        return isDeviceInMotionWithMagne
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {}

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        when (sensorEvent!!.sensor.type) {
            Sensor.TYPE_GYROSCOPE -> {
                // A gyroscope reports angular rate, which is zero at rest, so any nonzero
                // component means motion. For example, (0, 0, 0.01) gives true. Floats are
                // compared exactly, with no tolerance.
                isDeviceInMotion = if (sensorEvent.values[0] == 0f &&
                    sensorEvent.values[1] == 0f &&
                    sensorEvent.values[2] == 0f
                ) {
                    false
                } else {
                    true
                }
                isDeviceInMotionWithGyro = isDeviceInMotion
            }
            Sensor.TYPE_ACCELEROMETER -> {
                // Exact comparison with the previous reading. For example, last (0.0, 9.81, 0.0)
                // followed by the same values gives false, while a change in any one component
                // gives true.
                isDeviceInMotion = if (sensorEvent.values[0] == lastAccelValues[0] &&
                    sensorEvent.values[1] == lastAccelValues[1] &&
                    sensorEvent.values[2] == lastAccelValues[2]
                ) {
                    false
                } else {
                    true
                }
                // The copy comes after the comparison, so the next event is compared with this
                // one. endIndex = 3 copies only the three axis values.
                sensorEvent.values.copyInto(lastAccelValues, endIndex = 3)
                isDeviceInMotionWithAccel = isDeviceInMotion
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                isDeviceInMotion = if (sensorEvent.values[0] == lastMagneValues[0] &&
                    sensorEvent.values[1] == lastMagneValues[1] &&
                    sensorEvent.values[2] == lastMagneValues[2]
                ) {
                    false
                } else {
                    true
                }
                // Same order as for the accelerometer: compare first, then store this reading for
                // the next event.
                sensorEvent.values.copyInto(lastMagneValues, endIndex = 3)
                isDeviceInMotionWithMagne = isDeviceInMotion
            }
            else -> {
            }
        }
    }
}
