/*
 * Lists a merchant's offers, one row per ShoppingOffer, with a description and an optional coupon
 * code. The coupon area appears only for offers that carry a non-empty code. load replaces the
 * backing list in place and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellShoppingMerchantOfferBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.shopping.ShoppingOffer

class ShoppingMerchantOfferListAdapter(
        val items: MutableList<ShoppingOffer>
) : RecyclerView.Adapter<ShoppingMerchantOfferListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellShoppingMerchantOfferBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                CellShoppingMerchantOfferBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position throws inside the try, is printed, and leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            items[position].let { item ->
                holder.binding.run {
                    offerDescriptionLabel.text = item.description
                    // The code label is always assigned, but its container is hidden when the code
                    // is null or empty. A recycled row therefore never shows a stale coupon.
                    couponCodeContainer.setVisible(!item.code.isNullOrEmpty())
                    couponCodeLabel.text = item.code
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Mutates the same list given to the constructor, so the caller's reference reflects the new
     * offers.
     */
    fun load(newItems: List<ShoppingOffer>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

}
