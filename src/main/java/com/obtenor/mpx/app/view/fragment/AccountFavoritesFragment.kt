/*
 * Lists the favorites from the cached UserFavoritesResponse, sorted by name, in a RecyclerView
 * where rows can be swiped away or tapped open. onViewCreated sets up the list, divider, click
 * listener and swipe callback for each new view. onStart then calls loadData, which reads the
 * cache off the main thread and passes the sorted list to the adapter. The data field follows the
 * adapter's list, so a clicked position can be mapped back to a UserFavorite. A tap looks up the
 * favorite's detail in a cached dataset for its program type, or fetches it for dining, and opens
 * the matching detail activity. When a shopping, Visa or featured-app entry is missing, the user
 * is offered deletion through the API and a reload.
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
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentAccountFavoritesBinding
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.getProgramType
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.UserFavorite
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.view.activity.ButtonMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.DiningMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import com.obtenor.mpx.app.view.activity.VisaOfferDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Acts as its own OnItemClickListener, registered on the RecyclerView in onViewCreated, so taps
 * arrive in onItemClicked with an adapter position.
 */
class AccountFavoritesFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentAccountFavoritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws because _binding is null.
     */
    private val binding get() = _binding!!



    /**
     * Sorted favorites from the last load, or what remains after a swipe; onItemClicked indexes
     * into it, so it must keep the same order as the adapter's items.
     */
    private var data: List<UserFavorite> = listOf()
    /**
     * Built once per fragment instance from a copy of data at first access, which is the
     * assignment in onViewCreated, and reused when the view is recreated; loadData later fills it
     * through load.
     */
    private val adapter: AccountFavoritesAdapter by lazy { AccountFavoritesAdapter(Glide.with(this), data.toMutableList()) }
    /**
     * Set in onViewCreated before the swipe helper is attached, so onChildDraw can rely on it
     * being initialised.
     */
    lateinit var deleteIcon: Drawable
    /**
     * Red fill revealed behind a swiped row; its bounds are reset on every onChildDraw frame.
     */
    var swipeBackground: ColorDrawable  = ColorDrawable(Color.parseColor("#FF0000"))
    companion object {
        // Takes no arguments; the list comes from cached data in onStart, not from a Bundle.
        fun newInstance(): AccountFavoritesFragment {
            return AccountFavoritesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =FragmentAccountFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When isActive is false nothing below runs, so the list gets no adapter, deleteIcon stays
        // uninitialised and no swipe helper is attached.
        if (!this@AccountFavoritesFragment.isActive) return

        val favoritesRecyclerView = binding.favoritesRecyclerView
        favoritesRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@AccountFavoritesFragment.adapter
            addItemDecoration(DividerItemDecoration(activity,DividerItemDecoration.VERTICAL))
            addOnItemClickListener(this@AccountFavoritesFragment)
        }


        // Loaded through the application context and forced non-null, so a missing drawable would
        // throw here.
        deleteIcon = ContextCompat.getDrawable(
                MPXApplication.applicationContext(),
                R.drawable.ic_baseline_delete_24_white
        )!!

        // Drag flags of 0 disable reordering; only horizontal swipes in either direction are
        // handled.
        val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                 val position = viewHolder.absoluteAdapterPosition
                 val adapter = favoritesRecyclerView.adapter as AccountFavoritesAdapter
                // Removes the swiped row from the adapter, then copies the adapter's items back
                // into data so positions used by onItemClicked still line up.
                adapter.removeItem(viewHolder as AccountFavoritesAdapter.ViewHolder)
                data = adapter.getItems()
            }

            override fun onChildDraw( c: Canvas,
                                      recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder,
                                      dX: Float,
                                      dY: Float,
                                      actionState: Int,
                                      isCurrentlyActive: Boolean
            ) {

                val itemView = viewHolder.itemView
                val itemHeight = itemView.height

                // Centering offset for the icon: for a 120 px row and a 48 px icon this gives (120
                // - 48) / 2 = 36 px of margin above and below it, reused as the gap from the row's
                // edge.
                val deleteIconMargin = (itemHeight - deleteIcon.intrinsicHeight) / 2

                // swiping to right
                if (dX > 0f) {
                    // Right swipe: the red fill runs from the row's left edge to x = dX, e.g. 0 to
                    // 200 for dX = 200 when the row starts at 0; the icon sits the margin in from
                    // the left edge.
                    swipeBackground.setBounds(
                        itemView.left,
                        itemView.top,
                        dX.toInt(),
                        itemView.bottom
                    )
                    // Calculate position of delete icon
                    deleteIcon.setBounds(
                            itemView.left + deleteIconMargin,
                            itemView.top + deleteIconMargin,
                            itemView.left + deleteIconMargin + deleteIcon.intrinsicWidth,
                            itemView.bottom - deleteIconMargin
                    )
                }
                else //swiping to left
                {
                    // Left swipe, also taken when dX is exactly 0: with dX = -200 on a row ending
                    // at 1080 the fill spans 880 to 1080, while at dX 0 the fill has no width.
                    swipeBackground.setBounds(
                        itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom
                    )

                    deleteIcon.setBounds(
                        itemView.right - deleteIconMargin - deleteIcon.intrinsicWidth,
                        itemView.top + deleteIconMargin,
                        itemView.right - deleteIconMargin,
                        itemView.bottom - deleteIconMargin
                    )
                }

                // Draw the red delete background
                swipeBackground.draw(c)

                // The clip below must apply only to the icon, so the canvas state is saved here
                // and restored before super draws the moving row.
                c.save()

                if (dX > 0f) {
                    // Clipping to the revealed strip hides whatever part of the icon is not yet
                    // uncovered, so it appears gradually as the row slides.
                    c.clipRect(itemView.left, itemView.top, dX.toInt(), itemView.bottom);
                }else {
                    c.clipRect(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom);
                }


                // Draw the delete icon
                deleteIcon.draw(c)

                c.restore();

                // Call superclass method for other behaviors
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
        // Attaches the callback; this is reached only when the early return above was not taken.
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(favoritesRecyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning from a detail activity re-reads the cache.
        loadData()
    }

    fun loadData(){
        // The outer coroutine runs on the main dispatcher so the adapter and views are touched
        // there; the launched job is assigned to job.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {

            // The cache read runs on the IO dispatcher, and the main coroutine suspends on await
            // until it finishes.
            val response = GlobalScope.async(DISPATCHER_IO){
                getCachedData(UserFavoritesResponse::class.java)
            }.await()

            // The fragment may have become inactive while waiting, so the result is dropped
            // instead of touching binding.
            if(!this@AccountFavoritesFragment.isActive)
                return@launch

            if(response != null)
            {
                // A null favorites list returns early, leaving the spinner visible and the
                // previous list in place; otherwise entries are sorted by name, e.g. Zeta, Alpha
                // becomes Alpha, Zeta.
                data = response.favorites?.sortedBy { it.name } ?: return@launch
                adapter.load(data)
                // The spinner hides only after a non-null response with a non-null favorites list.
                binding.spinner.setVisible(false)
            }
        })
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // position comes from the click listener and is read against data; a position outside
            // data throws IndexOutOfBoundsException, caught at the end of this method.
            val userFavorite: UserFavorite = data[position]

            // Sends an analytics event carrying the favorite's type, id, name and id2.
            Track.triggerEvent(mapOf(
                    "e1" to 25,
                    "e2" to userFavorite.type,
                    "e3" to userFavorite.id,
                    "e4" to userFavorite.name,
                    "e5" to userFavorite.id2))

            mplog("Clicked on ${userFavorite.name}  type: ${userFavorite.type}  ")

            // type is compared with each ProgramType's type value; an unmatched type falls to the
            // else branch.
            when(userFavorite.type) {
                ProgramType.EGiftCard.type -> {
                    // Gift cards match merchantIdentifier against id, and the first match opens
                    // its detail screen; when nothing matches, only a message is shown and no
                    // deletion is offered.
                    val gcMerchants = getCachedData(GetMerchantsByCategory::class.java)?.merchants?.filter {
                        it.merchant.merchantIdentifier == userFavorite.id
                    }
                    if(gcMerchants != null && gcMerchants.isNotEmpty())
                    {
                        val merchant = gcMerchants[0].merchant
                        activity?.startActivity<MPMerchantDetailActivity>(Pair("merchantName", merchant.merchantName),Pair("merchantID", merchant.merchantID),Pair("merchantUniversalIdentifier",merchant.merchantIdentifier),Pair("earnRate",merchant.earnRate))
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                    else
                    {
                        dialogHelper.showOkDialog(null, "Could not retrieve ${userFavorite.name}")
                    }
                }
                ProgramType.Shopping.type -> {
                    // Shopping ids are compared as strings, so merchantId 42 matches only the id
                    // "42", not "042".
                    val cachedOffers = getCachedData(GetAllStoresOffers::class.java)?.response?.filter {
                        it.merchantId.toString() == userFavorite.id
                    }
                    if(cachedOffers != null && cachedOffers.isNotEmpty())
                    {
                        requireActivity().startActivity<ShoppingStoreDetailActivity>(Pair("shoppingMerchant",cachedOffers[0]))
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                    else
                    {
                        onFavoriteDetailNotFound(userFavorite, "Could not find the selected offer from the active offers list. Would you like to remove this favorite item?")
                    }
                }
                ProgramType.Visa.type -> {
                    // Visa offers match on offerId, and the first match is passed whole to the
                    // detail activity.
                    val cachedOffers = getCachedData(VCNGetOffers::class.java)?.offers?.filter {
                        it.offerId == userFavorite.id
                    }

                    if(cachedOffers != null && cachedOffers.isNotEmpty())
                    {
                        activity?.startActivity<VisaOfferDetailActivity>(
                            Pair("VisaOffer",cachedOffers[0]))
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                    else
                    {
                        onFavoriteDetailNotFound(userFavorite, "Could not find the selected offer from the active offers list. Would you like to remove this favorite item?")
                    }
                }
                ProgramType.Button.type -> {
                    // Featured apps match on the merchant's id; a null merchant gives a null id,
                    // which cannot equal the favorite's id.
                    val cachedOffers = getCachedData(ButtonGetOffersResponse::class.java)?.buttonMerchants?.filter {
                        it.merchant?.id == userFavorite.id
                    }
                    if(cachedOffers != null && cachedOffers.isNotEmpty())
                    {
                        activity?.startActivity<ButtonMerchantDetailActivity>(
                            Pair("buttonMerchant",cachedOffers[0]))
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                    else
                    {
                        onFavoriteDetailNotFound(userFavorite, "Could not find the selected featured app. Would you like to remove this favorite item?")
                    }
                }
                ProgramType.Dining.type -> {
                    // Dining needs a numeric id for the API call; an id such as "abc" goes
                    // straight to the error dialog.
                    if(userFavorite.id.toIntOrNull() != null) {
                        val id = userFavorite.id.toInt()
                        // Dining detail is not read from a cache; it is fetched from the API while
                        // a progress dialog is shown.
                        GlobalScope.launch(DISPATCHER_MAIN) {
                            dialogHelper.showProgress(message = "Loading ${userFavorite.name}...");
                            val response = MileagePlusAPIV3.diningGetMerchantDetail(id).await()
                            // The progress dialog is hidden before the result is checked, so both
                            // success and failure close it.
                            dialogHelper.hideProgress();
                            val diningMerchant = response.response
                            // activity is checked as well, since the fragment may have been
                            // detached while the request was in flight.
                            if(diningMerchant != null && activity != null)
                            {
                                activity?.startActivity<DiningMerchantDetailActivity>(
                                    Pair("diningMerchant",diningMerchant))
                                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            }
                            else
                            {
                                dialogHelper.showOkDialog("Error","Could not load ${userFavorite.name} details. Please try again later.")
                            }
                        }
                    }
                    else {
                        dialogHelper.showOkDialog("Error", "Could not load ${userFavorite.name} details. Please try again later.")
                    }
                }
                else ->{
                    dialogHelper.showOkDialog(null, "Could not retrieve ${userFavorite.name}. Unsupported program.")
                }
            }
        }
        catch (e:IndexOutOfBoundsException){
            // Reached when position no longer fits data; the click then does nothing beyond
            // printing the stack trace.
            e.printStackTrace()
        }
    }
    /**
     * Offers to delete a favorite whose detail is missing from the cache. The favorite's type must
     * map to a ProgramType, because the delete call needs one; otherwise only an error dialog is
     * shown. After the dialog calls back, the delete request runs behind a progress dialog, and a
     * non-null response reports success and reloads the list.
     */
    private fun onFavoriteDetailNotFound( userFavorite: UserFavorite, errorMessage: String){
        userFavorite.type.getProgramType()?.let { programType ->
            dialogHelper.showOkCancelDialog("Error", errorMessage, "Delete it", "No") {
                // Launched on the main dispatcher so dialogs can be shown before and after the
                // suspended delete request.
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Removing ${userFavorite.name} from your favorites");
                    val response = MileagePlusAPIV3.deleteUserDataFavorite(userFavorite.id, null, programType).await()
                    // If isActive is false once the request returns, the coroutine stops here,
                    // before hideProgress, the result message and the reload.
                    if(!this@AccountFavoritesFragment.isActive)
                        return@launch
                    dialogHelper.hideProgress();
                    val userFavoritesResponse = response.response
                    if(userFavoritesResponse != null)
                    {
                        dialogHelper.showOkDialog(null, "Successfully removed ${userFavorite.name} from your favorites")
                        // Re-runs loadData so the list is rebuilt from the cached favorites.
                        loadData()
                    }
                    else
                    {
                        dialogHelper.showOkDialog(null, "Could not remove ${userFavorite.name} from your favorites")
                    }
                }
            }
        } ?: run {
            // Reached when getProgramType returns null, so no delete request is made.
            dialogHelper.showOkDialog(null, "Could not remove ${userFavorite.name} from your favorites")
        }
    }


}
