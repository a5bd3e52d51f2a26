/*
 * Adds item-click handling to a RecyclerView by giving each child a click listener while it is
 * attached. The listener reports the child's adapter position and view.
 */
package com.obtenor.mpx.app.extension

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obtenor.mpx.app.interface_.OnItemClickListener

fun RecyclerView.addOnItemClickListener(onClickListener: OnItemClickListener) {
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            // Clearing the listener on detach means the child holds no handler while detached; the
            // next attach installs a fresh one.
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // adapterPosition is looked up at click time, so it reflects the adapter's current
                // order.
                onClickListener.onItemClicked(getChildViewHolder(view).adapterPosition, view)
            }
        }
    })
}
