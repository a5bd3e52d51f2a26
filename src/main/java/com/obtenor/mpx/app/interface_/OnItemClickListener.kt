package com.obtenor.mpx.app.interface_

import android.view.View

interface OnItemClickListener {
    /**
     * The view may be null, so check it before use.
     */
    fun onItemClicked(position: Int, view: View?)
}
