/*
 * Parcelable request holding two question-and-answer string pairs, parceled from the constructor
 * properties.
 */
package com.obtenor.mpx.app.model.api.mpx.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProcessAuthQuestionsRequest(
    val question1: String,
    val answer1: String,
    val question2: String,
    val answer2: String
) : Parcelable
