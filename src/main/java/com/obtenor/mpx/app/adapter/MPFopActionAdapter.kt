/*
 * Binds a fixed list of MPFopAction items to RecyclerView rows, one row per item, and shows only
 * each item's text in the offer description label. The list is never changed here, so there is no
 * in-place reload.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellMpFopActionBinding
import com.obtenor.mpx.app.model.MPFopAction

class MPFopActionAdapter(val items: List<MPFopAction>) : RecyclerView.Adapter<MPFopActionAdapter.ViewHolder>() {

	inner class ViewHolder(val binding: CellMpFopActionBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = CellMpFopActionBinding.inflate(inflater, parent, false)
		return ViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size;
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		try {
			val fopAction = items[position]
			holder.binding.offerDescriptionLabel.text = fopAction.text
		} catch (ex: IndexOutOfBoundsException) {
			ex.printStackTrace()
		}
	}
}
