/*
 * Shows merchant offers that earn extra miles as a vertical list, fetched again each time the
 * fragment starts. The view binding is set in onCreateView and cleared in onDestroyView.
 * onViewCreated wires the recycler view to a lazily built adapter. onStart launches a coroutine
 * that loads the offers, sorts them by merchant name, stores them in offers and pushes them into
 * the adapter. A tap looks up that same offers list by position and opens the detail activity.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingExtraMileOffersAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentShoppingExtraMileOffersBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse
import com.obtenor.mpx.app.view.activity.ShoppingOfferDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity

/** Provides a list of shopping extra miles offers. */
class ShoppingExtraMileOffersFragment : BaseFragment(), OnItemClickListener {
  companion object {
    @Suppress("KDocMissingDocumentation")
    fun newInstance() = ShoppingExtraMileOffersFragment()
  }

  private var _binding: FragmentShoppingExtraMileOffersBinding? = null
  /**
   * Throws if read outside the window between onCreateView and onDestroyView, because _binding is
   * null there.
   */
  private val binding get() = _binding!!
  /**
   * Holds the sorted list given to the adapter, so a clicked position maps to the offer shown at
   * that row.
   */
  private var offers: List<ShoppingResponse> = emptyList()
  /**
   * First built in onViewCreated while offers is still empty, so rows appear only after load is
   * called.
   */
  private val adapter by lazy { ShoppingExtraMileOffersAdapter(Glide.with(this), offers.toMutableList()) }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
    FragmentShoppingExtraMileOffersBinding.inflate(inflater, container, false).also { _binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, any binding access, including from the coroutine started in onStart, throws.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // View content of valid activity.
    activity?.let {
      with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(it)
        adapter = this@ShoppingExtraMileOffersFragment.adapter
        addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.VERTICAL))
        addOnItemClickListener(this@ShoppingExtraMileOffersFragment)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Started in GlobalScope, so the fragment's lifecycle does not cancel it; its handle is stored
    // in job.
    job = (GlobalScope.launch(DISPATCHER_MAIN) {
      // Get shopping extra miles offers from the API and update the adapter.
      MileagePlusAPIV3.shoppingGetExtraMilesOffers().await().response?.response?.let {
        // Offers with a null merchant name sort first, so names B, null, A become null, A, B.
        offers = it.toMutableList().sortedBy { it.merchant?.name }.toList()
        // Sends the offer count as text, for example "12" for twelve offers.
        qmSendEvent(116, offers.size.toString())
        adapter.load(offers)
      }

      // The spinner is hidden even when the response holds no offers.
      binding.spinner.setVisible(false)
    })
  }

  override fun onItemClicked(position: Int, view: View) {
    try {
      // Open offer details view.
      with(offers[position]) {
        startActivity<ShoppingOfferDetailActivity>("shoppingOfferDetail" to ShoppingOfferDetail(
          merchant?.name,
          id,
          clickUrl,
          couponCode,
          offerDetails,
          merchant?.disclaimer,
          merchant?.rebate?.value,
          merchant?.rebate?.currency,
          merchant?.rebate?.originalValue,
          disclaimer,
          merchant?.logoUrls?.w120h60,
          merchant?.rebate?.prefix
        ))
        // Applies the slide animation to the activity transition that startActivity just began.
        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
      }
    } catch (ioobe: IndexOutOfBoundsException) {
      ioobe.printStackTrace()
    }
  }
}
