/*
 * Wraps a single MPX2 config section and, unlike its sibling models, is not Parcelable.
 */
package com.obtenor.mpx.app.model.configdatav3

data class ConfigDataV3(

    val MPX2: MPX2

)
