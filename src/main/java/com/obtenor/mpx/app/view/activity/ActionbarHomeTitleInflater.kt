/*
 * Turns action-bar title layout inflation into a function value tied to one activity.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import com.obtenor.mpx.app.databinding.ActionbarHomeTitleBinding

class ActionbarHomeTitleInflater(private val activity: ComponentActivity) : () -> ActionbarHomeTitleBinding {
    /**
     * Each call inflates a new binding from the activity's inflater, with nothing cached between
     * calls.
     */
    override operator fun invoke(): ActionbarHomeTitleBinding =
        ActionbarHomeTitleBinding.inflate(activity.getLayoutInflater())
}
