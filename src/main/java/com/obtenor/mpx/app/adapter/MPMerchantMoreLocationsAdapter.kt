/*
 * Lists merchant locations as RecyclerView rows and highlights one selected row with a light gray
 * background. Binding and onSelected share selectedPos: binding paints each row by comparing
 * selectedPos with the row position, and onSelected moves it and asks for both affected rows to be
 * redrawn.
 */
package com.obtenor.mpx.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMpMerchantMoreLocationsBinding
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import org.jetbrains.anko.backgroundColor

class MPMerchantMoreLocationsAdapter(val items: MutableList<MerchantLocationList>) : RecyclerView.Adapter<MPMerchantMoreLocationsAdapter.ViewHolder>() {
	inner class ViewHolder(val binding: CellMpMerchantMoreLocationsBinding) : RecyclerView.ViewHolder(binding.root)

	/**
	 * Starts at 0, so the first row shows as highlighted before any selection is made, and load
	 * does not reset it.
	 */
	var selectedPos: Int = 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = CellMpMerchantMoreLocationsBinding.inflate(inflater, parent, false)
		return ViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size;
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		try {
			val merchantLocation = items[position].merchantLocation
			mplog("item ${position}: ${merchantLocation.address} distance: ${merchantLocation.distance}")
			holder.binding.addressLabel.text = merchantLocation.address
			// Built as city, a comma, state, a space, then the zip code.
			holder.binding.cityStateLabel.text = merchantLocation.city + ", " +
					merchantLocation.state + " " + merchantLocation.zipCode
			holder.binding.phoneLabel.text = merchantLocation.phoneNumber.toString()
			holder.binding.distanceLabel.text = merchantLocation.distance.toString()
			holder.binding.container.backgroundColor = if (selectedPos == position) Color.LTGRAY else Color.TRANSPARENT
		} catch (ex: IndexOutOfBoundsException) {
			ex.printStackTrace()
		}
	}

	fun load(newItems: MutableList<MerchantLocationList>) {
		items.clear()
		items.addAll(newItems)
		notifyDataSetChanged()
	}

	/**
	 * Notifying the old position and then the new one makes both rows rebind. Moving from 0 to 3
	 * repaints row 0 transparent and row 3 light gray, because binding reads selectedPos after it
	 * has changed.
	 */
	fun onSelected(position: Int) {
		this.notifyItemChanged(selectedPos)
		selectedPos = position
		this.notifyItemChanged(selectedPos)
	}
}
