/*
 * Lists contact rows whose label text is picked from each item's program type; load replaces the
 * list contents and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellAccountSettingBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.model.AccountContactItem

class AccountContactAdapter(val items: MutableList<AccountContactItem>) :
    RecyclerView.Adapter<AccountContactAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellAccountSettingBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside items is caught and logged, so the row keeps its previous label.
        try {
            val item = items[position]
            holder.binding.apply {
                // For example, an item of type Dining gets "Contact MileagePlus Dining", and any
                // type not named here falls through to the eGift cards label.
                nameLabel.setText(when (item.programType) {
                    ProgramType.Visa -> { "Contact United Visa Rewards" }
                    ProgramType.Shopping -> { "Contact MileagePlus Shopping"  }
                    ProgramType.Button -> { "Questions about Featured Apps"  }
                    ProgramType.Hotels -> { "Questions about Last-Minute Hotel Deals"  }
                    ProgramType.Dining -> { "Contact MileagePlus Dining"  }
                    else -> { "Contact MileagePlus eGift cards" }
                })
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears and then refills the adapter's own list, so callers holding items see the new
     * contents.
     */
    fun load(newItems: List<AccountContactItem>) {
        items.apply {
            clear()
            addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Nested rather than inner, so holders keep no reference to the adapter.
     */
    class ViewHolder(val binding: CellAccountSettingBinding) : RecyclerView.ViewHolder(binding.root) {}
}
