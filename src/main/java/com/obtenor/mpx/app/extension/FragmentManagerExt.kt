package com.obtenor.mpx.app.extension

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The block must return the transaction. commit() schedules it asynchronously and throws
 * IllegalStateException after state is saved.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}
