/*
 * Lists a merchant's earning tiers, one row per Tier, through view binding. Each row shows the
 * tier name, the current rebate amount, its prefix and currency, and a struck-out "was" amount.
 * The "was" amount is shown only when the current and original rebate values differ. load swaps
 * the whole list and redraws.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellShoppingMerchantDetailEarningCategoryBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.model.api.shopping.Tier

class ShoppingMerchantDetailEarningCategoriesAdapter(val items: MutableList<Tier>) :
        RecyclerView.Adapter<ShoppingMerchantDetailEarningCategoriesAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellShoppingMerchantDetailEarningCategoryBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                CellShoppingMerchantDetailEarningCategoryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position is caught and printed, and the row is left as it was.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            items[position].let { item ->
                holder.binding.run {
                    nameLabel.text = item.name ?: ""
                    earnRateContainer.run {
                        // A null rebate or value shows "0"; otherwise the value is formatted by
                        // toOneDecimalIfNeeded.
                        amountLabel.text = item.rebate?.value?.toOneDecimalIfNeeded()?.toString() ?: "0"
                        earnDescriptionLabel.text = item.rebate?.prefix ?: ""
                        earnRateLabel.text = item.rebate?.currency ?: ""
                        originalAmountLabel.text = "was " + (item.rebate?.originalValue?.toOneDecimalIfNeeded()?.toString() ?: "0")
                        // The comparison is on the raw values. For example, value 5 with
                        // originalValue 3 shows the container with "was 3", while two nulls
                        // compare equal and hide it. Value null with originalValue 2 shows amount
                        // "0" and keeps the "was" line visible.
                        originalAmountLabelContainer.setVisible(item.rebate?.value != item.rebate?.originalValue)
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears and refills the constructor's list in place, then redraws every row.
     */
    fun load(newItems: List<Tier>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

}
