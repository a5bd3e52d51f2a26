/*
 * Fills security-question cells with question text, coloring each by its own isSelectedQuestion
 * flag. The adapter keeps no selection of its own, so moving the highlight means updating the
 * items and calling load, which clears the list, adds the new entries and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellSecurityQuestionBinding
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestion
import org.jetbrains.anko.textColor

// Lists the selectable security questions; the selected one is highlighted.
class MPSecurityQuestionsListAdapter(val items: MutableList<SecurityQuestion>)
: RecyclerView.Adapter<MPSecurityQuestionsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPSecurityQuestionsListAdapter.ViewHolder {
        val binding = CellSecurityQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPSecurityQuestionsListAdapter.ViewHolder, position: Int) {
        try {
            val item = items[position]

            with(holder.binding) {
                questionLabel.text = item.questionText
                // Both branches set a color so a recycled cell that was highlighted returns to the
                // gray text when rebound to an unselected question.
                questionLabel.textColor = if (item.isSelectedQuestion) getColorRes(R.color.mpx_blue_dark) else getColorRes(R.color.gray_dark_text)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<SecurityQuestion>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellSecurityQuestionBinding): RecyclerView.ViewHolder(binding.root)

}
