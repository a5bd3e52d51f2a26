/*
 * Shows enrolled cards as RecyclerView rows, each string rendered after three masked groups of
 * four bullets; load swaps the contents of the caller's list in place and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.databinding.CellVisaEnrolledCardBinding

class VisaEnrolledCardListAdapter(private val glide: RequestManager, val items: MutableList<String>) :
    RecyclerView.Adapter<VisaEnrolledCardListAdapter.ViewHolder>() {
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val card: String = items[position]
            
            // The string is appended exactly as stored, so whatever the list holds appears in full
            // after the masked groups.
            holder.binding.cardNumber.text = "\u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - $card"


        }catch (ex: IndexOutOfBoundsException){
            ex.printStackTrace()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellVisaEnrolledCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount() = items.size
    
    fun load(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    
    
    
    inner class ViewHolder(val binding: CellVisaEnrolledCardBinding):
        RecyclerView.ViewHolder(binding.root) {}
}
