/*
 * Pairs a card's last four digits with a selection flag that is true by default.
 */
package com.obtenor.mpx.app.model

data class EnrolledCard(
    val cardNumberLast4: String,
    var isSelected: Boolean = true
) {
    companion object {
        var enrolledCards = mutableListOf(
            EnrolledCard("1234")

        )
    }
}
