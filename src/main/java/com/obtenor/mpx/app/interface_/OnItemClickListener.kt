/*
 * Reports the position and view of a tapped list item.
 */
package com.obtenor.mpx.app.interface_

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
