/*
 * Shows catalog merchants as RecyclerView rows, each with name, logo and earn rate read from the
 * item's nested merchant object. The adapter keeps and edits the list passed in, and load swaps
 * that list's contents in place, then redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellMpCatalogMerchantsBinding
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.Merchant

class MPCatalogMerchantsAdapter(
        val items: MutableList<Merchant>
) : RecyclerView.Adapter<MPCatalogMerchantsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellMpCatalogMerchantsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellMpCatalogMerchantsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    /**
     * Earn rate is divided by 100 before formatting, so 150.0 shows as 1.5, and only exactly 100.0
     * picks the singular label. The accrual flag is compared as a string, and only "true" shows
     * the earn-rate container.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val merchant = items[position].merchant
            holder.binding.nameLabel.text = merchant.merchantName
            holder.binding.logoImage.loadImage(getMerchantLogoUrl(merchant.merchantIdentifier))
            holder.binding.earnRateContainer.amountLabel.text = (merchant.earnRate / 100.0).toOneDecimal()
            holder.binding.earnRateContainer.earnRateLabel.text = getStr(if (merchant.earnRate == 100.0) R.string.mile_dollar else R.string.miles_dollar)
            holder.binding.earnRateContainer.root.setVisible(merchant.appAccrualEnabled == "true")
            holder.binding.earnRateContainer.milesOnlyLabel.setVisible(merchant.appAccrualEnabled == "false")
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    fun load(newItems: MutableList<Merchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
