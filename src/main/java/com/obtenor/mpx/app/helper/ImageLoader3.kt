/*
 * Loads images into ImageViews through Glide from a URL or a resource id. URL loads report
 * failures through Track and log successes via this class's Callback methods.
 */
package com.obtenor.mpx.app.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.obtenor.mpx.app.R

/**
 * Same tracking as ImageLoader, through the same ImageRequestListener.
 */
class ImageLoader3(val context: Context) : ImageRequestListener.Callback {
    private val glide: RequestManager by lazy { Glide.with(context) }
    private val imageRequestListener: ImageRequestListener by lazy { ImageRequestListener(this) }
    private val requestOptions: RequestOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.default_placeholder)
                .centerInside()
    }

    fun loadImage(url: String?, imageView: ImageView) {
        // Blank or null URLs are dropped here, so no request starts and the view is left
        // unchanged.
        val resource = url?.ifBlank { null }
        if (resource != null) {
            glide
                    .load(resource)
                    .listener(imageRequestListener)
                    .into(imageView)
        }
    }

    fun loadImage(res: Int, imageView: ImageView) {
        glide
                .load(res)
                .into(imageView)
    }

    /**
     * Logs the failure message and sends it to Track under the same e1 value that ImageLoader
     * uses.
     */
    override fun onFailure(message: String?) {
        mplog("[IMAGE LOAD ERROR]: $message")
        Track.triggerEvent(mapOf("e1" to 14, "e2" to message))
    }

    override fun onSuccess(dataSource: String) {
        mplog("[IMAGE LOAD SUCCESS]: $dataSource")
    }
}
