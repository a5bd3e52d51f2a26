/*
 * Assorted extensions: clickable text spans, Gson parsing into reified generic types, an age check
 * on a birth date, distances between coordinates through android.location.Location, lifecycle
 * flags for fragments and activities, and hiding the soft keyboard. The distance helpers read the
 * last saved position from Prefs. The Fragment and Activity keyboard helpers funnel into the
 * Context version, which asks InputMethodManager to hide input for a view's window.
 */
package com.obtenor.mpx.app.extension

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getUserAge
import java.util.Calendar

fun SpannableString.withClickableSpan(
    clickablePart: String,
    onClickListener: () -> Unit
): SpannableString = this.apply {

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) = onClickListener()
    }
    // Only the first occurrence becomes clickable. If clickablePart is absent, indexOf gives -1
    // and setSpan throws IndexOutOfBoundsException; the failure is then sent to Track and the text
    // is left unstyled.
    val startIndex: Int = this.indexOf(clickablePart)
    try {
        this.setSpan(
            clickableSpan,
            startIndex,
            startIndex + clickablePart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (e: IndexOutOfBoundsException) {
        Track.triggerEvent(
            mapOf(
                "e1" to 999,
                "e2" to "setSpan",
                "e3" to this,
                "e4" to "withClickableSpan"
            )
        )

    }
}

inline fun <reified T> Gson.fromJsonToGeneric(json: String): T {
    // The anonymous subclass captures the full reified type, including type arguments, so
    // fromJsonToGeneric<List<Foo>>(json) parses elements as Foo.
    val type = object : TypeToken<T>() {}.type
    return fromJson(json, type)
}

/**
 * True when getUserAge, given the calendar's year, zero-based month and day, reports 18 or more
 * after truncation to Int.
 */
fun Calendar.isValidDOB(): Boolean =
    getUserAge(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)).toInt() >= 18

fun getDistanceTo(latitude: Double, longitude: Double): Double {
    val lastLatitude = Prefs.latitude
    val lastLongitude = Prefs.longitude
    return when {
        // A stored coordinate of exactly 0.0 on either axis makes the result 0.0, the same value
        // as a zero distance.
        lastLatitude != 0.0 && lastLongitude != 0.0 -> {
            val loc1 = Location("").apply {
                this.latitude = latitude
                this.longitude = longitude
            }
            val loc2: Location = Location("").apply {
                this.latitude = lastLatitude
                this.longitude = lastLongitude
            }

            // distanceTo returns meters as a Float, which is widened here to Double.
            loc1.distanceTo(loc2).toDouble()
        }
        else -> 0.0
    }
}

fun getDistanceToInMiles(latitude: Double, longitude: Double) =
    getDistanceTo(latitude, longitude).metersToMiles()

// distance in meters
fun getDistanceBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val loc1 = Location("").apply {
        latitude = lat1
        longitude = lng1
    }
    val loc2: Location = Location("").apply {
        latitude = lat2
        longitude = lng2
    }

    return loc1.distanceTo(loc2).toDouble()
}

/**
 * A null activity and a finishing activity both count as inactive, and isInactive is the exact
 * negation of this.
 */
val Fragment.isActive: Boolean
    get() = activity != null && activity?.isFinishing == false

val Fragment.isInactive: Boolean
    get() = activity == null || activity?.isFinishing == true

val AppCompatActivity.isActive: Boolean
    get() = !isFinishing

val AppCompatActivity.isInactive: Boolean
    get() = isFinishing

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is detached from its activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // Without a focused view, a fresh View that is not attached to any window is used.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags of 0 hide the keyboard whether it was shown implicitly or explicitly.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
