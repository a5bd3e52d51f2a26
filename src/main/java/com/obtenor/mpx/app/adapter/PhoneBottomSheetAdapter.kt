/*
 * Lists contact phone entries in a bottom sheet, one cell per ContactPhoneList. Each cell shows
 * the phone's remark above the number, which is formatted by the project's format extension. The
 * list is fixed at construction, and there is no reload method.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellProfilePhoneBinding
import com.obtenor.mpx.app.extension.format
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.mpx.ContactPhoneList

class PhoneBottomSheetAdapter(val items: List<ContactPhoneList>) :
    RecyclerView.Adapter<PhoneBottomSheetAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellProfilePhoneBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellProfilePhoneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]

            val phone = item.contactPhone

            with(holder.binding) {

                phoneDescriptionLabel.text = phone.remark
                // The remark label is hidden when the remark is empty, so entries without a
                // description show only the number. The same call shows it again when a recycled
                // cell gets a non-empty remark.
                phoneDescriptionLabel.setVisible(phone.remark.isNotEmpty())
                // The number text comes from the format extension on the phone object rather than
                // a single raw field.
                phoneLabel.text = phone.format()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
