/*
 * Adapter with one cell per benefit; the hours list serves only as a lookup, matched to a benefit
 * by equal dayOfWeek text.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.DiningBenefitsCalendarDayBinding
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.model.api.dining.Benefit
import com.obtenor.mpx.app.model.api.dining.DiningMerchantHours

/**
 * The restaurant's benefits calendar, one cell a day: weekday, date (M/d) and the hours the
 * reward applies that day, or "No rewards" on a day without one.
 */
class DiningBenefitsCalendarAdapter(val benefits: List<Benefit>, val hours: List<DiningMerchantHours>) :
    RecyclerView.Adapter<DiningBenefitsCalendarAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DiningBenefitsCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = benefits.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val benefit = benefits[position]
        // Rewarded only when value parses as an Int above zero; null, "0", "1.5" and non-numeric
        // text all count as no reward.
        val rewarded = (benefit.value?.toIntOrNull() ?: 0) > 0
        val day = hours.find { it.dayOfWeek == benefit.dayOfWeek }
        with(holder.binding) {
            dayLabel.text = benefit.dayOfWeek
            // Keeps the text before the last '/', so "a/b/c" shows as "a/b"; text with no '/' is
            // shown whole.
            dateLabel.text = benefit.monthDay?.substringBeforeLast('/')
            benefitTimeLabel.text = when {
                !rewarded -> "No rewards"
                // A rewarded day with no matching hours entry, or with one not flagged open, shows
                // "Closed".
                day?.openForBusiness != true -> "Closed"
                else -> day.dayHours.orEmpty().joinToString(", ") { "${it.open} - ${it.close}" }
            }
            // Rewarded cells get R.color.gray_lightest and the others R.color.transparent; setting
            // the color on every bind keeps a recycled cell from showing an earlier cell's color.
            root.setBackgroundColor(getColorRes(if (rewarded) R.color.gray_lightest else R.color.transparent))
        }
    }

    inner class ViewHolder(val binding: DiningBenefitsCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)
}
