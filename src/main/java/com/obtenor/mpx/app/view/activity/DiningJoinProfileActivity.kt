/*
 * Shows the signed-in member's name, ID and email from Prefs and decides where the join flow
 * continues. When Continue is tapped, a coroutine on the main dispatcher reads the cached
 * form-of-payment list on the IO dispatcher. If that list is missing or empty, it waits for the
 * API list instead. It then opens DiningJoinFOPActivity when at least one card exists, otherwise
 * DiningAddCardActivity2, and sends a tracking event for the chosen branch.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningJoinProfileBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class DiningJoinProfileActivity : BaseActivity() {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningJoinProfileBinding.inflate(layoutInflater) }

    override val programColor = getProgramColor(ProgramTypeV3.Dining.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setProgramColor()

        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        bindingActionBar.apply {
            actionBarBackButton.setOnClickListener { backPressed() }

            actionBarTitleLabel.text = getString(R.string.title_dining_join_now)
        }

        binding.apply {
            // If a Prefs value is null, the string template writes the word null on screen.
            nameLabel.text = "${Prefs.firstName} ${Prefs.lastName}"
            memberIdLabel.text = "${Prefs.memberID}"
            emailLabel.text = "${Prefs.emailAddress}"

            continueButton.setOnClickListener {
                // GlobalScope is not bound to this activity's lifecycle. The launched coroutine is
                // kept in the inherited job property, which is the only handle to it.
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    // The cache read runs on the IO dispatcher and is awaited, so the main thread
                    // is suspended, not blocked. The result is null when nothing is cached.
                    val fopDeferred = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetFOPList::class.java) }
                    val fopData = fopDeferred.await()

                    // Declared var so the API fallback below can replace the cached list.
                    var fops = fopData?.fopList

                    // No cached cards: load the list from the API instead
                    if (fops.isNullOrEmpty()) {
                        val deferred = MileagePlusAPIV3.getFOPList(true)
                        // A null response leaves fops null, which later sends the user to the
                        // add-card screen.
                        fops = deferred.await().response?.fopList
                        // Logs -1 when the API gave no list at all.
                        mplog("loadFOPs: [NO CACHED FOP LIST]. Loaded getFOPList with ${fops?.size ?: -1} cc's")
                    }

                    // Reports only the cached list, not any list fetched by the fallback.
                    mplog("fopList: ${fopData?.fopList}  isNotEmpty: ${fopData?.fopList?.isNotEmpty()}")

                    // For example, an empty cache plus an API list of 2 cards leads to
                    // DiningJoinFOPActivity, while an empty cache plus a null response leads to
                    // DiningAddCardActivity2.
                    if (!fops.isNullOrEmpty()) {
                        // Both branches send the same e1 value and differ only in e2, so the event
                        // shows which path was taken.
                        Track.triggerEvent(mapOf("e1" to 12, "e2" to 2))
                        startActivity<DiningJoinFOPActivity>()
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

                    } else {
                        Track.triggerEvent(mapOf("e1" to 12, "e2" to 5))
                        startActivity<DiningAddCardActivity2>()
                        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                    }
                }
            }

            bannerImage.loadImage("https://assets.rewards-app.example/v2/mpd_start.jpg")
        }
    }
}
