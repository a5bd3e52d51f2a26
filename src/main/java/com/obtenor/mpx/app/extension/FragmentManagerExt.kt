/*
 * Wraps fragment transactions for an activity: adding to a container, removing that container's
 * fragments, and replacing with animations. State-loss handling decides when a commit may run. All
 * work goes through transactions that the fragment manager runs after the call returns.
 */
package com.obtenor.mpx.app.extension

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * commit() throws IllegalStateException if the activity state is already saved.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerViewId: Int) {
    supportFragmentManager.inTransaction { add(containerViewId, fragment) }
}

fun FragmentActivity.removeAllFragments(@IdRes containerViewId: Int) {
    // Selects fragments whose id equals the container id, and each one is removed in its own
    // transaction.
    supportFragmentManager.fragments.filter { it.id == containerViewId }.forEach { fragment ->
        supportFragmentManager.inTransaction { remove(fragment) }
    }
}

/**
 * Skipped once state is saved, unless allowStateLoss lets the replacement be lost on restore.
 */
fun FragmentActivity.replaceFragmentSafely(
    fragment: Fragment,
    tag: String,
    allowStateLoss: Boolean = false,
    @IdRes containerViewId: Int,
    @AnimRes enterAnimation: Int = 0,
    @AnimRes exitAnimation: Int = 0
) {
    // Without allowStateLoss, a call after state is saved does nothing instead of letting commit
    // throw.
    if (supportFragmentManager.isStateSaved && !allowStateLoss) return
    val transaction = supportFragmentManager.beginTransaction()
        .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
        .replace(containerViewId, fragment, tag)
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
