/*
 * Shows shopping merchants in a RecyclerView, one store cell per merchant with its name, rebate
 * amount, rebate label, prefix, an optional previous amount and a logo. The adapter reads and
 * replaces the same items list it was constructed with, so the caller and the adapter share that
 * list, and load swaps its contents and then redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellShoppingExtraMileStoreBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant

class ShoppingAllStoresAdapter(private val glide: RequestManager, val items: MutableList<ShoppingMerchant>) :
    RecyclerView.Adapter<ShoppingAllStoresAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellShoppingExtraMileStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Once the merchant is read, every field of the reused cell is set again, and missing values
     * fall back to an empty string, 0 or the placeholder image.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // If position is outside items, the exception is printed and the cell is left as it was.
        try {
            val merchant = items[position]
            holder.binding.run {
                nameLabel.text = merchant.name ?: ""
                earnRateContainer.run {
                    amountLabel.text = (merchant.rebate?.value?.toOneDecimalIfNeeded() ?: 0).toString()
                    earnRateLabel.text = merchant.rebate?.currency ?: ""
                    earnDescriptionLabel.text = merchant.rebate?.prefix ?: ""
                    originalAmountLabel.text = "was " + (merchant.rebate?.originalValue?.toOneDecimalIfNeeded() ?: 0)
                    // The previous amount is shown only when value and originalValue differ; when
                    // both are null they compare equal and it stays hidden.
                    originalAmountLabelContainer.setVisible(merchant.rebate?.value != merchant.rebate?.originalValue)
                }
                glide.load(merchant.logoUrls?.w120h60 ?: R.drawable.default_placeholder).into(logoImage)
            }
        }
        catch (e:IndexOutOfBoundsException){
            e.printStackTrace()
        }


    }

    inner class ViewHolder(val binding: CellShoppingExtraMileStoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Clears and refills the shared list in place, then notifyDataSetChanged rebinds all visible
     * rows, since no per-item change is computed.
     */
    fun load(newItems: List<ShoppingMerchant>) {
        items.run {
            clear()
            addAll(newItems)
        }

        notifyDataSetChanged()
    }
}
