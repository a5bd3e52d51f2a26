/*
 * One answer choice, read from JSON under the AnswerKey and AnswerText names.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    @SerializedName("AnswerKey") val answerKey: String? = null,
    @SerializedName("AnswerText") val answerText: String? = null
) : Parcelable
