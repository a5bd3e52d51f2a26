/*
 * Binds ButtonCategory entries to category rows, showing each category's name with its earn rate
 * amount and unit. The adapter keeps the list it was given and changes it in place. load clears
 * and refills that list and redraws every row, so any caller holding the same list sees the new
 * contents.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellButtonMerchantCategoryBinding
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.model.ButtonCategory

class ButtonMerchantCategoryAdapter(val items: MutableList<ButtonCategory>, val isFeatured: Boolean = false) : RecyclerView.Adapter<ButtonMerchantCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellButtonMerchantCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellButtonMerchantCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list is caught, and only its stack trace is printed, so
        // the row keeps what it last showed.
        try {
            val category = items[position].category

            holder.binding.apply {
                // A null categoryName shows "All others". An earn rate of exactly "0" puts the
                // no-rewards notice and two line breaks in front of the name before it goes
                // through fromHtml.
                nameLabel.text = category.categoryName?.let {
                    ((if (category.categoryEarnRate == "0") "Following categories do not have rewards:<br><br>" else "") + it).fromHtml()
                } ?: "All others"

                earnRateContainer.amountLabel.text = category.categoryEarnRate
                earnRateContainer.earnRateLabel.text = category.categoryEarnUnit
            }
        } catch (iobe: IndexOutOfBoundsException) {
            iobe.printStackTrace()
        }
    }

    fun load(newItems: List<ButtonCategory>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
