/*
 * Adapter over a mutable card list that it shares with its creator; load refills that list and
 * rebinds every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.databinding.CellDiningCardsToEnrollBinding
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getFOPIconResourceFromCardTypeFirstCharacter
import com.obtenor.mpx.app.model.api.dining.DiningCard

/**
 * The member's cards with a check box each: checked when the card is (to be) enrolled in dining,
 * a spinner while a request for the card runs.
 */
class DiningCardsToEnrollAdapter(private val glide: RequestManager, val items: MutableList<DiningCard>) :
    RecyclerView.Adapter<DiningCardsToEnrollAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellDiningCardsToEnrollBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = items[position]
        with(holder.binding) {
            iconImage.loadDrawable(getFOPIconResourceFromCardTypeFirstCharacter(card.cardType.orEmpty()))
            cardNumber.text = card.lastFourDigits
            // cardNumber shows the stored digits whole, while this label shows only the last four;
            // text of four or fewer characters stays as it is.
            last4Label.text = card.lastFourDigits?.takeLast(4)
            cardCheckBox.isChecked = card.isSelected
            // Not clickable, so a tap never toggles the box; its state comes only from
            // card.isSelected.
            cardCheckBox.isClickable = false
            // The loading overlay and the spinner both follow isLoading.
            loading.setVisible(card.isLoading)
            spinner.setVisible(card.isLoading)
        }
    }

    fun load(newItems: List<DiningCard>) {
        // When given the list it already holds, clearing first would empty that list before
        // addAll, so only the refresh runs.
        if (newItems !== items) {
            items.clear()
            items.addAll(newItems)
        }
        // Rebinds all rows, since no finer change is reported.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellDiningCardsToEnrollBinding) : RecyclerView.ViewHolder(binding.root)
}
