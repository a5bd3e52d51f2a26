/*
 * Sends a JSON payload as an HTTP POST, queued on one daemon thread so posts leave in the order
 * they were created. Constructing a PostData starts the send, and there is nothing else to call.
 * Failures and error status codes are only logged.
 */
package com.jalvafen.api.analytics.network

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Posts one JSON payload to the analytics collector, in order with the others, off the main
 * thread. The system property jalvafen.collectorUrl replaces the collector's URL.
 */
class PostData(payload: String, context: Context) {
    init {
        // Read at each construction, so a changed property affects later posts.
        val url = System.getProperty("jalvafen.collectorUrl") ?: DEFAULT_URL
        val packageName = context.packageName
        // One shared single-thread executor keeps posts in order. Its daemon thread never keeps
        // the process alive.
        worker.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("X-App-Package", packageName)
                // toByteArray encodes as UTF-8, which matches the declared charset.
                connection.outputStream.use { it.write(payload.toByteArray()) }
                // Reading the response code completes the request. Codes of 400 and above are only
                // logged.
                val code = connection.responseCode
                if (code >= 400) Log.w(TAG, "collector answered $code")
                // An exception skips disconnect, and the connection is left to the platform.
                connection.disconnect()
            } catch (e: Exception) {
                Log.w(TAG, "post to $url failed: $e")
            }
        }
    }

    companion object {
        private const val TAG = "PostData"
        private const val DEFAULT_URL = "https://collector.jalvafen.example/analytics"
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "jalvafen-post").apply { isDaemon = true } }
    }
}
