package com.obtenor.mpx.app.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtenor.mpx.app.adapter.PhoneBottomSheetAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.BottomSheetPhoneBinding
import com.obtenor.mpx.app.event.AddPhoneButtonClick
import com.obtenor.mpx.app.event.PhoneBottomSheetItemClick
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.ContactPhoneList

/**
 * The class defining a custom bottom sheet used for selecting an phone number
 *
 * @param context The context needed to create the objects in this class
 * @param items The items to display in the bottom sheet
 */
class PhoneBottomSheet(
        val context: Context,
        var items: List<ContactPhoneList>
) : OnItemClickListener {

    /**
     * Built once, at construction, with no divider decoration, unlike the address sheet. Later
     * changes to items are never handed to the adapter.
     */
    private val bottomSheetDialog = BottomSheetDialog(context).apply {
        // Set up the custom layout of this bottom sheet
        val binding = BottomSheetPhoneBinding.inflate(LayoutInflater.from(this@PhoneBottomSheet.context))
        setContentView(binding.root)

        with(binding.recyclerView) {
            // Uses the sheet's context, whereas the other sheets use the RecyclerView's own
            // context.
            layoutManager = LinearLayoutManager(this@PhoneBottomSheet.context, RecyclerView.VERTICAL, false)
            adapter = PhoneBottomSheetAdapter(items)
            addOnItemClickListener(this@PhoneBottomSheet)
        }

        // Only posts the event. This handler does not dismiss the sheet itself.
        binding.addButton.setOnClickListener {
            bus.post(AddPhoneButtonClick())
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        // A position outside items is logged and no event is posted.
        try {
            bus.post(PhoneBottomSheetItemClick(position, items[position].contactPhone))
        } catch (error: IndexOutOfBoundsException) {
            error.printStackTrace()
        }
    }

    /**
     * Show this bottom sheet
     */
    fun show() {
        bottomSheetDialog.show()
    }

    /**
     * Hide this bottom sheet
     */
    fun hide() {
        bottomSheetDialog.dismiss()
    }
}
