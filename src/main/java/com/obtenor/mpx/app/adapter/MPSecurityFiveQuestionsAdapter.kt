/*
 * Shows question and answer pairs where either part, or the whole entry, may be missing, filling
 * gaps with numbered placeholders. load clears the list, adds the new entries and redraws all
 * rows.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellSecurityQuestionBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.model.api.mpx.Question

class MPSecurityFiveQuestionsAdapter(val items: MutableList<Question?>)
: RecyclerView.Adapter<MPSecurityFiveQuestionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPSecurityFiveQuestionsAdapter.ViewHolder {
        val binding = CellSecurityQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPSecurityFiveQuestionsAdapter.ViewHolder, position: Int) {

        try {

            val item = items[position]

            with(holder.binding) {
                // A null item makes item?.questionText null, so the label falls back to a number
                // counted from one: position 0 shows "Security Question 1".
                questionLabel.text = if (!item?.questionText.isNullOrEmptyData()) item?.questionText else "Security Question ${position + 1}"
                // Same fallback for the answer, so position 2 with no answer text shows "Answer
                // 3".
                answerLabel.text = if (!item?.answerText.isNullOrEmptyData()) item?.answerText else "Answer ${position + 1}"
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    fun load(newItems: List<Question?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellSecurityQuestionBinding): RecyclerView.ViewHolder(binding.root)

}
