/*
 * Pairs a question key with its answer key, both defaulting to empty.
 */
package com.obtenor.mpx.app.model.api.mpx

data class QuestionInternal(val questionKey: String = "", val answerKey: String = "")
