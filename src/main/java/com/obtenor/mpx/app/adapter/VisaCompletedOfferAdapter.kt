/*
 * Lists Visa offers the user has activated, showing merchant, logo and reward miles for each
 * VisaOfferActivated in the items list. Binding first fills the fields from the offer's reward.
 * When activation data and an offer status both exist, it then overrides those fields with either
 * a pending state or the completion reward, and it may show a dated label. load replaces the list
 * contents in place and redraws all rows.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellCompletedVisaOfferBinding
import com.obtenor.mpx.app.extension.epochTimeToPurchaseDateString
import com.obtenor.mpx.app.extension.getIconImageUrl
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.visa.VisaOfferActivated
import org.jetbrains.anko.setBackgroundColorResource

class VisaCompletedOfferAdapter(private val glide: RequestManager, val items: MutableList<VisaOfferActivated>): RecyclerView.Adapter<VisaCompletedOfferAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellCompletedVisaOfferBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellCompletedVisaOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val activated = items[position]
            val binding = holder.binding
            val offer = activated.offer
            if (offer != null) {
                binding.nameLabel.text = offer.merchantName
                // Falls back to the placeholder drawable when images is null or getIconImageUrl
                // yields null.
                glide.load(offer.images?.getIconImageUrl() ?: R.drawable.default_placeholder_b).into(binding.logoImage)
                binding.offerDescriptionLabel.text = "${offer.reward?.virtualCurrencyAmount} ${offer.reward?.currency}"
                // A null amount shows -, and the unit is singular only for exactly 1: an amount of
                // 1 gives mile, while 5 or null gives miles.
                binding.amountLabel.text = "${offer.reward?.virtualCurrencyAmount ?: "-"}"
                binding.currencyLabel.text = "mile${if(offer.reward?.virtualCurrencyAmount == 1) "" else "s"}"
            }

            // Hidden first because holders are recycled, so a date from an earlier row cannot
            // linger; it is shown again only after a completion date is formatted below.
            binding.addedOnLabel.setVisible(false)
            val activation = activated.activations
            // Without activations or an offer status, the amount and currency set from the offer
            // above stay as they are.
            if (activation != null && activated.offer?.status != null) {
                val offerStatus = activated.offer?.status
                // A pending offer replaces the amount and currency with placeholder text and gets
                // its own background colour.
                if (offerStatus == "pending") {
                    binding.addedOnLabel.text = "Reward pending"
                    binding.amountLabel.text = "-"
                    binding.currencyLabel.text = "Pending"
                    binding.milesPerDollarContainer.setBackgroundColorResource(R.color.hex_eeeeee)
                } else {
                    binding.milesPerDollarContainer.setBackgroundColorResource(R.color.hex_fae9bf)

                    // Each completion field overrides the offer reward only when non-null, so a
                    // missing one keeps the value set earlier.
                    if(activation.completionRewardCurrency != null) binding.currencyLabel.text = activation.completionRewardCurrency
                    if(activation.completionRewardAmount != null) binding.amountLabel.text = activation.completionRewardAmount.toString()
                }

                // A null, zero or negative timestamp hides the label; a positive one is formatted,
                // and if formatting yields null the label stays hidden.
                if(activation.completionDateTimestamp != null && activation.completionDateTimestamp > 0){
                    val date = activation.completionDateTimestamp?.epochTimeToPurchaseDateString()
                    if(date != null){
                        // Pending offers read Completed on with the date, and all other statuses
                        // read Received on.
                        binding.addedOnLabel.text = if(offerStatus == "pending") "Completed on $date" else "Received on $date"
                        binding.addedOnLabel.setVisible(true)
                    }
                }else binding.addedOnLabel.setVisible(false)
            }
        } catch (exception: IndexOutOfBoundsException) {
            // An out-of-range position prints the trace, and the row keeps its previous contents.
            exception.printStackTrace()
        }
    }

    fun load(newItems: List<VisaOfferActivated>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
