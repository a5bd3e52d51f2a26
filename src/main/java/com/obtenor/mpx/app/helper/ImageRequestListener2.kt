/*
 * Glide request listener that forwards load results to an optional Callback, together with the
 * type, id, name and id2 it was built with.
 */
package com.obtenor.mpx.app.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition

class ImageRequestListener2(val callback: Callback? = null, val type: String? = null, val id: String? = null, val name: String? = null, val id2: String? = null) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback?.onFailure(e?.message, type, id, name, id2)
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback?.onSuccess(dataSource.toString())
        // The drawable is set on the target here with a 1000 ms cross-fade, and returning true
        // stops Glide from setting it again.
        target.onResourceReady(resource, DrawableCrossFadeTransition(1000, isFirstResource))
        return true
    }

    interface Callback {
        fun onFailure(message: String? = null, type: String? = null, id: String? = null, name: String? = null, id2: String? = null)
        fun onSuccess(dataSource: String)
    }
}
