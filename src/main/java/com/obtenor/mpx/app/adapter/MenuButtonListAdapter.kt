/*
 * Shows a fixed list of menu items, each as an icon and a name in one cell. The list is read-only
 * here and there is no reload method, so the content stays as passed to the constructor.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMenuButtonListBinding
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.model.MenuButtonItem

/**
 * The adapter keeps data as given, and getItemCount reads its size on each call.
 */
class MenuButtonListAdapter(
    val data: List<MenuButtonItem>
) : RecyclerView.Adapter<MenuButtonListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            CellMenuButtonListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val menuButtonItem = data[position]

            val binding = holder.binding

            with(binding) {

                // The icon comes from the item's iconDrawable through the project's loadDrawable
                // extension.
                logoImage.loadDrawable(menuButtonItem.iconDrawable)

                nameLabel.text = menuButtonItem.name
            }
        } catch (e: IndexOutOfBoundsException) {
            // A bad position is only printed, so the recycled cell keeps the icon and name it
            // showed before.
            e.printStackTrace()
        }
    }

    inner class ViewHolder(val binding: CellMenuButtonListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
