/*
 * Both callbacks return false, so Glide still sets the image or error drawable on the target
 * itself; with a null callback the listener has no effect.
 */
package com.obtenor.mpx.app.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Reports each load's failure message or data source to the callback and lets Glide deliver the
 * image as usual.
 */
class ImageRequestListener(val callback: Callback? = null) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // The message is null when Glide passes no exception.
        callback?.onFailure(e?.message)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The DataSource enum name, such as REMOTE or MEMORY_CACHE, is what reaches onSuccess.
        callback?.onSuccess(dataSource.toString())
        return false
    }

    interface Callback {
        fun onFailure(message: String?)
        fun onSuccess(dataSource: String)
    }
}
