/*
 * Runs one device-data collection pass. It checks the shared session and merchant identifiers,
 * configures the shared DataCollector instance and starts asynchronous collection for the session.
 * Progress is kept in AnalyticsConstants.deviceDataCollectionStatus: it becomes INPROGRESS before
 * the call, then COMPLETED or FAILED from the handler. On success the collector's raw hashtable is
 * mapped into a DeviceData stored in AnalyticsConstants.deviceData, and then a PostData is built
 * from Utils.getPostPayload(). Callers learn the outcome only through the onCompletion or
 * onFailure closures.
 */
package com.jalvafen.api.analytics

import android.Manifest
import android.content.Context
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.Utils
import java.util.Hashtable

/**
 * Holds the Context that each run hands to the shared DataCollector and to PostData.
 */
class DeviceDataCollector(var context: Context) {

    /**
     * Status of a collection run, where FAILED also carries the DataCollector.Error behind it.
     * Each constant is a single shared instance, so an error set on FAILED stays on that constant
     * for later reads.
     */
    enum class CollectionStatus(private val collectionStatus: String) {
        INPROGRESS("INPROGRESS"), FAILED("FAILED"), COMPLETED("COMPLETED"), NOT_STARTED("NOT_STARTED");
        /**
         * Null until a failure path calls setError; nothing here clears it.
         */
        private var error: DataCollector.Error? = null

        fun setError(error: DataCollector.Error) {
            this.error = error
        }

        fun getError(): DataCollector.Error? {
            return error
        }
    }


    /**
     * kicks off device analytics data collection
     * @param onCompletion closure called with the session ID once data collection has completed
     * @param onFailure closure for failures if any
     */
    fun startDeviceDataCollection(onCompletion: (String?) -> (Unit), onFailure: (String?, DataCollector.Error?) -> (Unit)) {
        // The instance is shared, so the context, merchant ID, environment and location config
        // assigned below apply to it as a whole.
        val dataCollector = DataCollector.getInstance()
        dataCollector.context = context
        // With no session ID supplied, a fresh value from Utils.uuid is stored on
        // AnalyticsCollector.
        if (AnalyticsConstants.sessionId.isNullOrEmpty()) {
            AnalyticsCollector.sessionId = Utils.uuid
        }
        // Runs before any collector setup. On a mismatch the status becomes FAILED with
        // INVALID_SESSION and onFailure runs at once, on the caller's thread, so collection never
        // starts.
        if (!Utils.validateRegexSessionId(AnalyticsConstants.sessionId!!)) {
            AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.FAILED
            AnalyticsConstants.deviceDataCollectionStatus?.setError(DataCollector.Error.INVALID_SESSION)
            onFailure(AnalyticsConstants.sessionId, DataCollector.Error.INVALID_SESSION)
            return
        }
        // A null or empty merchant ID is rejected before the regex check is tried, and it fails
        // the same way with INVALID_MERCHANT.
        if (AnalyticsConstants.merchantId.isNullOrEmpty() || !Utils.validateRegexMerchantId(AnalyticsConstants.merchantId!!)) {
            AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.FAILED
            AnalyticsConstants.deviceDataCollectionStatus?.setError(DataCollector.Error.INVALID_MERCHANT)
            onFailure(AnalyticsConstants.sessionId, DataCollector.Error.INVALID_MERCHANT)
            return
        }
        dataCollector.merchantID = AnalyticsConstants.merchantId!!
        dataCollector.environment = AnalyticsConstants.environment!!
        // The collector is told to collect location only when ACCESS_FINE_LOCATION is granted, and
        // to skip it otherwise.
        dataCollector.setLocationCollectorConfig(if(Utils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) DataCollector.LocationConfig.COLLECT else DataCollector.LocationConfig.SKIP)
        // Set before the asynchronous call, so anything reading the status during collection sees
        // INPROGRESS.
        AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.INPROGRESS
        dataCollector.collectForSession(
            AnalyticsCollector.sessionId,
            object : DataCollector.CompletionHandler {
                // COMPLETED is set even when getDeviceData() returns null. Mapping and posting
                // happen only for non-null data, but onCompletion runs in both cases with the
                // collector's session ID.
                override fun completed(sessionID: String?) {
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.COMPLETED
                    if (dataCollector.getDeviceData() != null) {
                        formatDeviceData(dataCollector.getDeviceData())
                        // Runs after formatDeviceData, which has just replaced
                        // AnalyticsConstants.deviceData.
                        PostData(Utils.getPostPayload(), context)
                    }
                    onCompletion(sessionID)
                }

                // Stores the collector's error on the FAILED constant before telling the caller.
                override fun failed(sessionID: String?, error: DataCollector.Error) {
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.FAILED
                    AnalyticsConstants.deviceDataCollectionStatus?.setError(error)
                    onFailure(sessionID, error)
                }
            })
    }

    internal fun formatDeviceData(data: Hashtable<String, String?>) {
        try {
            // Created first, so the stored object exists even if a later assignment throws; fields
            // after that point keep their defaults.
            AnalyticsConstants.deviceData = DeviceData()
            AnalyticsConstants.deviceData!!.city = if (data["city"] != null) data["city"] else null
            AnalyticsConstants.deviceData!!.country = if (data["country"] != null) data["country"] else null
            AnalyticsConstants.deviceData!!.device_cookie = if (data["dc"] != null) data["dc"] else null
            // For example, "35.5" becomes 35.5, and "" becomes null.
            AnalyticsConstants.deviceData!!.device_cookie_elapsed_time =if (data["dc_et"] != null) data["dc_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.fingerprint_collector_elapsed_time = if (data["fingerprint_et"] != null) data["fingerprint_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.geocoding_elapsed_time = if (data["geocoding_et"] != null) data["geocoding_et"]!!.toDoubleOrNull() else null
            // toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
            // "yes" or "1" gives false.
            AnalyticsConstants.deviceData!!._instant_app = if (data["fst"] != null) data["fst"]!!.toBoolean() else null
            AnalyticsConstants.deviceData!!.iso_country_code = if (data["iso_country_code"] != null) data["iso_country_code"] else null
            AnalyticsConstants.deviceData!!.language = if(data["ln"] != null) data["ln"] else null
            AnalyticsConstants.deviceData!!.language_elapsed_time = if(data["ln_et"] != null) data["ln_et"]!!.toDoubleOrNull() else null
            // toLongOrNull rejects decimals, so "1.5" becomes null, while "1700" becomes 1700.
            AnalyticsConstants.deviceData!!.last_modified_time = if(data["ltm"] != null) data["ltm"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.latitude = if(data["lat"] != null) data["lat"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.longitude = if(data["lon"] != null) data["lon"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.model = if(data["mdl"] != null) data["mdl"] else null
            AnalyticsConstants.deviceData!!.model_elapsed_time = if(data["mdl_et"] != null) data["mdl_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.old_device_cookie = if(data["odc"] != null) data["odc"] else null
            AnalyticsConstants.deviceData!!.old_device_cookie_elapsed_time = if(data["odc_et"] != null) data["odc_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.org_name = if(data["org_name"] != null) data["org_name"] else null
            AnalyticsConstants.deviceData!!.os_version = if(data["os"] != null) data["os"] else null
            AnalyticsConstants.deviceData!!.os_version_elapsed_time = if(data["os_et"] != null) data["os_et"]!!.toDoubleOrNull() else null
            // Parsed as a number, so "01234" becomes 1234 and a code with letters such as "SW1A"
            // becomes null.
            AnalyticsConstants.deviceData!!.postal_code = if(data["postal_code"] != null) data["postal_code"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.region = if(data["region"] != null) data["region"] else null
            AnalyticsConstants.deviceData!!.screen_available = if(data["sa"] != null) data["sa"] else null
            AnalyticsConstants.deviceData!!.screen_available_elapsed_time = if(data["sa_et"] != null) data["sa_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.sdk_type = if(data["st"] != null) data["st"] else null
            AnalyticsConstants.deviceData!!.sdk_version = if(data["sv"] != null) data["sv"] else null
            AnalyticsConstants.deviceData!!.street = if(data["street"] != null) data["street"] else null
            AnalyticsConstants.deviceData!!.system_collector_elapsed_time = if(data["system_et"] != null) data["system_et"]!!.toDoubleOrNull() else null
            // The three timezone values are copied as raw strings with no parsing.
            AnalyticsConstants.deviceData!!.timezone_august = if(data["ta"] != null) data["ta"] else null
            AnalyticsConstants.deviceData!!.timezone_february = if(data["tf"] != null) data["tf"] else null
            AnalyticsConstants.deviceData!!.timezone_now = if(data["t0"] != null) data["t0"] else null
            AnalyticsConstants.deviceData!!.location_collector_elapsed_time = if(data["location_et"] != null) data["location_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_august_elapsed_time = if(data["ta_et"] != null) data["ta_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_february_elapsed_time = if(data["tf_et"] != null) data["tf_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_now_elapsed_time = if(data["t0_et"] != null) data["t0_et"]!!.toDoubleOrNull() else null
            // Parsed as a whole number, unlike its elapsed-time partner on the next line, which is
            // a Double.
            AnalyticsConstants.deviceData!!.total_client_time = if(data["e"] != null) data["e"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.total_client_time_elapsed_time = if(data["e_et"] != null) data["e_et"]!!.toDoubleOrNull() else null
            // Kept as a string, not parsed, even though it names a quantity.
            AnalyticsConstants.deviceData!!.total_memory = if(data["dmm"] != null) data["dmm"] else null
            AnalyticsConstants.deviceData!!.total_memory_elapsed_time = if(data["dmm_et"] != null) data["dmm_et"]!!.toDoubleOrNull() else null
        } catch (e: NumberFormatException) {
            Utils.logException(this.javaClass.simpleName, e)
        } catch (e: NullPointerException) {
            Utils.logException(this.javaClass.simpleName, e)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }
}
