/*
 * Wraps a non-null list of security questions for Parcel transport, writing the count and then
 * each question with SecurityQuestion's own methods.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable

data class SecurityQuestions(
    val securityQuestions: List<SecurityQuestion>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null flag is needed because the list is non-null; only the count precedes the items.
        parcel.writeInt(securityQuestions.size)
        for (question in securityQuestions) {
            question.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestions> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestions {
            // A count of 0 yields an empty list; otherwise exactly that many questions are read.
            val size = parcel.readInt()
            val securityQuestions = mutableListOf<SecurityQuestion>().apply {
                repeat(size) { add(SecurityQuestion.createFromParcel(parcel)) }
            }
            return SecurityQuestions(securityQuestions)
        }

        override fun newArray(size: Int): Array<SecurityQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
