/*
 * Binds shopping offer details into featured-offer cells: name, earn amount, currency, earn
 * description, an optional earlier value, a logo and a description with an optional disclaimer.
 * Missing fields fall back to empty text, zero or a placeholder logo. load replaces the contents
 * of the caller's list in place and redraws all rows.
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
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail

class ShoppingAllOffersAdapter(private val glide: RequestManager, val items: MutableList<ShoppingOfferDetail>) : RecyclerView.Adapter<ShoppingAllOffersAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellShoppingFeaturedExtraMileOfferBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellShoppingFeaturedExtraMileOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val detail = items[position]

            with(holder.binding){

                nameLabel.text = detail.name ?: ""

                // A null amount shows "0". Otherwise toOneDecimalIfNeeded decides the format
                // before it is turned into text.
                earnRateContainer.amountLabel.text =
                    (detail.amount?.toOneDecimalIfNeeded() ?: 0).toString()

                earnRateContainer.earnRateLabel.text = detail.currency ?: ""

                earnRateContainer.earnDescriptionLabel.text = detail.earnDescription ?: ""

                // A null originalValue reads "was 0". The container below only shows this text
                // when it differs from amount.
                earnRateContainer
                    .originalAmountLabel.text =
                    "was ${detail.originalValue?.toOneDecimalIfNeeded() ?: 0}"

                // The raw amount and originalValue are compared directly, so both being null hides
                // the earlier value, and a null on one side only shows it.
                earnRateContainer.originalAmountLabelContainer
                    .setVisible(detail.amount != detail.originalValue)

                // With no logoUrl, Glide loads the bundled default_placeholder drawable so the
                // recycled image is replaced.
                glide.load(detail.logoUrl ?: R.drawable.default_placeholder).into(logoImage)

                // The disclaimer is appended only when it is non-null and isNullOrEmptyData
                // reports false, otherwise an empty string is used. The separating space is always
                // added, and a null description is written as the text "null".
                descriptionLabel.text =
                    "${detail.description} ${detail.disclaimer.let {
                        if (it != null){
                            if (it.isNullOrEmptyData())
                                false
                            else
                                true
                        }
                        else{
                            false
                        }
                    }.let {
                        if (it)
                            detail.disclaimer
                        else
                            ""
                    }}"
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<ShoppingOfferDetail>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
