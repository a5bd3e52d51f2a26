/*
 * Shows offers as RecyclerView rows, each with merchant name, title plus an expiry phrase, image,
 * nearest in-store distance or an online-only note, reward, added date and an overlay while
 * activating. The adapter holds the caller's mutable list itself. load replaces the list's
 * contents and redraws every row, while setIsActivatingOffer changes one offer's status in place
 * and rebinds only that row. Every field is set on each bind, so a recycled row never keeps a
 * previous offer's values.
 */
package com.obtenor.mpx.app.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.databinding.CellCurrentVisaOfferListBinding
import com.obtenor.mpx.app.enum_.VisaOfferActivateStatus
import com.obtenor.mpx.app.extension.epochTimeToPurchaseDateString
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getBigImageUrl
import com.obtenor.mpx.app.extension.isExpiringWithinThreeDays
import com.obtenor.mpx.app.extension.isNew
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.visa.Offer

class VisaCurrentOfferAdapter(private val glide: RequestManager, val items: MutableList<Offer>) :
    RecyclerView.Adapter<VisaCurrentOfferAdapter.ViewHolder>() {
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val offer = items[position]
            
            with(holder.binding){
                nameLabel.text = offer.merchantName

                // Get expiration timestamp
                val timestamp = offer.offerExpirationTimestamp ?: offer.activations?.expirationDateTimestamp ?: 0L
                mplog("offerExpirationTimestamp: $timestamp")

                val offerDescription = if (timestamp > 0L) {
                    val milliTimestamp = timestamp * 1000

                    // Each branch shifts the expiry back by whole days and asks whether that falls
                    // today. For example, an expiry at noon tomorrow minus one day lands today,
                    // giving "Expires tomorrow!". Dates four or more days out, and past dates, get
                    // a formatted date instead.
                    val expireDate = when{
                        DateUtils.isToday(milliTimestamp) -> "Expires today!"
                        DateUtils.isToday(milliTimestamp - TIME_MS_IN_DAY) -> "Expires tomorrow!"
                        DateUtils.isToday(milliTimestamp - TIME_MS_IN_DAY * 2) -> "Expires in 2 days!"
                        DateUtils.isToday(milliTimestamp - TIME_MS_IN_DAY * 3) -> "Expires in 3 days!"
                        else -> "Expires on ${timestamp.epochTimeToPurchaseDateString()}."
                    }
                    // contentLength is the title with a trailing period ensured, so the expiry
                    // phrase starts after the following space. For an 8-character title "Save
                    // 10%", contentLength is 9, the space sits at index 9, and the phrase spans
                    // from 10.
                    val contentLength = (offer.title + if (offer.title.endsWith(".")) "" else "." ).length
                    val concatenated = "${offer.title}${if (offer.title.endsWith(".")) "" else "." } $expireDate"

                    SpannableString(concatenated).also {
                        // Styling depends on isExpiringWithinThreeDays rather than on which
                        // wording was picked above, so the two are decided separately.
                        if(offer.isExpiringWithinThreeDays()){
                            try {
                                it.setSpan(RelativeSizeSpan(1f), contentLength + 1, contentLength + 1 + expireDate.length, 0)
                                it.setSpan(ForegroundColorSpan(APP_CONTEXT.getColor(R.color.hex_cc3333)), contentLength + 1, contentLength + 1 + expireDate.length, 0)
                                it.setSpan(StyleSpan(Typeface.BOLD), contentLength + 1, contentLength + 1 + expireDate.length, 0)
                            }catch (ex: IndexOutOfBoundsException){
                                Track.triggerEvent(mapOf("e1" to 999, "e2" to "setSpan", "e3" to concatenated))
                            }
                        }
                    }
                } else {
                    SpannableString(offer.title)
                }
                offerDescriptionLabel.text = offerDescription
                // A null images field or a null big-image URL loads the placeholder drawable
                // instead.
                glide.load(offer.images?.getBigImageUrl() ?: R.drawable.default_placeholder_b).into(offerImage)
                
                // Only the first in-store location counts. A null or empty list falls to the
                // online-only branch, which also hides the mile label and icon.
                offer.locations?.inStore?.elementAtOrNull(0)?.let {
                    descriptionLabel.text = it.distance.toOneDecimal().toString()
                    mileLabel.setVisible(true)
                    locationIconImage.setVisible(true)
                } ?: run {
                    descriptionLabel.text = "Online only"
                    mileLabel.setVisible(false)
                    locationIconImage.setVisible(false)
                }
                
                amountLabel.text = offer.reward?.virtualCurrencyAmount.toString()
                
                // A "variable" reward shows its currency per dollar, so a currency X reads
                // "X/dollar". Any other type shows the currency alone, and a missing reward clears
                // the label.
                currencyLabel.text = offer.reward?.let {
                    if (it.type == "variable") {
                        "${it.currency}/dollar"
                    } else {
                        it.currency
                    }
                }
                
                // Hidden first because rows are recycled; otherwise an offer with no usable date
                // would show the previous offer's "Added on" text.
                addedOnLabel.setVisible(false)
                // Set date added label
                (offer.activations?.activationDateTimestamp?: offer.activatedTimestamp)?.let {timestamp ->
                    mplog("timestamp: $timestamp")
                    timestamp.epochTimeToPurchaseDateString()?.let{ str ->
                        mplog("timestamp: $timestamp  dateStr: $str  timestamp.epochTimeToPurchaseDateString(): ${timestamp.epochTimeToPurchaseDateString()}")
                        addedOnLabel.text = "Added on $str"
                        addedOnLabel.setVisible(true)
                    }
                }
                
                loadingText.text = getStr(R.string.visa_adding_offer_to).fromHtml()
                // New offers get the overlay alone, while the spinner and text appear only during
                // activation.
                loading.setVisible(offer.isNew() || offer.activateStatus == VisaOfferActivateStatus.IS_ACTIVATING)
                spinner.setVisible(offer.activateStatus == VisaOfferActivateStatus.IS_ACTIVATING)
                loadingText.setVisible(offer.activateStatus == VisaOfferActivateStatus.IS_ACTIVATING)
            }
        }catch (ex: IndexOutOfBoundsException){
            ex.printStackTrace()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellCurrentVisaOfferListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    override fun getItemCount() = items.size
    
    fun load(newItems: List<Offer>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    
    
    inner class ViewHolder(val binding: CellCurrentVisaOfferListBinding) : RecyclerView.ViewHolder(binding.root) {
    }
    
    
    /**
     * Marks the offer at this position as activating, or clears that mark, and rebinds only that
     * row. A position out of range is just logged.
     */
    fun setIsActivatingOffer(position: Int, isActivating: Boolean) {
        try {
            val offer = items[position]
            offer.activateStatus = if (isActivating) VisaOfferActivateStatus.IS_ACTIVATING else VisaOfferActivateStatus.NONE
            notifyItemChanged(position)
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
            mplog("Offer at position $position does not exist.")
        }
    }
}
