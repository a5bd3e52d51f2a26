/*
 * Shows a list of nearby merchant locations read from locally cached geolocation data, with an
 * optional alert banner taken from stored preferences. onCreateView inflates the binding and
 * onViewCreated sets up the RecyclerView and the banner. onStart reads the cache on an IO
 * dispatcher, then updates the adapter, message text and spinner on the main dispatcher.
 * merchantLocations is the list that tapped positions index into, and the adapter holds its own
 * mutable copy of it. Tapping a row opens the merchant detail screen with that location's fields
 * as extras.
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
import com.obtenor.mpx.app.adapter.MPNearbyAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpNearbyBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MPNearbyFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentMpNearbyBinding? = null

    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding: FragmentMpNearbyBinding
        get() = _binding!!

    private var merchantLocations: List<MerchantLocationList> = emptyList()

    /**
     * Built on first access in onViewCreated, so it starts from whatever merchantLocations holds
     * then, which is empty on a first run; later data arrives through load.
     */
    private val adapter by lazy { MPNearbyAdapter(Glide.with(this), merchantLocations.toMutableList()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMpNearbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@MPNearbyFragment.adapter
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@MPNearbyFragment)
            }

            // A null message and an empty message both hide the banner; only a non-empty message
            // shows it.
            Prefs.alertMessageEGift?.let { message ->
                if (message.isNotEmpty()) {
                    binding.alertMessageContainer.visibility = View.VISIBLE
                    binding.alertMessageText.text = message
                } else {
                    binding.alertMessageContainer.visibility = View.GONE
                }
            } ?: run {
                binding.alertMessageContainer.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // The cache read runs on the IO dispatcher while the main coroutine suspends on await;
            // a missing cache entry or a null list both give null.
            val list = GlobalScope.async(DISPATCHER_IO) {
                getCachedData(GetMerchantGeoLocations::class.java)?.merchantLocationList
            }.await()

            // Checked again after the await because the fragment can change state while the read
            // is suspended; binding is touched only when this passes.
            if (this@MPNearbyFragment.isActive) {
                list?.let {
                    // Sends the list size as text, for example "0" for an empty list.
                    qmSendEvent(112, it.size.toString())
                    // An empty list sets the message but is still stored and loaded, so the
                    // adapter is cleared.
                    if (it.isEmpty()) binding.messageText.text = "No nearby merchants."
                    merchantLocations = it
                    adapter.load(merchantLocations.toMutableList())
                } ?: run {
                    binding.messageText.text = "No nearby merchants."
                }
                // Runs for both the null and non-null result, so the spinner is hidden either way.
                binding.spinner.setVisible(false)
            }
        })
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // merchantLocations and the adapter's copy share the same order, so the tapped
            // position maps to this entry; a stale position throws and is caught below.
            val locationData = merchantLocations[position]
            mplog("### earn rate passing: ${locationData.merchantLocation.earnRate}")
            activity?.startActivity<MPMerchantDetailActivity>(
                    "MerchantLocationList" to locationData,
                    "merchantName" to locationData.merchantLocation.merchantName,
                    "merchantID" to locationData.merchantLocation.merchantID,
                    "merchantUniversalIdentifier" to locationData.merchantLocation.merchantIdentifier,
                    "earnRate" to locationData.merchantLocation.earnRate
            )
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = MPNearbyFragment()
    }
}
