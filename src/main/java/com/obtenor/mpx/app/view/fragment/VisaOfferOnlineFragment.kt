/*
 * Shows an offer's merchant name and its first web location, and opens that site in another app
 * once the user confirms a dialog. newInstance passes the offer as a parcelable argument and
 * onCreate reads it back. onViewCreated binds every view, and onDestroyView releases the binding.
 */
package com.obtenor.mpx.app.view.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.databinding.FragmentVisaOfferOnlineBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.visa.Offer

class VisaOfferOnlineFragment : BaseFragment() {

    private var _binding: FragmentVisaOfferOnlineBinding? = null
    /**
     * Throws if it is touched outside the span between onCreateView and onDestroyView.
     */
    private val binding: FragmentVisaOfferOnlineBinding
        get() = _binding!!

    private var offer: Offer? = null

    companion object {
        fun newInstance(offer: Offer): VisaOfferOnlineFragment {
            return VisaOfferOnlineFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable("VisaOffer", offer)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offer = arguments?.getParcelable("VisaOffer")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVisaOfferOnlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing offer argument leaves every view unbound.
        offer?.let { offer ->
            with(binding) {

                nameLabel.text = offer.merchantName

                // Only the first web location is used. The fallback runs when locations or web is
                // null. An empty web list makes the if yield Unit, so the fallback is skipped and
                // the label and button keep their layout state.
                offer.locations?.web?.let { locations ->
                    if (locations.isNotEmpty()) locations[0].let { location ->

                        urlLabel.text = location.website

                        binding.openLinkButton.setOnClickListener {
                            // The site opens only from cb, the callback tied to the Continue
                            // button, so cancelling the dialog leaves the user here.
                            dialogHelper.showOkCancelDialog(
                                title = "Continue to site",
                                message = "Would you like to continue to ${offer.merchantName}?" +
                                        "<br><br>Once at the offer site, be sure to make a qualifying purchase using your enrolled United Chase Visa Card at checkout to earn miles.",
                                okay = "Continue",
                                cb = {
                                    try {
                                        // ACTION_VIEW lets the system pick an app for the address.
                                        // If no app can handle it, the exception is logged and
                                        // nothing opens.
                                        this@VisaOfferOnlineFragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location.website)))
                                    } catch (e: ActivityNotFoundException) {
                                        mplog("[EXCEPTION] loadInBrowser activity not found.")
                                    }
                                }
                            )
                        }

                    }
                } ?: run {
                    urlLabel.text = "No website"
                    // Hidden because no click listener is set on this path, so a visible button
                    // would do nothing.
                    binding.openLinkButton.setVisible(false)
                }
            }
        }
    }
}
