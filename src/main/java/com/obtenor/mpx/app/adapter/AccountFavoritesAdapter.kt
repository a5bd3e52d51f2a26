/*
 * Shows a user's saved favorites as list cells and supports swipe-to-delete with an undo snackbar.
 * The adapter changes the mutable list it was given in place: removals, undo reinsertions and load
 * all edit that same list. removeItem takes the row out locally at once and records it in
 * removedItem and removedPosition. The server delete in deleteUserFavoriteAt runs only when the
 * snackbar closes and the undo action has not set clickedOnUndo.
 */
package com.obtenor.mpx.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.CellAccountFavoritesBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.UserFavorite
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountFavoritesAdapter(
    private val glide: RequestManager,
    private val items: MutableList<UserFavorite>
) : RecyclerView.Adapter<AccountFavoritesAdapter.ViewHolder>() {

    fun getItems(): List<UserFavorite> = items

    /**
     * Holds the last swiped item and its index, so the undo action can put it back where it was.
     */
    private var removedItem = UserFavorite()
    /**
     * Set by the undo action and read and reset in onDismissed; it is shared by every snackbar
     * this adapter shows.
     */
    private var clickedOnUndo = false
    private var removedPosition = 0

    inner class ViewHolder(
        val binding: CellAccountFavoritesBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellAccountFavoritesBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An index error while binding is caught and printed, so the cell's views keep whatever
        // they showed before.
        try {
            val item = items[position]

            holder.binding.apply {
                nameLabel.text = item.name
                glide
                    .load(item.logoUrl)
                    .into(iconImage)

                // Program icon Image
                @DrawableRes var icon = R.drawable.mpgc_v3_c
                // A type that matches none of the five V3 program types keeps the gift card icon
                // set as the default above.
                when (item.type) {
                    ProgramTypeV3.EGiftCard.type -> icon = R.drawable.mpgc_v3_c
                    ProgramTypeV3.Dining.type -> icon = R.drawable.mpd_v3_c
                    ProgramTypeV3.Priceline.type -> icon = R.drawable.ppn_v3_c
                    ProgramTypeV3.Shopping.type -> icon = R.drawable.mps_v3_c
                    ProgramTypeV3.Button.type -> icon = R.drawable.mpb_v3_c
                }

                glide
                    .load(icon)
                    .into(programIconImage)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun removeItem(viewHolder: ViewHolder) {
        // absoluteAdapterPosition is the holder's current index in this adapter. It can be
        // NO_POSITION (-1), which makes items[pos] throw and leads to the log below.
        val pos = viewHolder.absoluteAdapterPosition
        try {
            val item = items[pos]
            removedItem = item
            removedPosition = pos
            // The row disappears before any server call; the remote delete waits until the
            // snackbar is dismissed.
            items.removeAt(pos)
            notifyItemRemoved(pos)

            val snackbar = Snackbar.make(
                viewHolder.itemView,
                "${removedItem.name} deleted.", Snackbar.LENGTH_LONG
            )

            // Undo puts the saved item back at its old index and sets the flag that stops
            // onDismissed from deleting it on the server.
            snackbar.setAction("UNDO") {
                clickedOnUndo = true
                items.add(removedPosition, removedItem)
                notifyItemInserted(removedPosition)
            }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onShown(transientBottomBar: Snackbar) {
                        super.onShown(transientBottomBar)
                    }

                    // Runs for every dismissal reason, including timeout and the undo action
                    // itself. Without undo, the item captured for this swipe is deleted on the
                    // server. The flag is then cleared for the next removal.
                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        if (!clickedOnUndo) {
                            deleteUserFavoriteAt(item)
                        }
                        clickedOnUndo = false
                    }
                })
            snackbar.view.setBackgroundColor(getColorRes(R.color.appColorPrimary))
            snackbar.show()
        } catch (e: IndexOutOfBoundsException) {
            mplog("[EXCEPTION] Couldn't remove user favorites at pos $pos")
        }
    }

    /**
     * Called after swipe to delete, once the snackbar is dismissed without "UNDO"
     */
    fun deleteUserFavoriteAt(item: UserFavorite) {
        // A type that ProgramType cannot map gives null, and then no request is sent.
        val type = ProgramType.fromType(item.type)

        type?.let {
            // The request is awaited on the main dispatcher. A null response field is logged as a
            // failure and anything else as success; the list is not touched in either case.
            GlobalScope.launch(DISPATCHER_MAIN) {
                val serviceResponse = MileagePlusAPIV3.deleteUserDataFavorite(
                    item.id, item.id2, type
                ).await()

                serviceResponse.response?.let {
                    mplog("SUCCESSFULLY REMOVED ")
                } ?: run {
                    mplog("ERROR WAS NOT REMOVED ")
                }
            }
        }
    }

    /**
     * Replaces the contents of the shared list rather than the reference, so getItems and later
     * removals see the new items; notifyDataSetChanged then redraws every row.
     */
    fun load(newItems: List<UserFavorite>) {
        items.run {
            clear()
            addAll(newItems)
        }

        notifyDataSetChanged()
    }
}
