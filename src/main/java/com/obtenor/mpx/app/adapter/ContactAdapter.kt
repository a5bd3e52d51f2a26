/*
 * Lists contacts, choosing a display name for each and dimming rows that have no email address.
 * The disclosure image appears only for contacts with more than one address. load replaces the
 * contents of the constructor's list and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellContactItemBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.Contact

class ContactAdapter(val items: MutableList<Contact>) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            items[position].let { contact ->

                holder.binding.apply {

                    // A full name needs both firstName and lastName. If either is null, the first
                    // email address is shown instead, or "Unknown" when there is none. For
                    // example, a null lastName with addresses [a, b] shows a.
                    nameLabel.text = if ((contact.firstName == null) || (contact.lastName == null)) {

                        if (contact.emailAddresses.isEmpty())
                            "Unknown"
                        else
                            contact.emailAddresses.first()
                    }
                    else
                        "${contact.firstName} ${contact.lastName}"


                    // There are three cases by email count. Zero gives alpha 0.3 and no disclosure
                    // image, one gives full alpha and no image, and two or more give full alpha
                    // with the image. Each branch sets both alpha and visibility, so a recycled
                    // row never keeps the previous contact's state.
                    if (contact.emailAddresses.isEmpty()) {

                        root.alpha = 0.3f

                        discloseImage.setVisible(false)
                    }
                    else {

                        if (contact.emailAddresses.size == 1) {

                            root.alpha = 1.0f

                            discloseImage.setVisible(false)
                        }
                        else {

                            root.alpha = 1.0f

                            discloseImage.setVisible(true)
                        }
                    }
                }
            }
        } catch (iobe: IndexOutOfBoundsException) {
            iobe.printStackTrace()
        }
    }

    fun load(newItems: List<Contact>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
