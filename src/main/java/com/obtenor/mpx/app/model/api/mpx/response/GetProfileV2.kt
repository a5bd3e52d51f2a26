/*
 * Parcelable profile response that holds member IDs, profile data, app user data, a user token and
 * a deep link, or an error in their place.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.MPXAppUserData
import com.obtenor.mpx.app.model.api.mpx.ProfileDataV2
import com.obtenor.mpx.app.model.api.mpx.SecurityUpdateV2
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetProfileV2(
    val securityUpdate: SecurityUpdateV2? = null,
    @SerializedName("memberID")
    val memberId: String = "",
    @SerializedName("memberIDmasked")
    val memberIdMasked: String = "",
    val profileData: ProfileDataV2? = null,
    val mpxAppUserData: MPXAppUserData? = null,
    val userToken: String? = null,
    val deepLink: String? = null
) : MPAPIResponse(), Parcelable {

    /**
     * Both ID arguments repeat their defaults. Every nullable field stays null, and exception
     * carries the failure.
     */
    constructor(exception: MPAPIServiceException) : this(
        memberId = "", memberIdMasked = "") {
        this.exception = exception
    }
}
