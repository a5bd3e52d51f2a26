/*
 * Shows bottom sheet menu entries, each with a title, an optional icon and an action. Tapping a
 * row runs that item's action; the adapter does nothing else on the tap.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.BottomSheetMenuItemBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.BottomMenuItem

class BottomSheetMenuAdapter(
    private val items: List<BottomMenuItem>
) : RecyclerView.Adapter<BottomSheetMenuAdapter.ViewHolder>() {

    fun getItems(): List<BottomMenuItem> = items

    inner class ViewHolder(
        val binding: BottomSheetMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BottomSheetMenuItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]

            holder.binding.apply {
                titleLable.text = item.name
                // A null resId hides the icon. A non-null one sets the image and makes the icon
                // visible again, which a recycled row needs if it hid the icon before.
                item.resId?.let {
                    iconImage.setImageResource(it)
                    iconImage.setVisible(true)
                } ?: run { iconImage.setVisible(false) }

                // The listener is replaced on every bind, so a recycled row runs the action of its
                // current item.
                root.setOnClickListener { item.action() }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
