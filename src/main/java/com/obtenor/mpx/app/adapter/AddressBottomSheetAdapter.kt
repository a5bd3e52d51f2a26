/*
 * Lists contact addresses as cells in a bottom sheet, one cell per ContactAddressList entry.
 * Binding reads each entry's contactAddress and fills the remark, three address lines and a
 * combined city line. The list is fixed at construction.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellProfileAddressBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.mpx.ContactAddressList

class AddressBottomSheetAdapter(
    private val items: List<ContactAddressList>
) : RecyclerView.Adapter<AddressBottomSheetAdapter.ViewHolder>() {

    fun getItems(): List<ContactAddressList> = items

    inner class ViewHolder(
        val binding: CellProfileAddressBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellProfileAddressBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val contactAddress = items[position].contactAddress

            holder.binding.apply {
                // Each optional line gets its text and is passed setVisible(false) when that text
                // is empty, and setVisible(true) otherwise. This matters for recycled cells that
                // hid the line before.
                addressDescriptionLabel.apply {
                    text = contactAddress.remark
                    setVisible(contactAddress.remark.isNotEmpty())
                }

                addressLine1Label.apply {
                    text = contactAddress.addressLine1
                    setVisible( contactAddress.addressLine1.isNotEmpty())
                }

                addressLine2Label.apply {
                    text = contactAddress.addressLine2
                    setVisible(contactAddress.addressLine2.isNotEmpty())
                }

                addressLine3Label.apply {
                    text = contactAddress.addressLine3
                    setVisible(contactAddress.addressLine3.isNotEmpty())
                }

                // This line is always filled from three parts: city Denver, state CO and postal
                // code 80202 give "Denver, CO 80202". Empty parts still leave the comma and the
                // space.
                cityStateZipLabel.text = "${contactAddress.city}, ${contactAddress.state} ${contactAddress.postalCode}"
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
