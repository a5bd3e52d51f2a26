/*
 * Lists extra mile stores from shopping responses, reading each store's name, rebate figures and
 * logo through the response's nullable merchant into the same cell layout that the all-stores list
 * uses. Missing values become an empty string, 0 or a placeholder image. load replaces the
 * contents of the caller's list in place before redrawing.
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
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

class ShoppingExtraMileStoresAdapter(private val glide: RequestManager, val items: MutableList<ShoppingResponse>) :
    RecyclerView.Adapter<ShoppingExtraMileStoresAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellShoppingExtraMileStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // If position is out of range, the exception is printed and nothing in the cell is
        // changed.
        try {
            val response = items[position]
            holder.binding.run {
                nameLabel.text = response.merchant?.name ?: ""
                earnRateContainer.run {
                    // A null merchant, rebate or value shows "0"; otherwise the result of
                    // toOneDecimalIfNeeded is converted with toString.
                    amountLabel.text = (response.merchant?.rebate?.value?.toOneDecimalIfNeeded() ?: 0).toString()
                    earnDescriptionLabel.text = response.merchant?.rebate?.prefix ?: ""
                    earnRateLabel.text = response.merchant?.rebate?.currency ?: ""
                    originalAmountLabel.text = "was " + (response.merchant?.rebate?.originalValue?.toOneDecimalIfNeeded() ?: 0)
                    // Visible only when the current and original values differ; a null on both
                    // sides counts as equal.
                    originalAmountLabelContainer.setVisible(response.merchant?.rebate?.value != response.merchant?.rebate?.originalValue)
                }
                glide.load(response.merchant?.logoUrls?.w120h60 ?: R.drawable.default_placeholder).into(logoImage)
            }
        }
        catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }


    }

    inner class ViewHolder(val binding: CellShoppingExtraMileStoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Clears and then adds, so items ends up holding exactly newItems, and notifyDataSetChanged
     * rebinds all rows.
     */
    fun load(newItems: List<ShoppingResponse>) {
        items.run {
            clear()
            addAll(newItems)
        }

        notifyDataSetChanged()
    }
}
