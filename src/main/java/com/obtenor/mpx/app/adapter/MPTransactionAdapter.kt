/*
 * Fills transaction cells from a list of wrapper objects, each holding its transaction record in a
 * transaction property. For each cell, onBindViewHolder writes the merchant, date and amount, then
 * builds a miles summary, a status text and a status color from separate when chains over the same
 * fields. The adapter keeps the list passed to its constructor, and load clears and refills that
 * same list before redrawing every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellMpTransactionBinding
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.Transaction
import org.jetbrains.anko.textColor

/**
 * items is the caller's own MutableList instance, so load changes what the caller sees, and
 * outside edits to it need a notify call to show up.
 */
class MPTransactionAdapter(val items: MutableList<Transaction>) :
    RecyclerView.Adapter<MPTransactionAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CellMpTransactionBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellMpTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val transaction = items[position].transaction

            with(holder.binding) {

                nameLabel.text = transaction.merchantName
                dateLabel.text = transaction.transactionDate
                // The amount is shown with its plain string form after a dollar sign and does not
                // go through formatNumberWithCommas.
                amountLabel.text = "$${transaction.amount}"
                mplog(transaction.toString())
                mplog("milesRedeemed: ${transaction.milesRedeemed}")
                mplog("milesAwarded: ${transaction.milesAwarded}")
                mplog("extraBonusMiles: ${transaction.extraBonusMiles}")
                mplog("isGift: ${transaction.isGift}")
                mplog("milesAreVoided: ${transaction.milesAreVoided}")

                    // Redeemed miles are checked first, so a transaction with both redeemed and
                    // awarded miles shows only the redeemed count. Awarded miles are shown without
                    // the bonus part, for example 1200 awarded with 200 bonus shows 1200 - 200 =
                    // 1000 base miles plus "+ 200 bonus miles". The bonus count is not
                    // comma-formatted.
                    earnedLabel.text = (
                        when {
                            transaction.milesRedeemed > 0 -> {
                                "<b>${transaction.milesRedeemed.formatNumberWithCommas()}</b> ${if (transaction.milesRedeemed > 1) " miles" else " mile"}"
                            }
                            transaction.milesAwarded > 0  -> {
                                "<b>${(transaction.milesAwarded - transaction.extraBonusMiles).formatNumberWithCommas()}</b> mile${if ((transaction.milesAwarded - transaction.extraBonusMiles) > 1) "s" else ""} ${if (transaction.extraBonusMiles > 0) " + ${transaction.extraBonusMiles} bonus mile${if (transaction.extraBonusMiles > 1) "s" else ""}" else ""}"
                            }
                            else ->                             "not handled"
                        }
                    ).fromHtml()

                    // Only the first true case applies: refunded, then in review, then gift, then
                    // redeemed, then awarded. A refunded gift shows "Refunded." with "Miles
                    // voided." appended directly and no space between them.
                    statusLabel.text = (
                        when {
                            transaction.refunded ->
                                "Refunded.${ if (transaction.milesAreVoided) "Miles voided." else ""}"
                            transaction.inReview ->
                                "Processing.${ if (transaction.isGift) "Is gift." else ""}"
                            transaction.isGift ->
                                if (transaction.isClaimed) "Gift claimed" else "Sent as gift"
                            transaction.milesRedeemed > 0 ->
                                "Miles redeemed"
                            transaction.milesAwarded > 0 ->
                                if (transaction.milesArePosted) "Posted" else "Pending"
                            else -> "Unhandled..."
                        }
                    ).fromHtml()

                // Only redeemed transactions and posted awards get their own color. Refunded,
                // pending and in-review transactions all fall to gray unless they also have
                // redeemed miles, because this chain does not check the refund or review flags.
                statusLabel.textColor = ContextCompat.getColor(
                    MPXApplication.applicationContext(),
                    when {
                        transaction.milesRedeemed > 0 ->
                            R.color.transaction_redeemed
                        transaction.milesAwarded > 0 && transaction.milesArePosted ->
                            R.color.transaction_miles_posted
                        else -> R.color.transaction_gray
                    })
            }
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range position is only printed, and the recycled cell keeps whatever it
            // showed before.
            e.printStackTrace()
        }
    }

    /**
     * The whole list is replaced and redrawn, so RecyclerView gets no per-row change animations.
     */
    fun load(newItems: List<Transaction>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
