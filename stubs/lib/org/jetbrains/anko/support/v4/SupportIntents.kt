// Stand-in for the Anko library (org.jetbrains.anko.support.v4), which no registry here serves:
// starting an activity from a fragment, extras given as name-value pairs.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
