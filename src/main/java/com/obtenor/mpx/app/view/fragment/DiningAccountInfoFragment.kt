/*
 * Lists enrolled dining cards and adds new ones from a card scanner. The recycler view's adapter
 * wraps the shared EnrolledCard.enrolledCards list, so a scanned card is appended to that list and
 * the adapter is told to redraw. Tapping the image starts the scanner through activityLauncher,
 * whose callback hands the returned intent to onIntentResult. Item clicks index the same shared
 * list.
 */
package com.obtenor.mpx.app.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.DiningEnrolledCardListAdapter
import com.obtenor.mpx.app.databinding.FragmentDiningAccountInfoBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.EnrolledCard
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

class DiningAccountInfoFragment: BaseFragment(), OnItemClickListener {
    companion object {
        fun newInstance() = DiningAccountInfoFragment()
    }


    private var _binding: FragmentDiningAccountInfoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =  FragmentDiningAccountInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding =null
    }

    /**
     * Created on first use in onViewCreated; it holds the shared list itself, so the add in
     * onIntentResult shows up after notifyDataSetChanged.
     */
    val enrolledCardListAdapter: DiningEnrolledCardListAdapter by lazy {
        DiningEnrolledCardListAdapter(EnrolledCard.enrolledCards)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = enrolledCardListAdapter
        }.addOnItemClickListener(this)

        // These extras ask the scanner to hide its logo, require expiry and CVV and skip the
        // postal code.
        binding.moreOptionsImage.setOnClickListener {
            val intent =  Intent(activity, CardIOActivity::class.java)
            intent.putExtra("io.card.payment.hideLogo", true)
            intent.putExtra("io.card.payment.intentSenderIsPayPal", false)
            intent.putExtra("io.card.payment.requireExpiry", true)
            intent.putExtra("io.card.payment.requireCVV", true)
            intent.putExtra("io.card.payment.requirePostalCode", false)

            activityLauncher.launch(intent)
        }
    }

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. The scanner's card-info result and its cancel results reach onIntentResult. Other
     * result codes show nothing.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == CardIOActivity.RESULT_CARD_INFO || result.resultCode == CardIOActivity.RESULT_ENTRY_CANCELED || result.resultCode == Activity.RESULT_CANCELED) {
            this.onIntentResult(result.data)
        }
    }

    /**
     * The if branch yields Unit after a card is added, or false when the scan result is missing.
     * The else branch always yields false, and callers here ignore either value.
     */
    private fun onIntentResult(data: Intent?) =
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            // A missing or unreadable parcelable falls through to the elvis and adds nothing, with
            // no toast.
            data.getParcelableExtra<CreditCard>("io.card.payment.scanResult")
                    ?.run {
                        val message = this.redactedCardNumber
                        Toast.makeText(
                            requireActivity(), message, Toast.LENGTH_SHORT
                        ).show()
                        // lastIndex is read before the add, so with two cards it logs 1 and the
                        // new card lands at index 2.
                        mplog("Redacted cc: ${this.redactedCardNumber} lastIndex: ${EnrolledCard.enrolledCards.lastIndex}")
                        // Only the redacted card number is stored as the new entry.
                        EnrolledCard.enrolledCards.add(EnrolledCard(message))
                        enrolledCardListAdapter.notifyDataSetChanged()
            } ?: kotlin.run { false }
        } else {
            // Scan was canceled.
            val message = "Scan was canceled."
            // Also reached when data is null or lacks the scan extra, as on a plain cancel result.
            Toast.makeText(
                requireActivity(), message, Toast.LENGTH_SHORT
            ).show()
            false
        }

    /**
     * The position is used directly as an index into the shared list, which matches the adapter
     * because both hold the same list.
     */
    override fun onItemClicked(position: Int, view: View) {
        mplog("Clicked on ${EnrolledCard.enrolledCards[position].cardNumberLast4}")
    }


}
