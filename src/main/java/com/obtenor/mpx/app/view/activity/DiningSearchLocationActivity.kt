/*
 * Lets the user choose a dining location, either from search results or from the device's current
 * location, and returns it to the calling screen as an activity result. onCreate sets the layout,
 * applies the program colour, installs a custom action bar, then mounts a Compose tree that
 * observes the DiningSearchViewModel's search text, locations and loading flag. Typing sends the
 * query to performSearch. Tapping a result or the current-location option finishes the screen with
 * RESULT_OK and a "diningLocation" extra, which a caller only receives if it started this screen
 * for a result.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningSearchLocationBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.toast
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.getPPNLocationFromCurrentLocation
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.model.dining.DiningATLLocation
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.dining.DiningSearchLocationsView
import com.obtenor.mpx.app.viewmodel.dining.DiningSearchViewModel

class DiningSearchLocationActivity : BaseActivity() {
    /**
     * Lazy without locking, since both bindings are only read from lifecycle and UI callbacks on
     * the main thread; the first read in onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningSearchLocationBinding.inflate(layoutInflater) }
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarHomeTitleBinding.inflate(layoutInflater) }
    override val programColor: String = getProgramColor(ProgramTypeV3.Dining.type)
    private val viewModel: DiningSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()
        initActionBar()
        setComposableContent()
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            // Showing only the custom display option hides the default title and home views, so
            // the inflated bar, sized with MATCH_PARENT, fills the whole action bar.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        bindingActionBar.actionBarLeftButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_ppn_search)
    }

    private fun setComposableContent() {
        binding.composeView.setContent {
            AppTheme(false) {
                val searchString by viewModel.searchString.observeAsState()
                val locations   by viewModel.locations.observeAsState()
                val isLoading   by viewModel.isLoading.observeAsState()

                // isLoading is null until the LiveData first emits, so comparing with true shows
                // the list, not the spinner, in that state.
                if (isLoading == true) {
                    Spinner()
                } else {
                    DiningSearchLocationsView(
                        searchString = searchString,
                        locations = locations,
                        onQueryChanged = { viewModel.performSearch(it) },
                        onSearchItemClicked = {
                            mplog("onSearchItemClicked")
                            onSearchItemClicked(it)
                        },
                        onCurrentLocationClicked = {
                            mplog("onCurrentLocationClicked")
                            onCurrentLocationClicked()
                        }
                    )
                }
            }
        }
    }

    fun onSearchItemClicked(location: DiningATLLocation) {
        // setResult has to run before finish so the caller gets this Intent;
        // overridePendingTransition after finish sets the exit animation.
        Intent().apply {
            putExtra("diningLocation", location)
            mplog("onSearchItemClicked ${location.name}")
            setResult(RESULT_OK, this)
            finish()
            overridePendingTransition(
                R.anim.activity_right_in,
                R.anim.activity_right_out
            )
        }
    }

    fun onCurrentLocationClicked() {
        mplog("onCurrentLocationClicked")

        val newLoc = getPPNLocationFromCurrentLocation()
        if (newLoc != null) {
            Intent().apply {
                putExtra("diningLocation", newLoc)
                // Lets the caller tell a device-derived location apart from one picked in the
                // search list.
                putExtra("dining_use_current_location", true)
                setResult(RESULT_OK, this)
                finish()
                overridePendingTransition(
                    R.anim.activity_right_in,
                    R.anim.activity_right_out
                )
            }
        } else {
            // When no current location is available, the screen stays open and only shows this
            // message.
            toast("Could not find your current location")
        }
    }
}
