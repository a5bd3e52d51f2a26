/*
 * Holds a security question and answer key, each kept as plain text beside an encrypted copy from
 * UALCrypto.rsaEncrypt. Gson sees only the encrypted copies, under the names questionKey and
 * answerKey, because the plain fields are transient; the Parcel path carries all six strings in
 * declaration order. Plain keys are encrypted when passed to the constructor or to the add
 * methods.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.helper.UALCrypto

data class Question(@SerializedName("questionKey") var questionKeyEncrypted: String = "", @SerializedName("answerKey") var answerKeyEncrypted: String = "", @Transient var questionKey: String = "", @Transient var answerKey: String = "", var questionText: String = "", var answerText: String = ""): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    /**
     * Also runs after unparcelling and on copy, so a non-empty plain key is encrypted again and
     * its result replaces the encrypted value that came with it.
     */
    init {
        if (questionKey.isNotEmpty())
            addQuestionKey(questionKey)

        if (answerKey.isNotEmpty())
            addAnswerKey(answerKey)
    }

    /**
     * Both fields change together only when encryption returns non-null; a null result or a caught
     * exception leaves the previous pair untouched.
     */
    fun addQuestionKey(q: String) {
        try {
            UALCrypto.rsaEncrypt(q)?.let {
                questionKeyEncrypted = it
                questionKey = q
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same rule as addQuestionKey, for the answer pair.
     */
    fun addAnswerKey(a: String) {
        try {
            UALCrypto.rsaEncrypt(a)?.let {
                answerKeyEncrypted = it
                answerKey = a
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Looks only at the encrypted copies, so plain keys alone do not count.
     */
    fun isSet(): Boolean = questionKeyEncrypted.isNotBlank() && answerKeyEncrypted.isNotBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionKeyEncrypted)
        parcel.writeString(answerKeyEncrypted)
        parcel.writeString(questionKey)
        parcel.writeString(answerKey)
        parcel.writeString(questionText)
        parcel.writeString(answerText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
