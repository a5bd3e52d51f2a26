/*
 * Adapter that lists enrolled cards, each row showing only the last four digits after four bullet
 * characters.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellDiningEnrolledCardBinding
import com.obtenor.mpx.app.model.EnrolledCard

/** The cards enrolled in dining, by their last four digits. */
class DiningEnrolledCardListAdapter(val items: List<EnrolledCard>) : RecyclerView.Adapter<DiningEnrolledCardListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellDiningEnrolledCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: "1234" becomes four bullets, a space and 1234.
        holder.binding.cardNumber.text = "\u2022\u2022\u2022\u2022 ${items[position].cardNumberLast4}"
    }

    inner class ViewHolder(val binding: CellDiningEnrolledCardBinding) : RecyclerView.ViewHolder(binding.root)
}
