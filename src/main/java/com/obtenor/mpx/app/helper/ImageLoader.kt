/*
 * Loads images into ImageViews through Glide, from either a URL string or a resource id. URL loads
 * attach an ImageRequestListener that has this loader as its Callback, so failures are logged and
 * reported through Track, while successes are only logged.
 */
package com.obtenor.mpx.app.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.obtenor.mpx.app.R

class ImageLoader(val context: Context) : ImageRequestListener.Callback {
    private val glide: RequestManager by lazy { Glide.with(context) }
    private val imageRequestListener: ImageRequestListener by lazy { ImageRequestListener(this) }
    private val requestOptions: RequestOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.default_placeholder)
                .centerInside()
    }

    fun loadImage(url: String?, imageView: ImageView) {
        // ifBlank maps an empty or whitespace-only URL to null, and then no request is made and
        // the view keeps whatever it shows.
        val resource = url?.ifBlank { null }
        if (resource != null) {
            glide
                    .load(resource)
                    .listener(imageRequestListener)
                    .into(imageView)
        }
    }

    /**
     * No listener is attached here, so failures of resource-id loads are not tracked.
     */
    fun loadImage(res: Int, imageView: ImageView) {
        glide
                .load(res)
                .into(imageView)
    }

    override fun onFailure(message: String?) {
        mplog("[IMAGE LOAD ERROR]: $message")
        Track.triggerEvent(mapOf("e1" to 14, "e2" to message))
    }

    override fun onSuccess(dataSource: String) {
        mplog("[IMAGE LOAD SUCCESS]: $dataSource")
    }
}
