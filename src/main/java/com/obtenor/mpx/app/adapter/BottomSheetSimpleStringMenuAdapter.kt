/*
 * Shows plain text bottom sheet options. Each row displays the item's name and runs that item's
 * action when tapped. The list is fixed at construction and is read only by index during binding.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.BottomSheetSimpleStringItemBinding
import com.obtenor.mpx.app.model.BottomSimpleStringMenuItem

class BottomSheetSimpleStringMenuAdapter(
    private val items: List<BottomSimpleStringMenuItem>
) : RecyclerView.Adapter<BottomSheetSimpleStringMenuAdapter.ViewHolder>() {

    fun getItems(): List<BottomSimpleStringMenuItem> = items

    inner class ViewHolder(
        val binding: BottomSheetSimpleStringItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BottomSheetSimpleStringItemBinding.inflate(
            inflater, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]

            holder.binding.apply {
                titleLable.text = item.name

                // Set on each bind so that a reused row calls the action of the item now at this
                // position, not the one it showed before.
                root.setOnClickListener { item.action() }
            }
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range position is printed, and the row keeps its previous text and click
            // handler.
            e.printStackTrace()
        }
    }
}
