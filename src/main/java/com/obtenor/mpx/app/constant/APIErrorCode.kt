/*
 * Maps each error kind to a short numeric code kept as a string: 100 to 103 for generic call
 * failures, and 700, 800 and 900 to 903 for specific flows.
 */
package com.obtenor.mpx.app.constant

object APIErrorCode{

    /*ERROR VALUES*/
    const val LAMBDA_EXCEPTION = "100"
    const val EXCEPTION = "101"
    const val HTTP_EXCEPTION = "102"
    const val RETROFIT_ERROR = "103"


    /*ERROR VALUES*/

    const val UPDATE_USER_DATA_EXCEPTION = "902"
    const val MP_MEMBER_ID_EXCEPTION = "901"
    const val AUTHENTICATION_CODE_EXCEPTION = "900"
    const val GENERAL_AUTHENTICATION_EXCEPTION = "903"
    const val VCN_ENROLL_NO_CARDS = "800"
    const val DINING_ENROLL_FAILURE = "700"
}
