/*
 * Adapter that shows each string of a list it does not copy as one row label, by position.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellDiningCuisineTypesListBinding

/** One row per cuisine type name. */
class DiningCuisineTypesListAdapter(val items: List<String>) : RecyclerView.Adapter<DiningCuisineTypesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellDiningCuisineTypesListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows read the list at bind time, so a caller that changes the list must notify the
        // adapter.
        holder.binding.nameLabel.text = items[position]
    }

    inner class ViewHolder(val binding: CellDiningCuisineTypesListBinding) : RecyclerView.ViewHolder(binding.root)
}
