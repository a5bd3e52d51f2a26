/*
 * Lists merchant categories by name. Each cell is filled from the category nested inside a
 * MerchantCategory entry. load replaces the contents of the list passed to the constructor and
 * then redraws all rows.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMpCatalogBinding
import com.obtenor.mpx.app.model.api.mpx.MerchantCategory

class MPCatalogAdapter(val items: MutableList<MerchantCategory>) : RecyclerView.Adapter<MPCatalogAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellMpCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list is caught and its stack trace printed, so the recycled cell
        // keeps its previous name.
        try {
            val category = items[position].category

            holder.binding.apply {
                nameLabel.text = category.categoryName
            }
        }
        catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    fun load(newItems: List<MerchantCategory>) {
        items.clear()
        items.addAll(newItems)
        // No per-item changes are tracked, so every row is redrawn.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellMpCatalogBinding): RecyclerView.ViewHolder(binding.root)
}
