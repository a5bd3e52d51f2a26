/*
 * Lets the user search for a location and hands the chosen one back to the calling screen as an
 * activity result. onCreate sets the layout and program color, builds the custom action bar, then
 * hosts Compose content that observes the view model's search string, location list and loading
 * flag. Typing goes to viewModel.performSearch, and the view model's LiveData drives what is
 * redrawn. Picking a result or the current-location row finishes with RESULT_OK and the location
 * under "ppn_location".
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.livedata.observeAsState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityPpnSearchLocationBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.getPPNLocationFromCurrentLocation
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations.PPNSearchLocationsView
import com.obtenor.mpx.app.viewmodel.ppn.PPNSearchViewModel

class PPNSearchLocationActivity : BaseActivity() {
    /**
     * NONE skips locking because these bindings are only used from the UI thread; inflation waits
     * until first use, when layoutInflater is ready.
     */
    private val bindingActionBar: ActionbarHomeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarHomeTitleBinding.inflate(layoutInflater)
    }
    private val binding: ActivityPpnSearchLocationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPpnSearchLocationBinding.inflate(layoutInflater)
    }

    override val programColor: String = getProgramColor(ProgramTypeV3.Priceline.type)
    private val viewModel: PPNSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be set before setComposableContent, which reaches binding.composeView.
        setContentView(binding.root)

        setProgramColor()

        initActionBar()

        setComposableContent()
    }

    private fun initActionBar() {
        // If there is no action bar, the custom view is not attached, but the button listener and
        // title below are still set on the binding.
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarLeftButton.setOnClickListener {
            backPressed()
        }

        bindingActionBar.actionBarTitleLabel.text =
            getString(R.string.title_ppn_search)
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                // observeAsState gives null until each LiveData emits, so the view must accept
                // null values and a null list.
                val value = viewModel.searchString.observeAsState().value
                val locations = viewModel.locations.observeAsState().value
                val isLoading = viewModel.isLoading.observeAsState().value
                // Comparing with true treats a null flag as not loading, so the list shows before
                // the first loading value arrives.
                if(isLoading == true) {
                    Spinner()
                } else {
                    PPNSearchLocationsView(value, locations,
                        onQueryChanged = {it -> viewModel.performSearch(it)}, onSearchItemClicked = {it -> onSearchItemClicked(it)}, onCurrentLocationClicked =  {onCurrentLocationClicked()})
                }
            }
        }
    }

    fun onSearchItemClicked(location: PPNATLLocation) {
        val intent = Intent()
        // The caller reads the chosen location from the "ppn_location" extra.
        intent.putExtra("ppn_location", location)
        setResult(Activity.RESULT_OK, intent)
        finish()
        // Called after finish so this screen leaves with the right-slide animation.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
    }

    fun onCurrentLocationClicked() {
        val currentPPNLocation = getPPNLocationFromCurrentLocation()
        if(currentPPNLocation != null) {
            val intent = Intent()
            intent.putExtra("ppn_location", currentPPNLocation)
            // This extra tells the caller the location came from the device position, not from the
            // search list.
            intent.putExtra("ppn_use_current_location", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
        } else {
            // On null the activity stays open, so the user can still search by hand.
            toast("Could not find your current location")
        }
    }
}
