/*
 * Holds fixed string codes: home and business labels with one-letter types, device type, language,
 * gender letters, four short codes and a miles label.
 */
package com.obtenor.mpx.app.constant

object Values{


    const val BUSINESS = "Business"
    const val HOME = "Home"
    const val MPPR = "MPPR"
    const val MPPT = "MPPT"
    const val OPST = "OPST"
    const val UADL = "UADL"
    const val DEVICE_TYPE_CODE = "PH"
    const val LANGUAGE_CODE_US = "EN"
    const val HOME_TYPE = "H"
    const val BUSINESS_TYPE = "B"
    const val GENDER_MALE = "M"
    const val GENDER_FEMALE = "F"

    const val MILES = "MILES"
}
