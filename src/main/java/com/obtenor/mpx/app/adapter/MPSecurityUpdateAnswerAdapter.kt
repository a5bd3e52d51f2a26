/*
 * Shows answer texts in answer-item cells, one per Answer entry. The adapter holds the list and
 * load replaces it wholesale: it clears it, copies in the new answers and calls
 * notifyDataSetChanged.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.databinding.CellSecurityQuestionAnswerItemBinding
import com.obtenor.mpx.app.model.api.mpx.Answer

class MPSecurityUpdateAnswerAdapter(val items: MutableList<Answer>)
: RecyclerView.Adapter<MPSecurityUpdateAnswerAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MPSecurityUpdateAnswerAdapter.ViewHolder {
        val binding = CellSecurityQuestionAnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MPSecurityUpdateAnswerAdapter.ViewHolder, position: Int) {

        try {

            val item = items[position]

            with(holder.binding) {
                // No other field of Answer is read here.
                answerLabel.text = item.answerText
            }

        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range position skips binding and only prints the stack trace.
            e.printStackTrace()
        }

    }

    fun load(newItems: List<Answer>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: CellSecurityQuestionAnswerItemBinding): RecyclerView.ViewHolder(binding.root)
}
