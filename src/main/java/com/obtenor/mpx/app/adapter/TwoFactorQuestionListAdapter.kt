/*
 * Lists the security questions and answers for two-factor setup, one row per possibly-null
 * Question. Missing question text is replaced by a numbered placeholder, and missing answer text
 * by a prompt. load replaces the backing list in place and redraws every row.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellSecurityQuestionBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.model.api.mpx.Question

class TwoFactorQuestionListAdapter(
        val items: MutableList<Question?>
) : RecyclerView.Adapter<TwoFactorQuestionListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellSecurityQuestionBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                CellSecurityQuestionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Entries may be null, so every field read goes through safe calls. An out-of-range
            // position is caught and printed.
            items[position].let { item ->
                holder.binding.run {
                    // The numbered placeholder uses a 1-based index, so position 0 shows "Security
                    // Question 1" and position 2 shows "Security Question 3". The elvis fallback
                    // covers the case where the text reads as null here.
                    questionLabel.text =
                            if (!item?.questionText.isNullOrEmptyData()) item?.questionText
                                    ?: ""
                            else "Security Question ${position.plus(1)}"
                    // When isNullOrEmptyData reports no answer text, the row prompts the user to
                    // select one.
                    answerLabel.text =
                            if (!item?.answerText.isNullOrEmptyData()) item?.answerText
                                    ?: ""
                            else "Select an answer"
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Null entries in newItems are kept as they are, and each one is still drawn as a row.
     */
    fun load(newItems: List<Question?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

}
