/*
 * Shows a merchant's feature groups in a RecyclerView, one cell per feature with its category and
 * its type list. The adapter keeps the list it was given and load replaces that list's contents in
 * place, so anyone holding the same list sees the change.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellDiningMerchantDetailFeaturesBinding
import com.obtenor.mpx.app.model.api.dining.DiningMerchantFeature

class DiningMerchantDetailFeaturesAdapter(val items: MutableList<DiningMerchantFeature>) : RecyclerView.Adapter<DiningMerchantDetailFeaturesAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellDiningMerchantDetailFeaturesBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellDiningMerchantDetailFeaturesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // An index outside the list is caught and logged instead of failing the bind.
       try {
          val item = items[position]
          val binding = holder.binding
          binding.categoryLabel.text = item.category
           // Types are joined with a comma and a space, so ["Wi-Fi", "Patio"] becomes "Wi-Fi,
           // Patio"; a null list sets the label text to null.
           binding.descriptionLabel.text = item.types?.joinToString(separator = ", ")
       }  catch (e: IndexOutOfBoundsException) {
          e.printStackTrace()
       }
    }

    fun load(newItems: MutableList<DiningMerchantFeature>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn, because the whole list was swapped.
        notifyDataSetChanged()
    }
}
