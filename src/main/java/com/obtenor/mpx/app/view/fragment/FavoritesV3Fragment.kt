/*
 * Shows the signed-in user's favorite merchants in a vertical, swipe-to-remove list, with a
 * horizontal strip of featured merchants beneath. onStart calls loadData, which requests favorites
 * and config data together, then fills both lists once the fragment is still active. Taps on
 * either list look up the matching merchant or offer in a per-type cached response, or fetch
 * dining details, and open the matching detail activity. The `data` field mirrors the favorites
 * adapter's item order, so click positions index into it directly. When a favorite's offer can't
 * be found, onFavoriteDetailNotFound offers to delete it on the server and then reloads.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.AccountFavoritesAdapter
import com.obtenor.mpx.app.adapter.FeaturedMerchantsAdapterV3
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentFavoritesV3Binding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.getProgramType
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.UserFavorite
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.model.configdatav3.FeaturedMerchant
import com.obtenor.mpx.app.view.activity.ButtonMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import com.obtenor.mpx.app.view.activity.VisaOfferDetailActivity
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class FavoritesV3Fragment : BaseFragment(), OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; cleared there so the fragment doesn't
     * keep the destroyed view hierarchy alive.
     */
    private var _binding: FragmentFavoritesV3Binding? = null
    /**
     * Throws if read outside that window, so every later UI access must happen while the view
     * exists.
     */
    private val binding: FragmentFavoritesV3Binding get() = _binding!!

    // Handling swiping
    lateinit var deleteIcon: Drawable

    /**
     * Favorites in the same order the adapter shows them; onItemClicked indexes it by adapter
     * position, so it must be reassigned whenever the adapter's list changes.
     */
    private var data: List<UserFavorite> = listOf()
    /**
     * Created on first access in onViewCreated, from a mutable copy of whatever `data` holds then;
     * later contents arrive through load().
     */
    private val adapter: AccountFavoritesAdapter by lazy { AccountFavoritesAdapter(Glide.with(this), data.toMutableList()) }
    /**
     * Backs the featured strip; onFeaturedMerchantItemClicked indexes it by position and loadData
     * replaces it.
     */
    private var featuredMerchants: MutableList<FeaturedMerchant> = mutableListOf()

    /**
     * Solid red fill painted behind a row while it is swiped.
     */
    var swipeBackground = ColorDrawable(Color.parseColor("#FF0000"))

    /**
     * Keeps the inflated binding for use until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFavoritesV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Wires both lists; if the isActive check fails, nothing here is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isActive) return
        qmSendEvent(43)

        // Favorites list: vertical, with dividers, and taps routed to this fragment's
        // onItemClicked.
        binding.favoritesRecyclerView.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            it.addOnItemClickListener(this)

            deleteIcon = ContextCompat.getDrawable(
                MPXApplication.applicationContext(),
                R.drawable.ic_baseline_delete_24_white
            )!!

            // Drag flags are 0 and swipe is allowed both ways, so rows can only be swiped, never
            // reordered.
            val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ) {
                // Removes the swiped row from the adapter, then copies the adapter's remaining
                // items back into `data` so later click positions still line up with what is
                // shown.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position = viewHolder.absoluteAdapterPosition
                    val adapter = it.adapter as AccountFavoritesAdapter
                    adapter.removeItem(viewHolder as AccountFavoritesAdapter.ViewHolder)
                    data = adapter.getItems()
                }

                // Returning false refuses every move, matching the zero drag flags.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                // Paints the red background and delete icon in the strip uncovered by the swipe,
                // before the default drawing moves the row by dX.
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val itemView = viewHolder.itemView
                    // Centres the icon vertically and uses the same gap from the side edge; e.g. a
                    // 120 px row with a 72 px icon gives a 24 px margin.
                    val iconMargin =
                        (itemView.height - deleteIcon.intrinsicHeight) / 2
                    // Positive dX is a rightward swipe, so the revealed strip is on the left; zero
                    // or negative dX falls to the right-hand case.
                    if (dX > 0) {
                        swipeBackground.setBounds(
                            itemView.left,
                            itemView.top,
                            dX.toInt(),
                            itemView.bottom
                        )
                        deleteIcon.setBounds(
                            itemView.left + iconMargin,
                            itemView.top + iconMargin,
                            itemView.left + iconMargin + deleteIcon.intrinsicWidth,
                            itemView.bottom - iconMargin
                        )
                    } else {
                        // With dX = -200 on a row whose right edge is 1080, the background spans x
                        // 880 to 1080; at dX = 0 it has zero width.
                        swipeBackground.setBounds(
                            itemView.right + dX.toInt(),
                            itemView.top,
                            itemView.right,
                            itemView.bottom
                        )
                        deleteIcon.setBounds(
                            itemView.right - iconMargin - deleteIcon.intrinsicWidth,
                            itemView.top + iconMargin,
                            itemView.right - iconMargin,
                            itemView.bottom - iconMargin
                        )
                    }
                    // The background is drawn unclipped; its bounds already cover only the
                    // revealed strip.
                    swipeBackground.draw(c)
                    // Saved so the clip below limits only the icon and is undone before the row
                    // itself is drawn.
                    c.save()
                    if (dX > 0) {
                        // Clipping to the uncovered strip makes the icon appear gradually as the
                        // swipe widens instead of drawing over the row.
                        c.clipRect(itemView.left, itemView.top, dX.toInt(), itemView.bottom)
                    } else {
                        c.clipRect(
                            itemView.right + dX.toInt(),
                            itemView.top,
                            itemView.right,
                            itemView.bottom
                        )
                    }
                    deleteIcon.draw(c)
                    c.restore()
                    // Lets ItemTouchHelper translate the row by dX on top of what was just
                    // painted.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }
            ItemTouchHelper(itemTouchCallback).attachToRecyclerView(it)
        }

        // Featured merchants strip: horizontal, with taps sent to onFeaturedMerchantItemClicked;
        // its adapter is only attached once loadData has config data.
        binding.featuredMerchantsRecyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.addOnItemClickListener(object : OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {
                    onFeaturedMerchantItemClicked(position)
                }
            })
        }
    }

    /**
     * Reloads on every start, so favorites removed elsewhere are reflected when the user returns.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    fun loadData() {
        // Stores the launched coroutine in `job`; it runs on DISPATCHER_MAIN so the UI can be
        // updated directly after each await.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // Both requests are started before either is awaited, so they run concurrently.
            val getFavoritesJob = MileagePlusAPIV3.getUserDataFavorites()
            val configDataJob = MileagePlusAPIV3.getConfigDataV3()

            val favoritesResponse = getFavoritesJob.await()
            val configDataResponse = configDataJob.await()

            // Results may arrive after the view is gone; binding would throw then, so the UI is
            // only touched when this check passes.
            if (isActive) {
                binding.spinner.setVisible(false)
                // A null favorites list and an empty one both end with the "no favorites" message;
                // only a non-null list replaces `data` and the adapter's contents.
                favoritesResponse.response?.favorites?.let { favorites ->
                    data = favorites.sortedBy { it.name.lowercase(Locale.ROOT) }
                    adapter.load(data)

                    if (data.isEmpty()) {
                        binding.messageText.setText("You do not have any favorite merchants")
                    }
                } ?: run { binding.messageText.setText("You do not have any favorite merchants") }

                // If config data has no featured merchants, the strip keeps whatever adapter it
                // already had.
                configDataResponse.response?.configData?.featuredMerchants?.let {
                    featuredMerchants = it.toMutableList()
                    // The old adapter is detached before the new one, built on the freshly copied
                    // list, is attached.
                    binding.featuredMerchantsRecyclerView.adapter = null
                    binding.featuredMerchantsRecyclerView.adapter =
                        FeaturedMerchantsAdapterV3(glide, featuredMerchants)
                }
            }
        })
    }

    /**
     * Routes a tapped favorite by its type to a detail screen, after sending tracking events.
     * Lookups use cached responses; if the cache is missing, `filter` on a null chain gives null,
     * and isNullOrEmpty sends that to the not-found path.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            // A position outside `data` throws IndexOutOfBoundsException, which the catch at the
            // end logs without showing anything.
            val favoriteItem = data[position]
            Track.triggerEvent(
                mapOf(
                    "e1" to 25,
                    "e2" to favoriteItem.type,
                    "e3" to favoriteItem.id,
                    "e4" to favoriteItem.name,
                    "e5" to favoriteItem.id2
                )
            )
            qmSendEvent(45, favoriteItem.name)
            qmSendEvent(46, favoriteItem.type)
            // E-gift-card favorites match the favorite's id against merchantIdentifier; a miss
            // shows only an error, with no offer to delete.
            if (favoriteItem.type == ProgramType.EGiftCard.type) {
                data[position].id.let { merchantID ->
                    getCachedData(GetMerchantsByCategory::class.java)?.merchants?.filter {
                        it.merchant.merchantIdentifier == merchantID
                    }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            // Only the first match is used when several merchants share the
                            // identifier.
                            val merchant = merchants[0].merchant
                            activity?.startActivity<MPMerchantDetailActivity>(
                                Pair("merchantName", merchant.merchantName),
                                Pair("merchantID", merchant.merchantID),
                                Pair("merchantUniversalIdentifier", merchant.merchantIdentifier),
                                Pair("earnRate", merchant.earnRate)
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else dialogHelper.showOkDialog(message = "Could not retrieve ${favoriteItem.name}")
                    }
                }
            } else if (favoriteItem.type == ProgramType.Shopping.type) {
                favoriteItem.id.let { id ->
                    getCachedData(GetAllStoresOffers::class.java)?.response?.filter { it.merchantId.toString() == id }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            // Unlike the other branches this uses requireActivity(), which throws
                            // instead of doing nothing when the fragment has no activity.
                            requireActivity().startActivity<ShoppingStoreDetailActivity>(
                                Pair("shoppingMerchant", merchants[0])
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else onFavoriteDetailNotFound(
                            favoriteItem,
                            "Could not find the selected offer from the active offers list. Would you like to remove this favorite item?"
                        )
                    }
                }
            } else if (favoriteItem.type == ProgramType.Visa.type) {
                favoriteItem.id.let { id ->
                    getCachedData(VCNGetOffers::class.java)?.offers?.filter { it.offerId == id }.let { offers ->
                        if (!offers.isNullOrEmpty()) activity?.startActivity<VisaOfferDetailActivity>(
                            Pair("VisaOffer", offers[0])
                        ).also { activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out) }
                        else onFavoriteDetailNotFound(
                            favoriteItem,
                            "Could not find the selected offer from the active offers list. Would you like to remove this favorite item?"
                        )
                    }
                }
            } else if (favoriteItem.type == ProgramType.Button.type) {
                favoriteItem.id.let { id ->
                    getCachedData(ButtonGetOffersResponse::class.java)?.buttonMerchants?.filter { it.merchant?.id == id }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            activity?.startActivity<ButtonMerchantDetailActivity>(
                                Pair("buttonMerchant", merchants[0])
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else onFavoriteDetailNotFound(
                            favoriteItem,
                            "Could not find the selected featured app. Would you like to remove this favorite item?"
                        )
                    }
                }
            } else if (favoriteItem.type == ProgramType.Dining.type) {
                // Dining ids must parse as Int; a non-numeric id goes straight to the error dialog
                // without a request.
                favoriteItem.id.toIntOrNull()?.let { merchantId ->
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        // A progress dialog covers the network fetch and is hidden before either
                        // result is shown.
                        dialogHelper.showProgress(message = "Loading ${favoriteItem.name}...")
                        val response = MileagePlusAPIV3.diningGetMerchantDetail(merchantId).await()
                        dialogHelper.hideProgress()

                        // A null response body shows the retry message rather than opening an
                        // empty detail screen.
                        response.response?.let {
                            activity?.startActivity<DiningMerchantDetailActivity>(
                                Pair("diningMerchant", it)
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } ?: run {
                            dialogHelper.showOkDialog(
                                "Error",
                                "Could not load ${favoriteItem.name} details. Please try again later."
                            )
                        }
                    }
                } ?: run {
                    dialogHelper.showOkDialog(
                        "Error",
                        "Could not load ${favoriteItem.name} details. Please try again later."
                    )
                }
            } else {
                dialogHelper.showOkDialog(
                    message = "Could not retrieve ${favoriteItem.name}. Unsupported program."
                )
            }
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    /**
     * Offers to delete a favorite whose offer or merchant can no longer be found, then refreshes
     * the list on success.
     */
    private fun onFavoriteDetailNotFound(favoriteItem: UserFavorite, message: String) {
        // The type must map to a program type; otherwise nothing is sent to the server and only
        // the failure message is shown.
        favoriteItem.type.getProgramType()?.let {
            // The trailing lambda runs only when the user confirms with "Delete it".
            dialogHelper.showOkCancelDialog(
                "Error",
                message,
                "Delete it",
                "No"
            ) {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(
                        message = "Removing ${favoriteItem.name} from your favorites"
                    )
                    // Here `it` is the program type resolved above, not a response.
                    val removeFavoriteResponse = MileagePlusAPIV3.deleteUserDataFavorite(
                        favoriteItem.id, type = it
                    ).await()
                    // If the fragment is no longer active, the coroutine stops here, before the
                    // progress dialog is hidden or any result is shown.
                    if (!isActive) return@launch
                    dialogHelper.hideProgress()
                    // A non-null response counts as success; loadData then refetches favorites and
                    // config, so the removed item disappears from the list.
                    removeFavoriteResponse.response?.let {
                        dialogHelper.showOkDialog(
                            message = "Successfully removed ${favoriteItem.name} from your favorites"
                        )
                        loadData()
                    } ?: run { dialogHelper.showOkDialog(message = "Could not remove ${favoriteItem.name} from your favorites") }
                }
            }
        } ?: run { dialogHelper.showOkDialog(message = "Could not remove ${favoriteItem.name} from your favorites") }
    }

    /**
     * Mirrors onItemClicked for the featured strip, indexing featuredMerchants and keying on
     * `program` instead of `type`. Every lookup miss shows only an error dialog, never a delete
     * prompt, because featured entries are not the user's favorites.
     */
    private fun onFeaturedMerchantItemClicked(position: Int) {
        try {
            // An out-of-range position is caught and logged by the handler at the end.
            val featuredMerchant = featuredMerchants[position]
            Track.triggerEvent(
                mapOf(
                    "e1" to 4,
                    "e2" to featuredMerchant.program,
                    "e3" to featuredMerchant.id,
                    "e4" to featuredMerchant.name,
                    "e5" to featuredMerchant.id2
                )
            )
            // E-gift-card merchants are matched by merchantIdentifier from the cached category
            // response, as for favorites.
            if (featuredMerchant.program == ProgramType.EGiftCard.type) {

                featuredMerchant.id.let { merchantID ->
                    getCachedData(GetMerchantsByCategory::class.java)?.merchants?.filter {
                        it.merchant.merchantIdentifier == merchantID
                    }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            val merchant = merchants[0].merchant
                            activity?.startActivity<MPMerchantDetailActivity>(
                                Pair("merchantName", merchant.merchantName),
                                Pair("merchantID", merchant.merchantID),
                                Pair("merchantUniversalIdentifier", merchant.merchantIdentifier),
                                Pair("earnRate", merchant.earnRate)
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else dialogHelper.showOkDialog(message = "Could not retrieve ${featuredMerchant.name}")
                    }
                }
            } else if (featuredMerchant.program == ProgramType.Shopping.type) {
                // Shopping stores are matched by merchantId converted to a string.
                featuredMerchant.id.let { id ->
                    getCachedData(GetAllStoresOffers::class.java)?.response?.filter { it.merchantId.toString() == id }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            requireActivity().startActivity<ShoppingStoreDetailActivity>(
                                Pair("shoppingMerchant", merchants[0])
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else dialogHelper.showOkDialog(message = "Could not retrieve ${featuredMerchant.name}")
                    }
                }
            } else if (featuredMerchant.program == ProgramType.Visa.type) {
                // Visa offers are matched by offerId; the transition applies only when an activity
                // was started.
                featuredMerchant.id.let { id ->
                    getCachedData(VCNGetOffers::class.java)?.offers?.filter { it.offerId == id }.let { offers ->
                        if (!offers.isNullOrEmpty()) activity?.startActivity<VisaOfferDetailActivity>(
                            Pair("VisaOffer", offers[0])
                        )
                            .also { activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out) }
                        else dialogHelper.showOkDialog(message = "Could not retrieve ${featuredMerchant.name}")
                    }
                }
            } else if (featuredMerchant.program == ProgramType.Button.type) {
                // Button merchants are matched by the nested merchant id; entries with no merchant
                // never match.
                featuredMerchant.id.let { id ->
                    getCachedData(ButtonGetOffersResponse::class.java)?.buttonMerchants?.filter { it.merchant?.id == id }.let { merchants ->
                        if (!merchants.isNullOrEmpty()) {
                            activity?.startActivity<ButtonMerchantDetailActivity>(
                                Pair("buttonMerchant", merchants[0])
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } else dialogHelper.showOkDialog(message = "Could not retrieve ${featuredMerchant.name}")
                    }
                }
            } else if (featuredMerchant.program == ProgramType.Dining.type) {
                // A non-numeric dining id shows the error without contacting the server.
                featuredMerchant.id.toIntOrNull()?.let { merchantId ->
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        // Progress is shown for the length of the detail request and hidden before
                        // the result is handled.
                        dialogHelper.showProgress(message = "Loading ${featuredMerchant.name}...")
                        val response = MileagePlusAPIV3.diningGetMerchantDetail(merchantId).await()
                        dialogHelper.hideProgress()

                        // Only a non-null detail body opens the dining screen; otherwise the retry
                        // message is shown.
                        response.response?.let {
                            activity?.startActivity<DiningMerchantDetailActivity>(
                                Pair("diningMerchant", it)
                            )
                            activity?.overridePendingTransition(
                                R.anim.activity_left_in,
                                R.anim.activity_left_out
                            )
                        } ?: run {
                            dialogHelper.showOkDialog(
                                "Error",
                                "Could not load ${featuredMerchant.name} details. Please try again later."
                            )
                        }
                    }
                } ?: run {
                    dialogHelper.showOkDialog(
                        "Error",
                        "Could not load ${featuredMerchant.name} details. Please try again later."
                    )
                }
            } else {
                // Programs other than the five handled above are reported as unsupported.
                dialogHelper.showOkDialog(message = "Could not retrieve ${featuredMerchant.name}. Unsupported program.")
            }
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    companion object {

        /**
         * Takes no arguments; all content is fetched in loadData once the fragment starts.
         */
        fun newInstance() = FavoritesV3Fragment()
    }
}
