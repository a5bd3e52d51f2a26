/*
 * Binds featured merchants from the v3 config data into the same cell layout as the older adapter:
 * a remote logo, the merchant name and a program icon, all loaded through the shared Glide
 * RequestManager. The adapter edits the list passed to it. load(newItems) replaces every entry and
 * redraws all rows, while load(index, newItem) swaps a single existing entry and refreshes just
 * that row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellFeaturedMerchantBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.configdatav3.FeaturedMerchant

class FeaturedMerchantsAdapterV3(private val glide: RequestManager, val items: MutableList<FeaturedMerchant>) : RecyclerView.Adapter<FeaturedMerchantsAdapterV3.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellFeaturedMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val merchant = items[position]
            holder.binding.apply {
                glide.load(merchant.logoURL).into(logoImage)
                featuredLabel.text = merchant.name
                // program is compared with each ProgramTypeV3 type value. An unrecognised value
                // falls back to the same icon as EGiftCard, so it looks like a gift card cell.
                glide.load(when (merchant.program) {
                    ProgramTypeV3.EGiftCard.type -> R.drawable.mpgc_v3_c
                    ProgramTypeV3.Dining.type -> R.drawable.mpd_v3_c
                    ProgramTypeV3.Priceline.type -> R.drawable.ppn_v3_c
                    ProgramTypeV3.Shopping.type -> R.drawable.mps_v3_c
                    ProgramTypeV3.Button.type -> R.drawable.mpb_v3_c
                    else -> R.drawable.mpgc_v3_c
                }).into(programIconImage)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<FeaturedMerchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()

    }

    /**
     * Replaces an entry only when index is already in range. Otherwise the failure is logged and
     * nothing is refreshed.
     */
    fun load(index: Int, newItem: FeaturedMerchant) {
        try {
            items[index] = newItem
            notifyItemChanged(index)
        } catch (e: IndexOutOfBoundsException) {
            mplog("EXCEPTION: Featured merchants index out of bounds")
        }
    }

    inner class ViewHolder(val binding: CellFeaturedMerchantBinding) : RecyclerView.ViewHolder(binding.root)
}
