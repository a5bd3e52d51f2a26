/*
 * Shows VisaFOP entries as RecyclerView rows in a shared form-of-payment cell, each with a masked
 * card number, an icon and the last four digits. Binding reads only the entry at its position, and
 * load replaces the contents of the caller's list in place before redrawing every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellMpFopBinding
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.visa.VisaFOP

class VisaEnrolledFOPAdapter(val items: MutableList<VisaFOP>) :
    RecyclerView.Adapter<VisaEnrolledFOPAdapter.ViewHolder>() {
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val fop: VisaFOP = items[position]
            
            with(holder.binding){
                fopLabel.text = "\u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - \u2022 \u2022 \u2022 \u2022 - ${fop.lastFour}"
                
                // Entries without their own icon drawable fall back to the cc_visa drawable.
                iconImage.loadDrawable(fop.iconDrawable ?: R.drawable.cc_visa)
                
                
                last4Label.text = fop.lastFour
                // The shared cell has an expiration field that this list never fills, so it is
                // hidden on every bind.
                expirationLabel.setVisible(false)
            }
            
        }catch (ex: IndexOutOfBoundsException){
            ex.printStackTrace()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellMpFopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount() = items.size
    
    fun load(newItems: List<VisaFOP>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    
    
    
    inner class ViewHolder(val binding: CellMpFopBinding): RecyclerView.ViewHolder(binding.root) {}
    
 
}
