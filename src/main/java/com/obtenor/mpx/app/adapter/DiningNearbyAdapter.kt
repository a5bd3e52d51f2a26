/*
 * Binds nearby merchants to list cells and uses Glide to load each logo from the merchant's image
 * base URL and logo file name. Each bind fills the name, cuisine, distance, reward notice, rating
 * and price range, then sends one VIEW dining event per merchant object, tracked through its
 * didViewItem flag. load replaces the contents of the list in place and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.databinding.CellDiningNearbyBinding
import com.obtenor.mpx.app.enum_.EventType
import com.obtenor.mpx.app.extension.getBenefitToday
import com.obtenor.mpx.app.extension.getCuisineType
import com.obtenor.mpx.app.extension.hasBenefitToday
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toDensityPixel
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.helper.diningEvent
import com.obtenor.mpx.app.helper.getDiningPriceRangeType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.DiningMerchant

class DiningNearbyAdapter(private val glide: RequestManager, val items: MutableList<DiningMerchant>) : RecyclerView.Adapter<DiningNearbyAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellDiningNearbyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellDiningNearbyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]
            val binding = holder.binding
            binding.nameLabel.text = item.name
            binding.cuisineTypeLabel.text = item.getCuisineType()
            mplog("${item.name} $item")
            binding.distanceLabel.text = item.distance.toOneDecimalIfNeeded()
            // The distance group is hidden when the distance is 50 or more.
            binding.distanceGroup.setVisible(item.distance < 50)
            item.getBenefitToday()
            // The no-reward label is shown only when hasBenefitToday is false.
            binding.noRewardLabel.setVisible(!item.hasBenefitToday())
            glide.load("${item.imageBaseUrl}/${item.logoImage}").into(binding.logoImage)
            // The rating label and star bar are reset first, so a recycled cell whose merchant has
            // no rating shows none.
            binding.ratingLabel.text = ""
            binding.starRatingBackImage.layoutParams.width = 0
            binding.starRatingBackImage.requestLayout()
            item.rating?.run {
                if (overallRating != null) {
                    val value = overallRating.toDouble()
                    binding.ratingLabel.text = overallRating.toString()
                    // This follows the same width rule as the review cells, but the rating is not
                    // truncated first; 4.5 gives 0.9 × 63.16 = 56.8, which becomes 56 before
                    // toDensityPixel.
                    binding.starRatingBackImage.layoutParams.width = (value/5.0 * 63.16).toInt().toDensityPixel()
                    binding.starRatingBackImage.requestLayout()
                }
            }
            // Missing rating data shows as "(0)".
            binding.ratingCountLabel.text = "(${item.rating?.numberOfRatings ?: 0})"
            // A missing price range is passed as 0.
            binding.priceRangeTypeLabel.text = getDiningPriceRangeType(item.priceRange ?: 0).toString()
            // The flag is stored on the merchant object, so binding that object again after
            // scrolling back does not repeat the event.
            if (!item.didViewItem) {
                item.didViewItem = true
                diningEvent(EventType.VIEW, "${item.id}")
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: MutableList<DiningMerchant>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
