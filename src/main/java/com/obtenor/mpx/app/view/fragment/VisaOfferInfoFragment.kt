/*
 * Shows one offer's description, a list of the user's enrolled cards, and a terms line whose link
 * opens MPLegalActivity. newInstance stores the offer in the arguments and onCreate reads it back.
 * onViewCreated binds the offer and wires the list. onStart reloads the cards from Prefs each time
 * the fragment starts. The view binding exists only between onCreateView and onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaEnrolledCardListAdapter
import com.obtenor.mpx.app.databinding.FragmentVisaOfferInfoBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import org.jetbrains.anko.internals.AnkoInternals

class VisaOfferInfoFragment : BaseFragment(), OnItemClickListener {

    /**
     * Held only while the view exists, so the binding getter throws if it is used before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentVisaOfferInfoBinding? = null
    private val binding: FragmentVisaOfferInfoBinding
        get() = _binding!!

    private lateinit var linearLayoutManager: LinearLayoutManager
    private var offer: Offer? = null

    /**
     * Starts empty. onStart replaces it with a fresh copy of the saved cards, and click positions
     * index whichever list it holds then.
     */
    private var enrolledCards = emptyList<String>().toMutableList()

    /**
     * Built on first use in onViewCreated from the still-empty list, so later data reaches it only
     * through load.
     */
    private val adapter: VisaEnrolledCardListAdapter by lazy {
        VisaEnrolledCardListAdapter(Glide.with(this), enrolledCards)
    }

    companion object {
        /**
         * Passing the offer through the arguments under the "VisaOffer" key lets it survive the
         * fragment being recreated, because onCreate reads it back from there.
         */
        fun newInstance(offer: Offer): VisaOfferInfoFragment = VisaOfferInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("VisaOffer", offer)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offer = arguments?.getParcelable("VisaOffer")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVisaOfferInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so that a destroyed view hierarchy is not kept while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no offer argument nothing is bound, and every view keeps its layout defaults.
        offer?.let { offer ->
            with(binding) {

                offerDescriptionLabel.text = offer.description

                with(recyclerView) {

                    linearLayoutManager = LinearLayoutManager(activity)
                    layoutManager = LinearLayoutManager(activity)

                    addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))

                    adapter = this@VisaOfferInfoFragment.adapter
                    addOnItemClickListener(this@VisaOfferInfoFragment)
                }

                val string = SpannableString(getStr(R.string.visa_offer_detail_subject_to_terms))
                string.withClickableSpan("terms and conditions") {
                    // The click action starts MPLegalActivity with the legal page address and a
                    // title as extras.
                    AnkoInternals.internalStartActivity(requireActivity(), MPLegalActivity::class.java, arrayOf(
                            "legalUrl" to "https://assets.example/v2/legals/vcn_termsandconditions.html",
                            "title" to getStr(R.string.united_visa_rewards)
                    ))
                    // Called right after starting the activity so the left-in and left-out
                    // animations apply to this transition.
                    activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
                termsLabel.setText(SpannableStringBuilder(string), TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod the clickable span would not receive taps. The
                // transparent highlight hides the tap color over the link.
                termsLabel.movementMethod = LinkMovementMethod.getInstance()
                termsLabel.highlightColor = Color.TRANSPARENT

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the legal screen reloads the cards. A null pref
        // leaves the current list and adapter as they were.
        Prefs.vcnEnrolledCards?.let { enrolled ->
                enrolledCards = enrolled.toMutableList()
                adapter.load(enrolledCards)
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        // A tap only logs the card; nothing else reacts to it.
        mplog("Clicked on ${enrolledCards[position]}")
    }
}
