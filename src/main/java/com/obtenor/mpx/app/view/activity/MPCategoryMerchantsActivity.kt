/*
 * Shows the merchants of one category, whose id arrives as the "categoryID" intent extra, in a
 * searchable list. onCreate sets up the custom action bar, the recycler view and the search box,
 * and takes the title from cached category data. onStart fills the list from cached merchants or,
 * when nothing is cached, from the API. processData keeps the category's sorted merchants in
 * dataOriginal and a copy in data. The search filter rebuilds data from dataOriginal, and item
 * clicks index into data, so data must match what the adapter last loaded.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPCatalogMerchantsAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpCategoryMerchantsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MPCategoryMerchantsActivity : BaseActivity(), OnItemClickListener {

    var categoryId: String? = null

    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }

    private val binding: ActivityMpCategoryMerchantsBinding by lazy(NONE) {
        ActivityMpCategoryMerchantsBinding.inflate(layoutInflater)
    }

    override val programColor: String = getProgramColor(ProgramTypeV3.EGiftCard.type)

    /**
     * data holds what the adapter shows and what click positions index into; dataOriginal holds
     * the full sorted list for the category and is only replaced by processData.
     */
    private var data: MutableList<Merchant> = mutableListOf()
    private var dataOriginal: MutableList<Merchant> = mutableListOf()

    /**
     * The adapter is built on first access around whatever list data refers to then; later
     * contents reach it only through load.
     */
    val adapter: MPCatalogMerchantsAdapter by lazy { MPCatalogMerchantsAdapter(data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        // When the extra is missing, categoryId stays null and both the title lookup and the
        // merchant loading are skipped.
        categoryId = intent.getStringExtra("categoryID")

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // CLEAR_TOP returns to an existing MainActivityV3 and finishes the activities above it,
        // instead of stacking a new copy.
        bindingActionBar.actionBarLeftButton.setOnClickListener {

            (Intent(this, MainActivityV3::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .also {
                    startActivity(it)
                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
                }

        }

        with(binding) {

            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@MPCategoryMerchantsActivity)
                adapter = this@MPCategoryMerchantsActivity.adapter
                addItemDecoration(DividerItemDecoration(this@MPCategoryMerchantsActivity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@MPCategoryMerchantsActivity)
            }

            merchantsSearchBar.setOnQueryTextListener(

                    object : SearchView.OnQueryTextListener {

                        // Returning false leaves submit to SearchView's default handling;
                        // filtering already happens on each text change.
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {

                            newText?.also {

                                data.clear()
                                // The filter always starts from dataOriginal, so a shorter query
                                // widens the results again. For example, "ama" matches "Amazon"
                                // regardless of case, and an empty query matches every merchant
                                // and restores the full list.
                                data = dataOriginal.asSequence()
                                        .filter { merchant -> merchant.merchant.merchantName.contains(newText, true) }
                                        .toMutableList()
                                adapter.load(data)

                            }
                            return false
                        }
                    }

            )

        }

        categoryId?.also {
            // Reads the cached categories off the main dispatcher, then sets the title back on the
            // main dispatcher.
            GlobalScope.launch(DISPATCHER_MAIN) {

                val list = GlobalScope.async(DISPATCHER_IO) {
                    getCachedData(GetMerchantCategories::class.java)
                }.await()?.merchantCategories?.filter { merchantCategory -> merchantCategory.category.categoryID == it }

                // Uses the first category with a matching id, and falls back to "Merchants" when
                // the cache is empty or has no match.
                bindingActionBar.actionBarTitleLabel.text = list
                ?.takeIf { categories -> categories.isNotEmpty() }
                ?.get(0)
                ?.category
                ?.categoryName
                ?: "Merchants"

            }
        }

    }

    override fun onStart() {
        super.onStart()
        if (isActive) {
            categoryId?.also {
                job = (GlobalScope.launch(DISPATCHER_MAIN) {


                    // The cached response covers all categories; processData narrows it to this
                    // one.
                    val merchants = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetMerchantsByCategory::class.java) }.await()

                    if (merchants != null) processData(it, merchants)

                    // Nothing cached, so load the merchants from the API
                    else {
                        // The API result also goes through processData, which filters it by
                        // categoryId just like the cached data.
                        val merchantsRes = MileagePlusAPIV3.getMerchantsByCategory("1000", false).await()
                        // isActive is checked again because the activity may have changed state
                        // while the request was suspended.
                        if (isActive) {
                            val merchantsResponse = merchantsRes.response
                            merchantsResponse?.also { response -> processData(it, response) }
                        }
                    }

                })
            }
        }
    }

    private fun processData(categoryID: String, getMerchantsByCategoryAll: GetMerchantsByCategory) {
        getMerchantsByCategoryAll.merchants?.also { list ->
            dataOriginal = list.filter { merchant -> merchant.merchant.categoryID.contains(categoryID) }.toMutableList()
            // Sorting by merchant name makes the list, and every search result filtered from it,
            // alphabetical.
            if (dataOriginal.size > 1) dataOriginal.sortBy { merchant -> merchant.merchant.merchantName }
            // data is a copy, so clearing or replacing it during search never alters dataOriginal.
            data = dataOriginal.toMutableList()
            adapter.load(data)
        }
    }

    private fun clearSearchBar() = with(binding) {
        merchantsSearchBar.setQuery("", false)
        merchantsSearchBar.clearFocus()
    }

    override fun onItemClicked(position: Int, view: View) {
        try {

            (data[position].merchant).apply {

                // Clears the query without submitting, so the text is gone when the user comes
                // back. Because the filter reruns on every text change, this also puts the full
                // list back into data.
                clearSearchBar()

                startActivity<MPMerchantDetailActivity>(
                        "merchantName" to merchantName,
                        "merchantID" to merchantID,
                        "merchantUniversalIdentifier" to merchantIdentifier,
                        "earnRate" to earnRate
                )
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        }

        catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

}
