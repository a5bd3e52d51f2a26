/*
 * Shows saved payment cards in a RecyclerView, one cell per FOPList entry, with label, card icon,
 * masked number, default badge and expiry. The row whose fopId equals that of the card given at
 * construction is tinted, and because selected is a val, changing the highlight needs a new
 * adapter. The adapter works on the very list object it was given: load empties and refills that
 * list, so the caller's reference sees the change, then redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellMpFopBinding
import com.obtenor.mpx.app.extension.descriptionText
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.getFOPIconResource
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.FOPList

class FOPAdapter(val items: MutableList<FOPList>, val selected: FOP? = null) : RecyclerView.Adapter<FOPAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellMpFopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list is caught and its stack trace printed, so the recycled cell
        // keeps whatever it showed last.
        try {
            val fop = items[position].fop

            holder.binding.apply {
                fopLabel.text = fop.descriptionText()
                iconImage.loadDrawable(getFOPIconResource(fop.cardType))
                last4Label.text = fop.maskedCardNumber
                defaultCardLabel.visible = fop.isDefaultMileagePlusWallet
                // Month and year are inserted as they are, so month 3 and year 27 read "EXP:
                // 3/27"; no padding is added here.
                expirationLabel.text = "EXP: ${fop.expirationMonth}/${fop.expirationYear}"
                expirationLabel.setTextColor(if (fop.isExpired) getColorRes(R.color.red_error) else getColorRes(R.color.black))

                // Highlight the currently selected form of payment
                root.setBackgroundColor(if (fop.fopId == selected?.fopId) getColorRes(R.color.gray_lightest) else getColorRes(R.color.transparent))
            }
        }
        catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    fun load(newItems: List<FOPList>) {
        items.clear()
        items.addAll(newItems)
        // The whole list may differ after a reload, so every row is redrawn rather than tracking
        // single changes.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellMpFopBinding): RecyclerView.ViewHolder(binding.root)
}
