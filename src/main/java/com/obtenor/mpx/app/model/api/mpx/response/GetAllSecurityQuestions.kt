/*
 * Carries the security questions returned by the API, or an exception when the call failed, and
 * lets the result pass through a Parcel. writeToParcel writes a presence int before the nested
 * Questions, and CREATOR reads that int first, so both sides must keep the same order.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Questions

data class GetAllSecurityQuestions(
    val questions: Questions? = null
) : MPAPIResponse(), Parcelable {

    /**
     * Builds a result with questions left null and records the failure on the base response.
     */
    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val questions = this.questions
        // Presence flag followed by the nested object
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            questions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAllSecurityQuestions> {
        override fun createFromParcel(parcel: Parcel): GetAllSecurityQuestions {
            return GetAllSecurityQuestions(
                if (parcel.readInt() == 0) null else Questions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GetAllSecurityQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
