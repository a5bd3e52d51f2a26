// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves: builds and
// starts the Intents that the app's own Anko calls describe, extras given as name-value pairs.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent =
        Intent(ctx, clazz).apply { putExtras(params) }

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    /** Each value goes in under the Intent extra type that matches it (arrays as Serializable); an unknown type is an error. */
    private fun Intent.putExtras(params: Array<out Pair<String, Any?>>) {
        for ((key, value) in params) {
            // An unknown type throws IllegalArgumentException here, where Anko throws its own
            // AnkoException.
            when (value) {
                null -> putExtra(key, null as Serializable?)
                is String -> putExtra(key, value)
                is CharSequence -> putExtra(key, value)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Double -> putExtra(key, value)
                is Float -> putExtra(key, value)
                is Short -> putExtra(key, value)
                is Char -> putExtra(key, value)
                is Byte -> putExtra(key, value)
                is Bundle -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
                is Serializable -> putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
    }
}
