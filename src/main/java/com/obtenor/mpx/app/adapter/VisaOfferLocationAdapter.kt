/*
 * Lists an offer's locations as RecyclerView rows with distance and address, highlighting one
 * selected row. The selection lives in selectedPos, and onSelected rebinds both the old and the
 * new row so only one keeps the highlight. load replaces the contents of the caller's list in
 * place and redraws everything without resetting selectedPos.
 */
package com.obtenor.mpx.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellVisaOfferLocationBinding
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.visa.VisaOfferLocation
import org.jetbrains.anko.backgroundColor

class VisaOfferLocationAdapter(val items: MutableList<VisaOfferLocation>) :
    RecyclerView.Adapter<VisaOfferLocationAdapter.ViewHolder>() {
    
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    var selectedPos = 0
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val binding = holder.binding
            val location = items[position]
            
            mplog("item $position: ${location.addressLine1}")
           
            binding.distanceLabel.text = location.distance.toOneDecimal().toString()
            binding.address1Label.text = location.addressLine1.toString()
            binding.address2Label.text = "${location.city}, ${location.state} ${location.postalCode}"
            
            
            val container = binding.container
            // The background is set both ways on every bind, because a recycled row that was once
            // selected would otherwise keep the highlight.
            container.backgroundColor = when(selectedPos == position){
                true -> 0xffcccccc.toInt()
                false -> Color.TRANSPARENT
            }
    
            mplog("item $position isSelected: ${selectedPos == position}")
        }catch (ex: IndexOutOfBoundsException){
            ex.printStackTrace()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellVisaOfferLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount() = items.size
    
    /**
     * Rebinding the old position before moving selectedPos clears its highlight. With selectedPos
     * 2 and a call with 5, rows 2 and 5 both rebind and only 5 stays highlighted.
     */
    fun onSelected(position: Int){
        notifyItemChanged(selectedPos)
        selectedPos = position
        notifyItemChanged(selectedPos)
    }
    
    fun load(newItems: List<VisaOfferLocation>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    
    
    inner class ViewHolder(val binding: CellVisaOfferLocationBinding): RecyclerView.ViewHolder(binding.root) {
    
    }
    
}
