/*
 * Shows the user's stored payment cards in a RecyclerView and lets them add a card, update one, or
 * make one the default, talking to MileagePlusAPIV3 on the main dispatcher. Tapping a row builds a
 * bottom sheet whose actions either launch MPAddEditFOPActivity through activityLauncher or call
 * storeAsDefaultFOP. A returned result carrying "FOPID" triggers another load. Both network paths
 * keep their coroutine in job and stop before touching views once isActive is false. The data list
 * and the adapter must stay in step, because taps are resolved by indexing data.
 */
package com.obtenor.mpx.app.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.FOPAdapter
import com.obtenor.mpx.app.adapter.isOnlineAuthCodeExpired
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpCreditCardsBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.BottomMenuItem
import com.obtenor.mpx.app.model.api.mpx.FOPList
import com.obtenor.mpx.app.view.activity.BaseActivity
import com.obtenor.mpx.app.view.activity.MPAddEditFOPActivity
import com.obtenor.mpx.app.view.custom.BottomSheetMenu
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

class MPCreditCardsFragment: BaseFragment(), OnItemClickListener {
    companion object {
        fun newInstance() = MPCreditCardsFragment()
    }

    private var _binding: FragmentMpCreditCardsBinding? = null
    /**
     * Holds the rows the adapter shows; onItemClicked looks up the tapped card here by position,
     * so it is replaced every time the adapter is reloaded.
     */
    private var data = listOf<FOPList>().toMutableList()
    /**
     * Created on first use in onViewCreated with the list data held at that moment; later lists
     * reach it only through adapter.load.
     */
    private val adapter by lazy { FOPAdapter(data) }
    private lateinit var bottomSheetMenu: BottomSheetMenu
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMpCreditCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addButton.setOnClickListener {
            val intent = Intent(activity, MPAddEditFOPActivity::class.java)
            // The result arrives in activityLauncher, so the list reloads only if the add screen
            // reports an FOPID.
            activityLauncher.launch(intent)
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }

        val list = binding.recyclerView
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        list.addOnItemClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Loading here refreshes the list each time the fragment starts, including on return from
        // the add/edit screen.
        loadData()
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment reaches STARTED.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                onIntentResult(result.data)
            }
        }

    private fun onIntentResult(data: Intent?) {
        // A RESULT_OK without an FOPID extra leaves the list as it is.
        if (data?.getStringExtra("FOPID") != null) {
            loadData()
        }
    }

    /**
     * If data has shrunk since the row was drawn, the IndexOutOfBoundsException is caught and no
     * menu appears.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            activity?.let { fragmentActivity ->
                val fop = data[position].fop
                val items = mutableListOf(BottomMenuItem(R.drawable.ic_credit_card_black_24dp, "Update this card") {
                    val intent = Intent(activity, MPAddEditFOPActivity::class.java)
                    intent.putExtra("FOP", fop)

                    activityLauncher.launch(intent)
                    activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    bottomSheetMenu.hide()
                })

                // The default option is offered only for cards that are not already the default
                // and have a non-null fopId.
                if (!fop.isDefaultMileagePlusWallet) {
                    fop.fopId?.let {
                        items.add(BottomMenuItem(R.drawable.ic_check_circle_black_24dp, "Set as default card") {
                            storeAsDefaultFOP(it)
                            bottomSheetMenu.hide()
                        })
                    }
                }
                // A new menu replaces the field on each tap; the item lambdas hide whatever menu
                // the field holds when they run.
                bottomSheetMenu = BottomSheetMenu(fragmentActivity, items)
                bottomSheetMenu.show()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun loadData() {
        // The coroutine lives in GlobalScope and can outlive the view, so the isActive check after
        // the await is what keeps a late reply away from a released binding.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.getFOPList().await()

            if (!this@MPCreditCardsFragment.isActive) return@launch
            response.exception?.let {
                mplog("[ERROR] getFOPList: $it")
            } ?: run {
                response.response?.fopList?.let { fopList ->
                    qmSendEvent(115, fopList.size.toString())
                    data = fopList.toMutableList()
                    adapter.load(data)
                }
            }
            // Reached on both success and error, so the spinner is hidden once any reply arrives
            // while the fragment is active.
            binding.addButton.setVisible(true)
            binding.spinner.setVisible(false)
        })
    }

    fun storeAsDefaultFOP(fopId: String) {
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Setting as default")
            val response = MileagePlusAPIV3.storeAsDefaultFOP(fopId).await()

            if (!this@MPCreditCardsFragment.isActive) return@launch
            dialogHelper.hideProgress()
            response.exception?.let { exception ->
                if (exception.isOnlineAuthCodeExpired()) {
                    // Without a BaseActivity host the re-authentication is skipped and the response is still handled
                    (activity as? BaseActivity)?.let { baseActivity ->
                        baseActivity.showSSOWebViewModal(true) {
                            if (it.success) { storeAsDefaultFOP(fopId) }
                        }
                        return@launch
                    }
                } else {
                    dialogHelper.showOkDialog(message = exception.error())
                    return@launch
                }
            }

            // The list is fetched again only when the reply carries an fopId, so the default
            // marker shown comes from the server.
            response.response?.let {
                it.fopId?.let {
                    val response = MileagePlusAPIV3.getFOPList(true).await()

                    if (!this@MPCreditCardsFragment.isActive) return@launch

                    response.exception?.let { requireActivity().alert(it.error(), "Error retrieving your gift cards") }
                    ?: run {
                        response.response?.fopList?.let { fopList ->
                            data = fopList.toMutableList()
                            // The adapter gets fopList while data gets a copy; row taps read data,
                            // whose order matches.
                            adapter.load(fopList)
                            Toast.makeText(requireActivity(), "Success!", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }
}
