/*
 * Keeps a fixed number of question slots, five by default, each null until filled by index. The
 * slot count is parcelled first and then one key pair per slot, so the reading constructor can
 * size the list before reading the pairs.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.helper.mplog

data class QuestionInternalList(val requiredQuestionsToSave:Int = 5): Parcelable {

    /**
     * Declared in the body, so data class equals, hashCode and toString cover only
     * requiredQuestionsToSave.
     */
    var questions = MutableList<QuestionInternal?>(requiredQuestionsToSave, { null })
    constructor(parcel: Parcel):this(parcel.readInt()) {
        for (i in 0 until questions.size) {
            val questionKey = parcel.readString()
            val answerKey = parcel.readString()
            // An empty slot is written as two nulls and comes back null; a slot is restored only
            // when both strings are present.
            if (questionKey != null && answerKey != null) questions[i] = QuestionInternal(questionKey, answerKey)
        }
    }

    fun setSecurityQuestionAtIndex(index: Int, questionkey: String, answerKey: String):Boolean{
        var result = false
        try{
            mplog("*** setSecurityQuestionAtIndex: " + index + "  q:"+questionkey)
            questions.set(index, QuestionInternal(questionkey, answerKey))
            result = true
        }catch (e: IndexOutOfBoundsException){}
        return result
    }

    fun hasData() : Boolean = questions.any { it != null }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requiredQuestionsToSave)
        questions.forEach {
            parcel.writeString(it?.questionKey)
            parcel.writeString(it?.answerKey)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<QuestionInternalList> {
        override fun createFromParcel(parcel: Parcel): QuestionInternalList {
            return QuestionInternalList(parcel)
        }

        override fun newArray(size: Int): Array<QuestionInternalList?> {
            return arrayOfNulls(size)
        }
    }

}
