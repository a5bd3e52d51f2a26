/*
 * Lists featured extra mile offers, where each item is a shopping response whose nested merchant
 * supplies the store name, rebate figures and logo, and the offer text supplies a description
 * line. Binding fills the same fields as the store lists, reading them through the nullable
 * merchant. load replaces the contents of the list passed in, which stays shared with the caller.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellShoppingFeaturedExtraMileOfferBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

class ShoppingExtraMileOffersAdapter(private val glide: RequestManager, val items: MutableList<ShoppingResponse>) :
    RecyclerView.Adapter<ShoppingExtraMileOffersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellShoppingFeaturedExtraMileOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position is caught and printed, and the cell is left as it was.
        try {
            val response = items[position]

            holder.binding.run {
                nameLabel.text = response.merchant?.name ?: ""
                earnRateContainer.run {
                    amountLabel.text = (response.merchant?.rebate?.value?.toOneDecimalIfNeeded() ?: 0).toString()
                    earnRateLabel.text = response.merchant?.rebate?.currency ?: ""
                    earnDescriptionLabel.text = response.merchant?.rebate?.prefix ?: ""
                    originalAmountLabel.text = "was " + (response.merchant?.rebate?.originalValue?.toOneDecimalIfNeeded() ?: 0)
                    // Hidden when both rebate values are equal, including when merchant or rebate
                    // is null, because both sides are then null.
                    originalAmountLabelContainer.setVisible(response.merchant?.rebate?.value != response.merchant?.rebate?.originalValue)
                }
                glide.load(response.merchant?.logoUrls?.w120h60 ?: R.drawable.default_placeholder).into(logoImage)

                // Joins three parts with two spaces that are always kept. Disclaimer and time
                // remaining are used only when isNullOrEmptyData returns false, and a null gives
                // an empty part. For offerDetails "10% back", no disclaimer and timeRemaining "2
                // days", the text is "10% back  2 days" with two spaces.
                descriptionLabel.text = "${response.offerDetails} ${if (response.disclaimer?.isNullOrEmptyData() == false) response.disclaimer else ""} ${if (response.timeRemaining?.isNullOrEmptyData() == false) response.timeRemaining else ""}"

            }

        }
        catch (e:IndexOutOfBoundsException){
            e.printStackTrace()
        }


    }

    inner class ViewHolder(val binding: CellShoppingFeaturedExtraMileOfferBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Empties and refills the shared list, then redraws every row with notifyDataSetChanged.
     */
    fun load(newItems: List<ShoppingResponse>) {
        items.run {
            clear()
            addAll(newItems)
        }

        notifyDataSetChanged()
    }
}
