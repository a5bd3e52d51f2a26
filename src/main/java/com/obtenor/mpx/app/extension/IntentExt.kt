/*
 * Helpers that start an Intent without crashing when nothing can handle it, and that read
 * Parcelable extras from an Intent or a Bundle. They pick the class-typed getter on API 33 and
 * later and the deprecated untyped getter below that.
 */
package com.obtenor.mpx.app.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable

fun Intent.testStartActivity(context: Context): Boolean =
    try {
        context.startActivity(this)
        true
    } catch (e: ActivityNotFoundException) {
        // Only a missing handler yields false; any other exception from startActivity propagates.
        false
    }

//Example val bookInfo = intent.parcelable<BookInfo>(EXTRA_KEY.BOOK_INFO)
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // Below API 33 the safe cast turns a value of another type into null instead of throwing.
    SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? =
    when {
        // Below API 33 the elements are not checked against T, so a list holding another
        // Parcelable type comes back unchecked.
        SDK_INT >= 33 -> getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
    }

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? =
    when {
        SDK_INT >= 33 -> getParcelableArrayListExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
    }
