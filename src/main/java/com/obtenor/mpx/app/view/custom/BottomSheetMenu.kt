package com.obtenor.mpx.app.view.custom

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtenor.mpx.app.adapter.BottomSheetMenuAdapter
import com.obtenor.mpx.app.databinding.BottomSheetMenuBinding
import com.obtenor.mpx.app.model.BottomMenuItem

/**
 * The class defining a custom bottom sheet menu
 *
 * @param context The context needed to create the objects in this class
 * @param items The items to display in the menu
 */
class BottomSheetMenu(
        val context: Context,
        var items: List<BottomMenuItem>,
        title: String? = null
) {

    /**
     * Built once, at construction. Title is a plain constructor parameter, so it is read only here
     * and is not stored on the instance.
     */
    private val bottomSheetDialog = BottomSheetDialog(context).apply {

        // Set up the custom layout of this bottom sheet
        val binding = BottomSheetMenuBinding.inflate(LayoutInflater.from(this@BottomSheetMenu.context))
        setContentView(binding.root)

        // When no title is given, the label keeps whatever text the layout supplies.
        if (title != null) {

            binding.titleLabel.text = title
        }

        // No item click listener is attached here, unlike the address and phone sheets.
        binding.recyclerView.apply {

            // Set the layout manager (required for the adapter)
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

            // Set the adapter
            adapter = BottomSheetMenuAdapter(items)

            // Add a divider between items
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }

        // Handle tapping cancel
        binding.cancelButton.setOnClickListener { this@BottomSheetMenu.hide() }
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
