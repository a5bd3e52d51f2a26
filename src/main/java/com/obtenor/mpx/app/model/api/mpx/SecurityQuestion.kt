/*
 * Holds one security question with its optional answers and a mutable selection flag, and writes
 * them to a Parcel in the same order that createFromParcel reads them. Booleans travel as ints, 1
 * for true and 0 for false, and a present-flag keeps a null answer list apart from an empty one.
 * Answers are written with their own writeToParcel and read through parcelize's parcelableCreator,
 * so both must agree on Answer's layout.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecurityQuestion(
    @SerializedName("QuestionKey")
    val questionKey: String = "",
    @SerializedName("Used")
    val used: Boolean = false,
    @SerializedName("QuestionText")
    val questionText: String = "",
    @SerializedName("Answers")
    val answers: List<Answer>? = null,
    var isSelectedQuestion : Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionKey)
        parcel.writeInt(if (used) 1 else 0)
        parcel.writeString(questionText)

        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(parcel, flags)
            }
        }
        // isSelectedQuestion is written last, so its current value survives the parcel even when
        // it was changed after construction.
        parcel.writeInt(if (isSelectedQuestion) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestion> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestion {
            val questionKey = parcel.readString()!!
            // Any nonzero int reads back as true.
            val used = parcel.readInt() != 0
            val questionText = parcel.readString()!!

            val answers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<Answer>().apply {
                    repeat(size) { add(kotlinx.parcelize.parcelableCreator<Answer>().createFromParcel(parcel)) }
                }
            }
            val isSelectedQuestion = parcel.readInt() != 0

            return SecurityQuestion(
                questionKey, used, questionText, answers, isSelectedQuestion
            )
        }

        override fun newArray(size: Int): Array<SecurityQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
