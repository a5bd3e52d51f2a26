/*
 * Binds Program entries into cells with two Glide-loaded images, a name, an instruction line and
 * an optional detail row. A program is treated as on only when its programState equals
 * ProgramState.ON.value. That flag switches the instruction text, its color, the cell's
 * transparency and whether the loader and detail row show. load either replaces the whole list or
 * swaps in one program matched by programType.type.
 */
package com.obtenor.mpx.app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.CellProgramListBinding
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.Program
import org.jetbrains.anko.textColor

/**
 * The passed-in RequestManager ties image loads to its owner's lifecycle. items is the caller's
 * list and is changed in place.
 */
class ProgramListAdapter(
    private val glide: RequestManager,
    val items: MutableList<Program>) :
    RecyclerView.Adapter<ProgramListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CellProgramListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CellProgramListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val program = items[position]

            val binding = holder.binding

            with(binding) {

                mplog("*** Program: ${program.programType.type} state: ${program.programState}")

                // programState is the raw state compared with ON's value. Any other value,
                // including unknown ones, counts as unavailable.
                val programState = program.programState == ProgramState.ON.value

                glide
                    .load(program.image)
                    .into(logoImage)

                glide
                    .load(program.legendImage)
                    .into(distanceIcon)

                offerDescriptionLabel.text = program.name.fromHtml()
                instructionLabel.text =
                    if(programState){
                        program.description
                    }
                    else{
                        "Temporarily unavailable."
                    }

                // The color is set on every bind, so a recycled cell does not keep red text from
                // an unavailable program.
                instructionLabel.textColor =
                    if(programState){
                        getColorRes(R.color.hex_333333)
                    }
                    else{
                        getColorRes(R.color.red_error)
                    }
                // Unavailable programs are drawn at half opacity, and available ones are reset to
                // full opacity.
                itemCell.alpha = if(programState) 1.0F else 0.5F

                // listDescription wins whenever it is non-null, even if empty. detail2 is used only
                // when listDescription is null, and the text is blank when both are null.
                bottomLabel.text = program.listDescription ?: program.detail2 ?: ""

                // The distance icon goes with the bottom text and is hidden when both description
                // sources give an empty string.
                distanceIcon.setVisible(bottomLabel.text.isNotEmpty())

                mplog("${program.programType.type} isLoading: ${program.notPartner}")

                // The loading indicator shows only for programs flagged notPartner that are also
                // on.
                loading.setVisible(
                    program.notPartner &&
                    programState)

                // The detail row needs both non-empty bottom text and an available program, so
                // unavailable programs never show it.
                detailContainer.setVisible(bottomLabel.text.isNotEmpty() && programState)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun load(newItems: List<Program>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Every entry with a matching type is replaced and refreshed one by one. If no entry matches,
     * the list and the screen stay as they were.
     */
    fun load(newItem: Program) {
        items.forEachIndexed { index, program ->
            if (program.programType.type == newItem.programType.type) {
                items[index] = newItem
                notifyItemChanged(index)
            }
        }
    }
}
