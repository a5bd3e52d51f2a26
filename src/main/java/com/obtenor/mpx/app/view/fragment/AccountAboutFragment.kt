/*
 * Shows the account About screen as a list of legal, FAQ and rating links, and opens the tapped
 * link the way its link type asks. getItems builds the list once, when the fragment object is
 * constructed, from a fixed set of entries plus groups added for each program whose state in Prefs
 * is on. The lazily made adapter and the click handler both read that same aboutItems list, so a
 * tapped position maps straight to the entry shown there. View binding exists only from
 * onCreateView to onDestroyView, and onViewCreated wires the recycler view to the adapter and
 * click listener within that window.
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
import com.obtenor.mpx.app.adapter.AccountAboutAdapter
import com.obtenor.mpx.app.databinding.FragmentAccountAboutBinding
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ResourceLinkType
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.loadAppStore
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.AccountAboutItem
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import org.jetbrains.anko.startActivity

class AccountAboutFragment : BaseFragment(), OnItemClickListener {

    // The view binding for this fragment
    private var _binding: FragmentAccountAboutBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Built during construction, so the Prefs program states are read once; a later state change
     * shows only in a new fragment instance. Click positions index into this list.
     */
    private var aboutItems = getItems()

    // The adapter used to load the items in the about recycler view
    private val adapter by lazy {

        // Created on first use in onViewCreated and then kept by the fragment, so a recreated view
        // gets the same adapter. Glide.with(this) ties image loads to this fragment's lifecycle.
        AccountAboutAdapter(
                Glide.with(this),
                aboutItems
        )
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Access the view using view binding
        _binding = FragmentAccountAboutBinding.inflate(inflater, container, false)

        // Return the view
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is set up when the fragment has no host activity. The activity serves as the
        // context for the layout manager and the divider.
        activity?.apply {

            binding.aboutRecyclerView.apply {

                // Set the layout manager
                layoutManager = LinearLayoutManager(activity)

                // Connect the adapter to the recycler view
                adapter = this@AccountAboutFragment.adapter

                // Add a divider between recycler view items
                addItemDecoration(DividerItemDecoration(
                        activity,
                        LinearLayoutManager.VERTICAL
                ))

                // Handle clicking an item
                addOnItemClickListener(this@AccountAboutFragment)
            }
        }
    }

    /**
     * Returns the seven fixed entries first, then appends groups in a fixed order: Shopping (3),
     * Dining (3), Featured Apps (1), Hotel Deals (3). With every program on the list has 7+3+3+1+3
     * = 17 entries. With only Dining on it has 10, and position 7 is the Dining terms entry.
     * Entries without a resourceLinkType take that property's default from AccountAboutItem.
     */
    private fun getItems(): MutableList<AccountAboutItem> {

        // Add the static elements of the recycler view
        val items = mutableListOf(
                AccountAboutItem(
                        name = "Rate us in the Google Play Store",
                        resource = "com.obtenor.mpx.app",
                        resourceLinkType = ResourceLinkType.APP_STORE
                ),
                AccountAboutItem(
                        name = "United MileagePlus X terms and conditions",
                        resource = "https://assets.rewards-app.example/v2/legals/mpx_termsandconditions.html"
                ),
                AccountAboutItem(
                        name = "United MileagePlus X privacy policy",
                        resource = "https://assets.rewards-app.example/v2/legals/mpx_privacypolicy.html"
                ),
                AccountAboutItem(
                        name = "MileagePlus program rules",
                        resource = "https://assets.rewards-app.example/v2/legals/mp_programrules.html"
                ),
                AccountAboutItem(
                        name = "United Customer data privacy policy",
                        resource = "https://www.airline.example/privacy",
                        resourceLinkType = ResourceLinkType.BROWSER
                ),
                AccountAboutItem(
                        iconResource = R.drawable.home_icon_egift,
                        name = "Gift card notice",
                        resource = "https://assets.rewards-app.example/v2/legals/mpgc_giftcard_notice.html"
                ),
                AccountAboutItem(
                        name = "eGift card FAQs",
                        resource = "https://assets.rewards-app.example/v2/legals/mpgc_faqs.html"
                )
        )

        // items.add(items.size, ...) appends at the end, so the order of these blocks is the order
        // on screen. Each check compares the stored program state with ProgramState.ON.value.
        if (Prefs.programStateShopping == ProgramState.ON.value) {

            // Add an option to access details about the MileagePlus Shopping program
            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_shopping,
                    name = "MileagePlus Shopping terms and conditions",
                    resource = "https://shopping.rewards.example/terms____.htm",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        if (Prefs.programStateShopping == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_shopping,
                    name = "MileagePlus Shopping privacy policy",
                    resource = "https://shopping.rewards.example/privacy____.htm",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        if (Prefs.programStateShopping == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_shopping,
                    name = "MileagePlus Shopping FAQs",
                    resource = "https://shopping.rewards.example/faq____.htm",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        // Dining entries follow all Shopping entries, so their positions shift down by three when
        // Shopping is on.
        if (Prefs.programStateDining == ProgramState.ON.value) {

            // Add an option to access details about the MileagePlus Dining program
            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_dining,
                    name = "MileagePlus Dining terms and conditions",
                    resource = "https://support.dining-rewards.example/hc/en-us/articles/360000662228-Terms-of-use",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        if (Prefs.programStateDining == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_dining,
                    name = "MileagePlus Dining privacy policy",
                    resource = "https://support.dining-rewards.example/hc/en-us/articles/360000662948-Privacy-policy",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        if (Prefs.programStateDining == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_dining,
                    name = "MileagePlus Dining FAQs",
                    resource = "https://support.dining-rewards.example/hc/en-us",
                    resourceLinkType = ResourceLinkType.BROWSER
            ))
        }

        // A single entry with no link type given, so it opens through whatever branch
        // AccountAboutItem's default selects.
        if (Prefs.programStateButton == ProgramState.ON.value) {

            // Add an option to access details about the Featured Apps program
            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.home_icon_button_2,
                    name = "Featured Apps FAQs",
                    resource = "https://assets.rewards-app.example/v2/mpb_faqs.html"
            ))
        }

        // Hotel Deals entries use WEBVIEW, so onItemClicked opens them inside the app in
        // MPLegalActivity rather than in an outside browser.
        if (Prefs.programStatePPN == ProgramState.ON.value) {

            // Add an option to access details about the Last-Minute Hotel Deals program
            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.ppn_white,
                    name = "Last-Minute Hotel Deals terms & conditions",
                    resource = "https://assets.rewards-app.example/v2/legals/mpx_hotel-deals_termsandconditions.html",
                    resourceLinkType = ResourceLinkType.WEBVIEW
            ))
        }

        if (Prefs.programStatePPN == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.ppn_white,
                    name = "Last-Minute Hotel Deals privacy policy",
                    resource = "https://assets.rewards-app.example/v2/legals/mpx_hotel-deals_privacypolicy.html",
                    resourceLinkType = ResourceLinkType.WEBVIEW
            ))
        }

        if (Prefs.programStatePPN == ProgramState.ON.value) {

            items.add(items.size, AccountAboutItem(
                    iconResource = R.drawable.ppn_white,
                    name = "Last-Minute Hotel Deals FAQs",
                    resource = "https://assets.rewards-app.example/v2/legals/mpx_hotel-deals_faq.html",
                    resourceLinkType = ResourceLinkType.WEBVIEW
            ))
        }

        return items
    }

    /**
     * Looks up the tapped position in aboutItems and dispatches on its link type. An out-of-range
     * position is caught and only its stack trace is printed. Nothing happens when the fragment
     * has no activity.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            val item = aboutItems[position]
            activity?.apply {
                // BROWSER and APP_STORE pass item.resource to helper functions with the activity
                // as context. For APP_STORE the resource is a package name, here this app's own.
                when(item.resourceLinkType) {
                    ResourceLinkType.BROWSER -> {
                        loadInBrowser(this, item.resource)
                    }
                    ResourceLinkType.APP_STORE -> {
                        loadAppStore(this, item.resource)
                    }
                    ResourceLinkType.WEBVIEW -> {
                        // Passes the URL and the visible item name under the extra keys legalUrl
                        // and title, so those keys must match what the launched activity reads.
                        activity?.startActivity<MPLegalActivity>(
                            "legalUrl" to item.resource,
                            "title" to item.name
                        )
                        // Called right after startActivity so the slide-in animations replace the
                        // default transition for this launch.
                        activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
                    }
                }
            }
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
    }

    /**
     * newInstance takes no arguments, so the fragment carries no Bundle; its items come from Prefs
     * instead.
     */
    companion object {

        /**
         * Use this factory method to create a new instance of this fragment
         *
         * @return A new instance of fragment [AccountAboutFragment].
         */
        fun newInstance() = AccountAboutFragment()

    }
}
