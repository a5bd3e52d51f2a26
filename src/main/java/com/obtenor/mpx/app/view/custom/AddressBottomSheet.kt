package com.obtenor.mpx.app.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtenor.mpx.app.adapter.AddressBottomSheetAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.BottomSheetAddressBinding
import com.obtenor.mpx.app.event.AddAddressButtonClick
import com.obtenor.mpx.app.event.AddressBottomSheetItemClick
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.ContactAddressList

/**
 * The class defining a custom bottom sheet used for selecting an address
 *
 * @param context The context needed to create the objects in this class
 * @param items The items to display in the bottom sheet
 */
class AddressBottomSheet(
        val context: Context,
        var items: List<ContactAddressList>
) : OnItemClickListener {

    /**
     * The dialog and its list are built once, at construction. The adapter only gets the list that
     * is passed in then, so reassigning items later changes what clicks report but is never handed
     * to the adapter.
     */
    private val bottomSheetDialog = BottomSheetDialog(context).apply {

        // Set up the custom layout of this bottom sheet
        val binding = BottomSheetAddressBinding.inflate(LayoutInflater.from(this@AddressBottomSheet.context))
        setContentView(binding.root)

        binding.recyclerView.apply {

            // Set the layout manager (required for the adapter)
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

            // Set the adapter
            adapter = AddressBottomSheetAdapter(items)

            // Add a divider between items
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))

            // Handle clicking an item
            addOnItemClickListener(this@AddressBottomSheet)
        }

        // Only posts the event. This handler does not dismiss the sheet itself.
        binding.addButton.setOnClickListener {

            // Trigger an event to add a new address
            bus.post(AddAddressButtonClick())
        }
    }

    /**
     * Reports the tapped position together with that entry's contactAddress, looked up in the
     * current items.
     */
    override fun onItemClicked(position: Int, view: View) {

        // A position outside items, for example after items is replaced by a shorter list, is
        // logged and no event is posted.
        try {

            // Notify that an item has been clicked
            bus.post(AddressBottomSheetItemClick(position, items[position].contactAddress))

        } catch (exception: IndexOutOfBoundsException) {

            exception.printStackTrace()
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

        // Dismissing keeps this instance, so show() can open the same dialog again.
        bottomSheetDialog.dismiss()
    }
}
