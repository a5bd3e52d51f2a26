/*
 * Only inflates the hms_current_orders_fragment layout; it binds no data and handles no events.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obtenor.mpx.app.R

class HMSCurrentOrdersFragment : Fragment() {
    companion object {
        fun newInstance() = HMSCurrentOrdersFragment()
    }

    // region Data

    private var viewModel: HMSCurrentOrdersViewModel? = null

    // endregion

    // region LifeCycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.hms_current_orders_fragment, container, false)
    }

    // endregion
}
