package com.obtenor.mpx.app.v3.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as the hotel searches write it, "yyyy-MM-dd". */
fun Date.toPPNDateStr(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)
