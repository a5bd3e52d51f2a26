/*
 * Shows a profile's contact addresses, one cell per entry, reading each entry's contactAddress.
 * The adapter owns a mutable list that load replaces wholesale before redrawing every row. A bound
 * row hides the remark or any address line that is empty, while the city, state and postal code
 * line is always shown.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellProfileAddressBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.mpx.ContactAddressList

class MPProfileAddressAdapter(val items: MutableList<ContactAddressList>)
: RecyclerView.Adapter<MPProfileAddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPProfileAddressAdapter.ViewHolder {
        val binding = CellProfileAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPProfileAddressAdapter.ViewHolder, position: Int) {

        try {

            val item = items[position].contactAddress
            with(holder.binding) {
                addressDescriptionLabel.text = item.remark
                // Visibility is set on every bind, not only when hiding, because a recycled cell
                // keeps the state of the row it showed before.
                addressDescriptionLabel.setVisible(item.remark.isNotEmpty())
                addressLine1Label.text = item.addressLine1
                addressLine1Label.setVisible(item.addressLine1.isNotEmpty())
                addressLine2Label.text = item.addressLine2
                addressLine2Label.setVisible(item.addressLine2.isNotEmpty())
                addressLine3Label.text = item.addressLine3
                addressLine3Label.setVisible(item.addressLine3.isNotEmpty())
                // Joined as "city, state postal", so city A, state B and code 1 give "A, B 1".
                cityStateZipLabel.text = "${item.city}, ${item.state} ${item.postalCode}"
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    fun load(newItems: List<ContactAddressList>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellProfileAddressBinding): RecyclerView.ViewHolder(binding.root)

}
