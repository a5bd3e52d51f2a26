/*
 * Binds member reviews to RecyclerView cells: a user line built from initials and location, a
 * formatted review date, the review text, and a star bar whose width scales with the rating. load
 * clears and refills the list passed to the constructor, then redraws all rows.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellDiningMerchantReviewBinding
import com.obtenor.mpx.app.extension.formatYYYYMmmddTHHmmssZ
import com.obtenor.mpx.app.extension.removeWhitespaces
import com.obtenor.mpx.app.extension.toDensityPixel
import com.obtenor.mpx.app.model.api.dining.DiningReview

class DiningMerchantReviewsAdapter(val items: MutableList<DiningReview>) : RecyclerView.Adapter<DiningMerchantReviewsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellDiningMerchantReviewBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellDiningMerchantReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
          val item = items[position]
          val binding = holder.binding
            val city = item.city
            val state = item.state
            // Whitespace is removed from the initials, and the city and state are added only when
            // both are non-blank; "J D", "Austin", "TX" gives "JD, Austin, TX".
            binding.userLabel.text = "${item.memberInitials?.removeWhitespaces()}${if (!city.isNullOrBlank() && !state.isNullOrBlank()) ", $city, $state" else ""}"
            binding.dateLabel.text = item.reviewDate?.formatYYYYMmmddTHHmmssZ()
            binding.reviewLabel.text = item.review
            // The rating is truncated to an integer and taken as a fraction of five, then
            // multiplied by 63.16 and converted with toDensityPixel; a rating of 4 gives 0.8 ×
            // 63.16 = 50.5, which becomes 50.
            item.overallRating?.let { rating ->
                val overallRating = rating.toInt() / 5.0
                binding.starRatingBackImage.layoutParams.width = (overallRating * 63.16).toInt().toDensityPixel()
                // Setting layoutParams does not re-measure the view on its own, so requestLayout
                // is needed to apply the new width.
                binding.starRatingBackImage.requestLayout()
            } ?: run {
                // With no rating the bar collapses to zero width, so a recycled cell never keeps
                // another review's stars.
                binding.starRatingBackImage.layoutParams.width = 0
                binding.starRatingBackImage.requestLayout()
            }
        }  catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: MutableList<DiningReview>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
