/*
 * Binds nearby merchant locations to RecyclerView rows that show name, logo, distance and earn
 * rate. Logos load through the Glide RequestManager passed in. load replaces the kept list's
 * contents in place and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellMpEgiftCardsNearbyBinding
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList

class MPNearbyAdapter(
        private val glide: RequestManager,
        val items: MutableList<MerchantLocationList>) :
        RecyclerView.Adapter<MPNearbyAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellMpEgiftCardsNearbyBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellMpEgiftCardsNearbyBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val merchantLocation = items[position].merchantLocation
            holder.binding.nameLabel.text = merchantLocation.merchantName
            // Earn rate is divided by 100 before formatting, so 250.0 becomes 2.5.
            holder.binding.earnRateContainer.amountLabel.text =
                (merchantLocation.earnRate / 100.0).toOneDecimal()
            mplog(merchantLocation.merchantName + " : " + merchantLocation.merchantIdentifier)

            // With no merchant identifier, no logo request is made, and only a log line records
            // the merchant name.
            merchantLocation.merchantIdentifier?.let { glide.load(getMerchantLogoUrl(it)).into(holder.binding.logoImage) }
                ?: mplog("MISSING MERCHANT IDENTIFIER: ${merchantLocation.merchantName}")

            // Distance is wrapped in a bold tag and parsed as HTML, so 0.8 shows as a bold 0.8
            // followed by mi.
            holder.binding.descriptionLabel.text = "<b>${merchantLocation.distance}</b> mi".fromHtml()

            // Only an earn rate of exactly 100.0 takes the singular label, so 99.5 or 150.0 use
            // the plural one.
            holder.binding.earnRateContainer.earnRateLabel.text = getStr(
                if (merchantLocation.earnRate == 100.0) {
                    R.string.mile_dollar
                } else {
                    R.string.miles_dollar
                }
            )

            // The accrual flag is a string: "true" shows the earn-rate part, "false" shows the
            // miles-only part, and any other value, including null, hides both.
            holder.binding.earnRateContainer.earnRateContainer.setVisible(merchantLocation.appAccrualEnabled == "true")
            holder.binding.earnRateContainer.milesOnlyContainer.setVisible(merchantLocation.appAccrualEnabled == "false")
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    fun load(newItems: MutableList<MerchantLocationList>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
