/*
 * Binds a fixed list of merchant locations to nearby cells: onCreateViewHolder inflates a cell
 * binding, the ViewHolder keeps it, and onBindViewHolder fills name, earn rate, logo and distance
 * for each position. The list comes only through the constructor and there is no load method, so
 * showing other locations needs a new adapter.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMpEgiftCardsNearbyBinding
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.model.api.mpx.MPMerchantLocation

class MPNearbyListAdapter(val items: List<MPMerchantLocation>)
: RecyclerView.Adapter<MPNearbyListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPNearbyListAdapter.ViewHolder {
        val binding = CellMpEgiftCardsNearbyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPNearbyListAdapter.ViewHolder, position: Int) {

        try {

            val item = items[position]
            with(holder.binding) {
                nameLabel.text = item.merchantName
                // Earn rate is divided by 100 before formatting, so a stored 250 is passed on as
                // 2.5.
                earnRateContainer.amountLabel.text = (item.earnRate / 100.00).toOneDecimal()
                logoImage.loadImage(getMerchantLogoUrl(item.merchantIdentifier))
                // Distance is bolded through HTML and followed by the mile unit.
                descriptionLabel.text = "<b>${ item.distance }</b> mi".fromHtml()
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    inner class ViewHolder(val binding: CellMpEgiftCardsNearbyBinding): RecyclerView.ViewHolder(binding.root)

}
