/*
 * Shows a horizontal list of shopping header images, one cell per ShoppingHeaderImage, inflated
 * from the extra-miles header layout. The list passed to the constructor is the adapter's own
 * backing store, so load edits that same list and then redraws every cell.
 */
package com.obtenor.mpx.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.inflate
import com.obtenor.mpx.app.model.api.shopping.ShoppingHeaderImage

class ShoppingExtraMilesHeaderAdapter(
        private val glide: RequestManager,
        val items: MutableList<ShoppingHeaderImage>
        ) : RecyclerView.Adapter<ShoppingExtraMilesHeaderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.cell_shopping_extra_miles_header)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If position is past the end of items, the index throws and the exception is only
        // printed, so the holder keeps whatever it showed before.
        try {
            items[position].let { item ->
                holder.view.run {
                    item.assets.image?.let {
                        it
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the whole content in place. Because items is the caller's list object, the caller
     * sees the new contents too.
     */
    fun load(newItems: List<ShoppingHeaderImage>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
