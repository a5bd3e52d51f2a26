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
    val imageSrc: Int = R.drawable.default_placeholder,
    var detail1: SpannableString? = null,
    var detail2: SpannableString? = null,
    var isLoading: Boolean = false,
    var state: String = ProgramState.OFF.value, // OFF
    var iconImageSrc: Int = R.drawable.mapdistance
)
