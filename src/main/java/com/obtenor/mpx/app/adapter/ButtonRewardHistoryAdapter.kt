/*
 * Shows reward history with one row per ButtonReward, giving the merchant name, logo, earn rate
 * text, miles and a dated status line. The reward's status string drives several linked choices:
 * the label beside the amount, whether miles are shown, the background colour and which date the
 * status line uses. load replaces the contents of the constructor's list and redraws everything.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.databinding.CellButtonRewardHistoryBinding
import com.obtenor.mpx.app.extension.epochTimeMSToPurchaseDateStringMdYYYY
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.ButtonReward
import com.obtenor.mpx.app.R
import org.jetbrains.anko.backgroundColorResource

class ButtonRewardHistoryAdapter(private val glide: RequestManager, val items: MutableList<ButtonReward>) :
    RecyclerView.Adapter<ButtonRewardHistoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellButtonRewardHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellButtonRewardHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            items[position].let { reward ->

                mplog("${reward.commerceOrganization?.name} transactionid: ${reward.transactionId} created Date: ${reward.createdDate}  ${reward.miles} miles")
                holder.binding.apply {

                    nameLabel.text = reward.commerceOrganization?.name

                    // The logo request is made only when both the organization and its logourl are
                    // non-null.
                    reward.commerceOrganization?.logourl?.let { glide.load(it).into(logoImage) }

                    // Rate and unit are joined by one space, so earnRates 5 and earnUnit x give "5
                    // x".
                    descriptionLabel.text = ("${reward.commerceOrganization?.earnRates} ${reward.commerceOrganization?.earnUnit}")

                    earnRateContainer.apply {

                        // Only the exact strings "validated" and "declined" are matched, so any
                        // other status, including null, reads as Pending.
                        earnRateLabel.text = when (reward.status) {
                            "validated" -> "miles"
                            "declined" -> "Declined"
                            else -> "Pending"
                        }

                        // Miles appear only for validated rewards, and declined and pending rows
                        // show "-".
                        milesLabel.text = if (reward.status == "validated") {
                            reward.miles.toString()
                        }
                        else {
                            "-"
                        }

                        // The same three-way split on status picks the background colour of the
                        // earn rate block.
                        root.backgroundColorResource =
                            when (reward.status) {
                                "validated" -> R.color.hex_fae9bf
                                "declined" -> R.color.hex_ffeeee
                                else -> R.color.hex_eeeeee
                            }
                    }

                    // The status line is set only when both timestamps are present. Validated
                    // rewards show modifiedDate as the received date, while all others show
                    // createdDate as the transaction date.
                    if ((reward.createdDate != null) && (reward.modifiedDate != null)) {
                        statusLabel.text = when (reward.status) {
                            "validated" -> "Received on ${reward.modifiedDate!!.epochTimeMSToPurchaseDateStringMdYYYY()}"
                            "declined" -> "Transaction on ${reward.createdDate!!.epochTimeMSToPurchaseDateStringMdYYYY()}"
                            else -> "Transaction on ${reward.createdDate!!.epochTimeMSToPurchaseDateStringMdYYYY()}"
                        }

                    }
                }
            }
        } catch (iobe: IndexOutOfBoundsException) {
            iobe.printStackTrace()
        }
    }

    fun load(newItems: List<ButtonReward>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
