/*
 * Shows the user's dining cards as a list and lets a tap enroll or unenroll a card. loadCards
 * builds the rows by merging the enrolled cards stored in Prefs with the cached saved payment
 * cards, then hands them to the adapter. onStart calls it each time the fragment starts.
 * onItemClicked reads the card at the tapped position in enrolledCards, so that list and the
 * adapter must stay in the same order. It calls the enroll or unenroll API, then fetches the card
 * list again to confirm the result before updating the row flags and the empty-state label.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.DiningCardsToEnrollAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningEnrolledCardsBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.dining.DiningCard
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Implements OnItemClickListener so the RecyclerView click extension can send row taps to
 * onItemClicked.
 */
class DiningEnrolledCardsFragment : BaseFragment(), OnItemClickListener {

    companion object {
        fun newInstance() =
            DiningEnrolledCardsFragment()
    }

    private var _binding: FragmentDiningEnrolledCardsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    internal val binding: FragmentDiningEnrolledCardsBinding get() = _binding!!

    private var getFOPList: GetFOPList? = null
    /**
     * Rows in display order, replaced on each loadCards; onItemClicked indexes into it by adapter
     * position.
     */
    private var enrolledCards: MutableList<DiningCard> = mutableListOf()
    /**
     * Lazy so Glide.with(this) runs on first use in onViewCreated, when the fragment is attached;
     * later lists reach the adapter through load.
     */
    private val adapter: DiningCardsToEnrollAdapter by lazy {
        DiningCardsToEnrollAdapter(Glide.with(this), enrolledCards)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDiningEnrolledCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            cardRecyclerView.layoutManager = LinearLayoutManager(activity)
            cardRecyclerView.adapter = adapter
            cardRecyclerView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
            // Row taps arrive at onItemClicked with the tapped position.
            cardRecyclerView.addOnItemClickListener(this@DiningEnrolledCardsFragment)

            // These strings carry HTML markup, so they go through fromHtml before display.
            diningEnrolledCardsBodyLabel.text = getStr(R.string.dining_enrolled_cards_body).fromHtml()
            visaOffersTermsLink.text = getStr(R.string.dining_read_terms_of_use).fromHtml()
            privacyPolicyLinkLabel.text = getStr(R.string.dining_read_privacy_policy).fromHtml()

            visaOffersTermsLink.setOnClickListener {
                // Opens the legal screen, passing the page address and title as intent extras,
                // then plays the slide-in animation.
                activity?.startActivity<MPLegalActivity>(
                    "legalUrl" to "https://support.rewards-portal.example/hc/en-us/articles/360000662228-Terms-of-use",
                    "title" to "MileagePlus Dining Terms"
                )
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

            privacyPolicyLinkLabel.setOnClickListener {
                activity?.startActivity<MPLegalActivity>(
                    "legalUrl" to "https://support.rewards-portal.example/hc/en-us/articles/360000662948-Privacy-policy",
                    "title" to "MileagePlus Dining Privacy Policy"
                )
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen rebuilds the rows from Prefs and the
        // cache.
        loadCards()
    }

    fun loadCards() {
        // Runs on the main dispatcher; the handle is kept in job.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // If Prefs holds no result, enrolledCards keeps the rows from the previous load.
            Prefs.diningGetCards?.result?.let {
                enrolledCards = it.toMutableList()
            }
            // The cache read runs on the IO dispatcher and is awaited. A null result skips the
            // merge, leaving only the enrolled cards.
            getFOPList = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetFOPList::class.java) }.await()

            val fopList = getFOPList?.fopList
            mplog("fopList: ${fopList?.size} cards  enrolledCards: ${enrolledCards.size}")
            var enrolledProfileCardsCount = 0

            //Combine enrolled cards with user's existing card list
            if (fopList != null) {

                // Mark cards that are not in the profile as dining-only
                enrolledCards.forEach {
                    // A card is dining-only when no saved payment card has a maskedCardNumber
                    // equal to its lastFourDigits. onItemClicked refuses to unenroll such cards.
                    it.isDiningOnly = !fopList.any { card ->
                        card.fop.maskedCardNumber == it.lastFourDigits
                    }
                }

                for (fop in fopList) {
                    val fopCard = fop.fop
                    // A match needs the same last four digits and the same first character of card
                    // type. For example, enrolled ("Visa", 1234) matches saved ("VISA", 1234), but
                    // ("Mastercard", 1234) does not. An empty or null type never matches.
                    val found = enrolledCards.any {
                        it.lastFourDigits == fopCard.maskedCardNumber
                                && !it.cardType.isNullOrEmpty()
                                && !fopCard.cardType.isNullOrEmpty()
                                && it.cardType?.get(0) == fopCard.cardType?.get(0)
                    }

                    if (found) {
                        enrolledProfileCardsCount++
                    }

                    // Unexpired saved cards with no match are appended as unselected rows that can
                    // be enrolled. Expired unmatched cards are left out, and matched cards are not
                    // added twice.
                    if (!fopCard.isExpired && !found) {
                        val matchingCard = DiningCard(
                            fopCard.cardType,
                            fopCard.maskedCardNumber)
                        matchingCard.isSelected = false
                        enrolledCards.add(matchingCard)
                    }
                }
                mplog("enrolledCards: ${enrolledCards.size}")
            }

            // Reports how many saved payment cards were already enrolled, sent as a string.
            qmSendEvent(119, enrolledProfileCardsCount.toString())

            adapter.load(enrolledCards)

            // The empty-state label shows whenever no row is selected, even if unselected saved
            // cards are listed.
            binding.noEnrolledCardsLabel?.setVisible(enrolledCards.none {
                it.isSelected
            })
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // A stale position throws IndexOutOfBoundsException, which the catch below absorbs, so
            // the tap is ignored.
            val card = enrolledCards[position]
            // isLoading blocks a second request for the same card while one is still running.
            if (card.isLoading) {
                requireActivity().toast("Please wait while we process your previous request")
            } else {
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    if (card.isSelected) {
                        // Dining-only cards only get an error dialog; no request is sent.
                        if (card.isDiningOnly) {
                            dialogHelper.showOkDialog(null, getStr(R.string.unenroll_dining_only_card_error))
                        } else {
                            val cardId = card.id
                            // Without a server id no request is made and the tap does nothing.
                            if (cardId != null) {

                                // The row is redrawn before the network calls so it shows the
                                // pending state.
                                card.isLoading = true
                                adapter.notifyItemChanged(position)

                                val unenrollCardResponse = MileagePlusAPIV3.diningUnenrollCard(cardId).await()
                                // The card list is fetched again so success can be checked against
                                // the server's current enrollments.
                                val getCardsResponse = MileagePlusAPIV3.diningGetCards().await()
                                val cards = getCardsResponse.response?.result

                                // Guards the UI work below, which uses binding and
                                // requireActivity, after the suspended calls return.
                                if (isActive) {
                                    val foundCard = cards?.filter {
                                        it.lastFourDigits == card.lastFourDigits
                                    }
                                    // Success needs a non-null unenroll result and the card's
                                    // digits missing from the refreshed list. A null refreshed
                                    // list counts as failure because foundCard is then null.
                                    if (unenrollCardResponse.response?.result != null && foundCard?.isEmpty() == true) {
                                        card.isSelected = false
                                        card.isLoading = false
                                        adapter.notifyItemChanged(position)
                                        requireActivity().toast("Successfully unenrolled card ending in ${card.lastFourDigits}.")
                                    } else {
                                        card.isLoading = false
                                        adapter.notifyItemChanged(position)
                                        dialogHelper.showOkDialog("Error unenrolling card. Please try again later.")
                                    }

                                    binding.noEnrolledCardsLabel?.setVisible(enrolledCards.none {
                                        it.isSelected
                                    })
                                }
                            }
                        }
                    } else {
                        // An unselected card is enrolled by its last four digits.
                        val cardNumber = card.lastFourDigits
                        if (cardNumber != null) {

                            card.isLoading = true
                            adapter.notifyItemChanged(position)

                            // The add response itself is not inspected; success is judged only by
                            // whether the refreshed list contains these digits.
                            MileagePlusAPIV3.diningAddCard(listOf(cardNumber)).await()
                            val getCardsResponse = MileagePlusAPIV3.diningGetCards().await()
                            val cards = getCardsResponse.response?.result

                            if (isActive) {
                                val foundCard = cards?.filter {
                                    it.lastFourDigits == cardNumber
                                }

                                if (foundCard?.isNotEmpty() == true) {
                                    // Copies the server's type and id onto the row; the id is what
                                    // a later unenroll sends.
                                    card.cardType = foundCard[0].cardType
                                    card.id = foundCard[0].id
                                    card.isLoading = false
                                    card.isSelected = true
                                    adapter.notifyItemChanged(position)
                                    requireActivity().toast("Successfully enrolled card ending in $cardNumber.")
                                    // At least this card is now selected, so the empty-state label
                                    // is hidden directly.
                                    binding.noEnrolledCardsLabel?.setVisible(false)
                                } else {
                                    card.isLoading = false
                                    adapter.notifyItemChanged(position)
                                    requireActivity().toast("Error enrolling card ending in $cardNumber.")
                                }
                            }
                        }
                    }
                }
            }

        } catch (ex: IndexOutOfBoundsException) {
            // Catches only a bad position from the lookup above; errors thrown later inside the
            // launched coroutine do not reach this handler.
            ex.printStackTrace()
        }
    }
}
