/*
 * Binds featured merchants into cells that show a logo, a title and a program icon, loading both
 * the remote logo and the local icon through the shared Glide RequestManager. The backing list is
 * the one passed in. load(newItems) swaps its whole contents and refreshes all rows, while
 * load(index, newItem) replaces one entry in place and refreshes only that row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellFeaturedMerchantBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.ProgramMerchant

class FeaturedMerchantsAdapter(private val glide: RequestManager, val items: MutableList<ProgramMerchant>) : RecyclerView.Adapter<FeaturedMerchantsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellFeaturedMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val merchant = items[position]
            holder.binding.apply {
                glide.load(merchant.logo).into(logoImage)
                featuredLabel.text = merchant.title
                // program is a string matched against the ProgramType enum names and the literal
                // "MPB". Any other value, including one that differs only in case, gets the eGift
                // icon.
                glide.load(when (merchant.program) {
                    ProgramType.Dining.name -> R.drawable.home_icon_dining
                    ProgramType.Shopping.name -> R.drawable.home_icon_shopping
                    ProgramType.Visa.name -> R.drawable.home_icon_visa
                    "MPB" -> R.drawable.home_icon_button_2
                    else -> R.drawable.home_icon_egift
                }).into(programIconImage)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<ProgramMerchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()

    }

    fun load(index: Int, newItem: ProgramMerchant) {
        // Only replaces an existing slot, so this cannot grow the list. An index outside 0 until
        // size is logged and the list stays as it was.
        try {
            items[index] = newItem
            notifyItemChanged(index)
        } catch (e: IndexOutOfBoundsException) {
            mplog("EXCEPTION: Featured merchants index out of bounds")
        }
    }

    inner class ViewHolder(val binding: CellFeaturedMerchantBinding) : RecyclerView.ViewHolder(binding.root)
}
