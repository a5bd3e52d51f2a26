/*
 * Shows merchant search results in a RecyclerView, one cell per ProgramMerchant in the items list,
 * which the adapter reads by position on each bind. Each bind fills the name, an earn-rate line,
 * the merchant logo and a program icon picked by program type, and may send one dining view event
 * per item. load swaps the list contents in place and redraws every row, so anyone changing items
 * directly must notify the adapter.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellUniversalSearchListBinding
import com.obtenor.mpx.app.enum_.EventType
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.helper.diningEvent
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.ProgramMerchant

class UniversalSearchAdapter(private val glide: RequestManager, val items: MutableList<ProgramMerchant>): RecyclerView.Adapter<UniversalSearchAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellUniversalSearchListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellUniversalSearchListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val binding = holder.binding
            val item = items[position]
            binding.nameLabel.text = item.name

            // Redemption-only merchants take priority over every other case, and a non-null but
            // empty earnUnit shows the bare earnRate; otherwise showUpTo true, earnRate 5 and
            // earnUnit miles/$ give Earn up to 5 miles/$.
            binding.earnRateLabel.text = when {
                item.isRedemptionOnlyMerchant == true -> "Buy with miles"
                item.earnUnit?.isEmpty() == true -> item.earnRate
                else -> "Earn ${if(item.showUpTo == true) "up to " else ""}${item.earnRate} ${item.earnUnit}"
            }

            mplog("${item.name}  load image: ${item.logo}")
            binding.logoImage.loadImage(item.logo)
            // Any program value not matched below falls back to the same gift card icon used for
            // EGiftCard.
            val icon = if (item.program == ProgramTypeV3.EGiftCard.type) R.drawable.mpgc_v3_c
            else if(item.program == ProgramTypeV3.Dining.type) R.drawable.mpd_v3_c
            else if(item.program == ProgramTypeV3.Priceline.type) R.drawable.ppn_v3_c
            else if(item.program == ProgramTypeV3.Shopping.type) R.drawable.mps_v3_c
            else if(item.program == ProgramTypeV3.Button.type) R.drawable.mpb_v3_c
            else R.drawable.mpgc_v3_c
            glide.load(icon).into(binding.programIconImage)

            //dining event - view item
            if(item.program == ProgramType.Dining.type && !item.didViewItem){
                // The flag is stored on the item object before the event is sent, so rebinding the
                // same object while scrolling does not send it again.
                item.didViewItem = true
                diningEvent(EventType.SEARCH, item.id)
            }
        } catch (exception: IndexOutOfBoundsException) {
            // If the position is past the end of items, the trace is printed and the recycled cell
            // keeps whatever it showed before.
            exception.printStackTrace()
        }
    }

    fun load(newItems: List<ProgramMerchant>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound because no per-item change set is computed.
        notifyDataSetChanged()
    }
}
