/*
 * Read-only RecyclerView adapter that binds one transaction per row, by position, from a list it
 * does not copy.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellDiningAccountTransactionBinding
import com.obtenor.mpx.app.model.api.dining.DiningRewardTransaction

/** The member's dining reward transactions: restaurant, date, amount spent, reward and status. */
class DiningAccountTransactionAdapter(val items: List<DiningRewardTransaction>) :
    RecyclerView.Adapter<DiningAccountTransactionAdapter.ViewHolder>() {

    /**
     * Inflated with attachToRoot set to false, since RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellDiningAccountTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = items[position]
        with(holder.binding) {
            nameLabel.text = transaction.merchantName
            dateLabel.text = transaction.transactionDate
            // Example: 12.5 shows as $12.50; format uses the default locale, so the decimal
            // separator can differ.
            amountLabel.text = "$%.2f".format(transaction.amount)
            // Example: 250 points show as "250 miles".
            rewardLabel.text = "${transaction.rewardPoints} miles"
            statusLabel.text = transaction.status
        }
    }

    /**
     * Holds the inflated binding, so onBindViewHolder sets the labels without view lookups.
     */
    inner class ViewHolder(val binding: CellDiningAccountTransactionBinding) : RecyclerView.ViewHolder(binding.root)
}
