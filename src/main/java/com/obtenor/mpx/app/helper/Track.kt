/*
 * Logs tracking events and fires impression URLs in the background without waiting for or reading
 * the answer.
 */
package com.obtenor.mpx.app.helper

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Usage tracking: events are logged with their parameters (e1 = event id, e2... = values); offer
 * impression URLs are requested in the background and their answer is ignored.
 */
object Track {

    /**
     * Created on first use, then shared by every request.
     */
    private val client by lazy { OkHttpClient() }

    fun triggerEvent(params: Map<String, Any?>) {
        mplog("Track event: $params")
    }

    fun loadQMTracker(params: Map<String, Any?>) {
        mplog("Track QM event: $params")
    }

    fun loadUrl(url: String) {
        try {
            // enqueue sends the request on OkHttp's own threads, so loadUrl returns at once.
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mplog("Track url failed: $url ${e.localizedMessage}")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing the unread response frees its connection.
                    response.close()
                }
            })
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url throws this when the text is not a valid http or https URL.
            mplog("Track url invalid: $url")
        }
    }
}
