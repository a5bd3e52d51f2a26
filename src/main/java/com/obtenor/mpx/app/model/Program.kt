package com.obtenor.mpx.app.model

import android.text.SpannableString
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramType

/**
 * A class to hold various detail,descriptions and images we need to load in in each program layout
 */
data class Program(
    var programType: ProgramType = ProgramType.Account,
    var name: String = "",
    var description: SpannableString = SpannableString(""),
    val image: Int = R.drawable.default_placeholder,
    var listDescription: SpannableString? = null,
    var detail2: SpannableString? = null,
    var notPartner: Boolean = false,
    var programState: String = ProgramState.OFF.value, // OFF
    var legendImage: Int = R.drawable.mapdistance
)
