/*
 * Loads images into ImageViews through Glide with a placeholder, centre-inside scaling and a
 * cross-fade. When a type is given, each URL load gets its own ImageRequestListener2 carrying
 * type, id, name and id2. A failed load logs these values and sends them with the error message
 * through Track. Without a type, no listener is attached and results are not reported.
 */
package com.obtenor.mpx.app.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obtenor.mpx.app.R

class ImageLoader2(val context: Context) {
    private val glide: RequestManager by lazy { Glide.with(context) }
    private val requestOptions: RequestOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.default_placeholder)
                .centerInside()
    }

    fun loadImage(url: String?, imageView: ImageView, type: String? = null, id: String? = null, name: String? = null, id2: String? = null) {
        val resource = url?.ifBlank { null }
        if (resource != null) {
            // Because ImageRequestListener2 returns true from onResourceReady and sets the
            // drawable on the target itself, the withCrossFade transition below takes effect only
            // when this listener is null.
            val imageRequestListener: ImageRequestListener2? = if (type != null)
                ImageRequestListener2(object : ImageRequestListener2.Callback {
                    override fun onFailure(message: String?, type: String?, id: String?, name: String?, id2: String?) {
                        mplog("[IMAGE LOAD ERROR]: resource: $message  type: $type  id: $id  name: $name  id2: $id2")
                        Track.triggerEvent(mapOf("e1" to 14, "e2" to type, "e3" to id, "e4" to name, "e5" to id2, "e6" to message))
                    }

                    override fun onSuccess(dataSource: String) {
                        mplog("[IMAGE LOAD SUCCESS]: $dataSource")
                    }
                }, type, id, name, id2)
            else null

            glide
                    .load(resource)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .listener(imageRequestListener)
                    .into(imageView)
        }
    }

    /**
     * Resource-id loads skip both the request options and the listener.
     */
    fun loadImage(res: Int, imageView: ImageView) {
        glide
                .load(res)
                .into(imageView)
    }
}
