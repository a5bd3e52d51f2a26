/*
 * Holds a security-question response, whose list Gson fills from the JSON key "questions", and
 * moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel share one fixed
 * layout: a list-present flag, then the size and each question, then four nullable strings and the
 * required count. Each nested question is written and read by SecurityQuestion's own methods, so a
 * change to field order on one side must be made on the other.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Questions2(
    @SerializedName("questions")
    val securityQuestions: List<SecurityQuestion>? = null,
    val serverName: String? = null,
    val exceptionCode: String? = null,
    val exceptionMessage: String? = null,
    val loyaltyCode: String? = null,
    val requiredQuestionsToSave: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks a null list, so null and empty stay distinct: an empty list writes 1 and
        // then a size of 0.
        if (securityQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(securityQuestions.size)
            for (question in securityQuestions) {
                question.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(serverName)
        parcel.writeString(exceptionCode)
        parcel.writeString(exceptionMessage)
        parcel.writeString(loyaltyCode)
        parcel.writeInt(requiredQuestionsToSave)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Questions2> {
        override fun createFromParcel(parcel: Parcel): Questions2 {
            // This mirrors the flag written above: for the ints 1 and 2 followed by two questions,
            // the size 2 drives two SecurityQuestion reads.
            val questions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<SecurityQuestion>().apply {
                    repeat(size) { add(SecurityQuestion.createFromParcel(parcel)) }
                }
            }
            val serverName = parcel.readString()
            val exceptionCode = parcel.readString()
            val exceptionMessage = parcel.readString()
            val loyaltyCode = parcel.readString()
            val requiredQuestionsToSave = parcel.readInt()

            return Questions2(
                questions,
                serverName,
                exceptionCode,
                exceptionMessage,
                loyaltyCode,
                requiredQuestionsToSave
            )
        }

        override fun newArray(size: Int): Array<Questions2?> {
            return arrayOfNulls(size)
        }
    }
}
