/*
 * Fills merchant rows with a name, a logo and earn rate details, and colours the earn rate badge
 * by whether the merchant counts as featured. Logos load through the RequestManager the caller
 * passes in. The adapter keeps the caller's list rather than a copy. load clears and refills that
 * list and then redraws all rows.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellButtonMerchantBinding
import com.obtenor.mpx.app.extension.isFeatured
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.model.ButtonMerchant
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class ButtonMerchantsAdapter(private val glide: RequestManager, val items: MutableList<ButtonMerchant>) : RecyclerView.Adapter<ButtonMerchantsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellButtonMerchantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellButtonMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Only rows with a non-null merchant are bound. For a null merchant, the recycled
            // views are cleared.
            items[position].merchant?.let { merchant ->
                holder.binding.apply {

                    nameLabel.text = merchant.name

                    earnRateContainer.apply {

                        upToLabel.setVisible(merchant.showUpTo)

                        amountLabel.text = merchant.earnRate
                        earnRateLabel.text = merchant.earnUnit
                    }

                    // Each bind starts a new image request into logoImage for the merchant's
                    // logoUrl.
                    glide.load(merchant.logoUrl).into(logoImage)

                    // Featured merchants get a purple badge with white text, and other merchants
                    // get a light yellow badge with dark text. Every colour is set on each bind,
                    // so a recycled row never keeps the other scheme.
                    merchant.isFeatured().let { isFeatured ->

                        earnRateContainer.erContainer.backgroundColor = getColorRes(if (isFeatured) R.color.mpx_purple else R.color.yellow_light)

                        earnRateContainer.apply {

                            amountLabel.textColor = getColorRes(if (isFeatured) R.color.white else R.color.hex_002244)
                            earnRateLabel.textColor = getColorRes(if (isFeatured) R.color.white else R.color.hex_333333)
                            upToLabel.textColor = getColorRes(if (isFeatured) R.color.white else R.color.hex_333333)
                        }
                    }
                }
            } ?: holder.binding.apply {
                nameLabel.text = null
                earnRateContainer.amountLabel.text = null
                earnRateContainer.earnRateLabel.text = null
                earnRateContainer.upToLabel.setVisible(false)
                // Clearing the request for logoImage cancels any load still running, so an earlier
                // merchant's logo cannot arrive after the row was emptied.
                glide.clear(logoImage)
                logoImage.setImageDrawable(null)
            }
        } catch (iobe: IndexOutOfBoundsException) {
            iobe.printStackTrace()
        }
    }

    fun load(newItems: List<ButtonMerchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
