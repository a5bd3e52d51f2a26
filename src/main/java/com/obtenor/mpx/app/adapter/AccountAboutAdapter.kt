/*
 * Shows a list of rows, each with an icon loaded through Glide and a name label. The adapter works
 * on the caller-supplied mutable list, and load swaps its contents and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.databinding.CellAccountAboutBinding
import com.obtenor.mpx.app.model.AccountAboutItem

class AccountAboutAdapter(
    private val glide: RequestManager,
    val items: MutableList<AccountAboutItem>,
) : RecyclerView.Adapter<AccountAboutAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = CellAccountAboutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside items is caught and logged, leaving the row showing whatever it was
        // last bound to.
        try {
            val item = items[position]
            holder.binding.apply {
                glide.load(item.iconResource).into(this.iconImage)
                nameLabel.setText(item.name)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<AccountAboutItem>) {
        items.apply {
            clear()
            addAll(newItems)
        }
        // Redraws all rows at once, with no per-item change animations.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellAccountAboutBinding) : RecyclerView.ViewHolder(binding.root) {}
}
