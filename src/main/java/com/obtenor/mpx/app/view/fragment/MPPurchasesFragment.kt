/*
 * Shows the user's active gift cards in a RecyclerView and opens a detail screen for the tapped
 * card. On each resume, a coroutine on the main dispatcher fetches the cards, stores them in data
 * and loads them into the adapter. A tap records posClicked and requests a bar code before it
 * starts MPGiftCardActivity. If that request leads to re-authentication,
 * isWaitingForReAuthentication is set, and the Otto handlers either retry the same card or show an
 * error once the outcome event arrives.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPPurchasesAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpPurchasesBinding
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.OnReAuthCancelEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.GiftCard
import com.obtenor.mpx.app.view.activity.BaseActivity
import com.obtenor.mpx.app.view.activity.MPGiftCardActivity
import com.obtenor.mpx.app.view.activity.MPMainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Locale

class MPPurchasesFragment : BaseFragment(), OnItemClickListener {

  private var _binding: FragmentMpPurchasesBinding? = null
  /**
   * This accessor throws if it is used outside the span from onCreateView to onDestroyView, so
   * asynchronous code must reach it only while the view still exists.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {

    _binding = FragmentMpPurchasesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here keeps the fragment from holding the destroyed view tree while it
    // stays in the back stack.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding.recyclerView) {
      layoutManager = LinearLayoutManager(activity)
      // The lazy adapter is created on first access here, from whatever data holds at that moment,
      // which is normally the empty list; fetched cards arrive later through adapter.load.
      adapter = this@MPPurchasesFragment.adapter
      addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
      addOnItemClickListener(this@MPPurchasesFragment)
    }

  }

  companion object {
    fun newInstance(): MPPurchasesFragment {
      return MPPurchasesFragment()
    }
  }

  override fun onResume() {
    super.onResume()
    // The list reloads on every resume, so returning from the gift card screen fetches the cards
    // again.
    loadData()
  }

  private fun loadData() {
    GlobalScope.launch(DISPATCHER_MAIN) {
      val rsp = MileagePlusAPIV3.getActiveGiftCards().await()
      // The response can arrive after the fragment has left the screen, so requireActivity and
      // binding are touched only behind this check.
      if (isActive) {
        if (rsp.exception != null) {
          Toast.makeText(requireActivity(), rsp.exception?.message + " 2", Toast.LENGTH_SHORT).show()
          (activity as? BaseActivity)?.onMPAPIServiceException(rsp.exception)
        } else {

          val activeGiftCards = rsp.response
          val giftCards = activeGiftCards?.giftCards
          if (giftCards != null) {
            // data must be replaced before the adapter is loaded, because goToGiftCardView looks
            // up the clicked card in data by its list position.
            data = giftCards

            mplog("Purchases: ${data.size} purchases")
            qmSendEvent(113, "${data.size}")
            adapter.load(data)
            // The empty-list message is only ever shown here, never hidden again.
            if (data.isEmpty()) {
              binding.noPurchasesText.setVisible(true)
            }
          }
        }
        // The spinner is hidden after both the error path and the success path, including when
        // giftCards is null.
        binding.spinner.setVisible(false)
      }
    }

  }

  @Subscribe
  fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
    // The event is acted on only if this fragment is the one waiting for re-authentication.
    if (isActive && isWaitingForReAuthentication) {
      goToGiftCardView()
      isWaitingForReAuthentication = false
    }
  }

  @Subscribe
  fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
    mplog("onReAuthenticationEvent: $event clickedPosition: $posClicked isWaitingForReAuthentication=$isWaitingForReAuthentication")
    if (isWaitingForReAuthentication) {
      // On success, the card at the stored posClicked is requested again.
      if (event.success)
        goToGiftCardView()
      else
        dialogHelper.showOkDialog(message = event.exception?.message
                ?: "Authentication failed. Please try re-logging into the app.")

      // The flag is cleared for either outcome, so a later authentication event cannot reopen a
      // card.
      isWaitingForReAuthentication = false
    }
  }

  var isWaitingForReAuthentication = false

  var posClicked = 0

  private fun goToGiftCardView() {
    try {
      // If the list has changed since the tap, this lookup throws IndexOutOfBoundsException, which
      // the catch below handles; the launched block runs later, outside that try.
      val purchase = data[posClicked].giftCard
      GlobalScope.launch(DISPATCHER_MAIN) {
        dialogHelper.showProgress(message = "Loading ${purchase.merchantName} gift card")
        val rsp = MileagePlusAPIV3.generateBarCode(purchase.giftCardID, purchase.merchantID).await()
        if (rsp.exception == null) {
          dialogHelper.hideProgress()
          val genBarCodeData = rsp.response
          val giftCardNum = genBarCodeData?.giftCardNumber
          // A usable card number must be non-empty and must not be the literal text null in any
          // letter case.
          if (genBarCodeData != null && !giftCardNum.isNullOrEmpty()
                  && giftCardNum.toLowerCase(Locale.ROOT) != "null"
          )
          {
            // If the fragment is detached when the call returns, the launch exits here without
            // starting the activity; the progress dialog has already been hidden.
            AnkoInternals.internalStartActivity(activity ?: return@launch, MPGiftCardActivity::class.java, arrayOf(
                    "merchantName" to purchase.merchantName,
                    "merchantID" to purchase.merchantID,
                    "merchantUniversalIdentifier" to purchase.merchantIdentifier,
                    "balance" to purchase.balance,
                    "giftCardID" to purchase.giftCardID,
                    "merchantTerms" to purchase.merchantTerms,
                    "generateBarCode" to genBarCodeData
            ))
            activity?.overridePendingTransition(
                    R.anim.activity_left_in,
                    R.anim.activity_left_out
            )
          }
          else {
            dialogHelper.showOkDialog("Error", getStr(R.string.error_message_error_loading_gift_card))
          }
        } else {
          // Only an explicit false result shows the error below; a null result, which happens when
          // the activity is not an MPMainActivity, falls into the waiting branch.
          val hasReAuthDisplayed = (activity as? MPMainActivity)?.onMPAPIServiceException(rsp.exception ?: return@launch)
          if (hasReAuthDisplayed == false) {
            dialogHelper.hideProgress()
            dialogHelper.showOkDialog(message = "Error retrieving gift card. " + getStr(R.string.error_message_contact_customer_support))
          } else {
            // The progress dialog stays up while waiting; OnReAuthCancelEvent hides it if
            // re-authentication is cancelled.
            isWaitingForReAuthentication = true
          } //This is to prevent errors from showing before the re-auth happens

        }

      }

    } catch (e: IndexOutOfBoundsException) {
      e.printStackTrace()
    }
  }

  override fun onItemClicked(position: Int, view: View) {
    // The position is kept so the re-authentication handlers can retry the same card.
    posClicked = position

    goToGiftCardView()
  }

  @Subscribe
  fun OnReAuthCancelEvent(event: OnReAuthCancelEvent){
    dialogHelper.hideProgress()
  }

  var data = emptyList<GiftCard>()
  val adapter by lazy {
    MPPurchasesAdapter(data.toMutableList())
  }
}
