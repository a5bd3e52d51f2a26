/*
 * Lists purchased gift cards, reading each entry's giftCard for merchant name, logo, balance and
 * purchase date. The adapter owns its mutable list; load replaces the content and calls
 * notifyDataSetChanged so every visible row is bound again.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMpPurchaseBinding
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.toTwoDecimals
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.model.api.mpx.GiftCard

class MPPurchasesAdapter(val items: MutableList<GiftCard>)
: RecyclerView.Adapter<MPPurchasesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPPurchasesAdapter.ViewHolder {
        val binding = CellMpPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPPurchasesAdapter.ViewHolder, position: Int) {

        try {

            val item = items[position].giftCard
            with(holder.binding) {
                nameLabel.text = item.merchantName
                logoImage.loadImage(getMerchantLogoUrl(item.merchantIdentifier))
                amountLabel.text = item.balance.toTwoDecimals()
                // Keeps only the text before the first space, so "A B" shows as "Purchased: A";
                // split always returns at least one element, so a timestamp without spaces is
                // shown whole.
                purchaseDateLabel.text = "Purchased: ${item.timestamp.split(" ")[0]}"
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    fun load(newItems: List<GiftCard>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellMpPurchaseBinding): RecyclerView.ViewHolder(binding.root)

}
