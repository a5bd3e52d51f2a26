/*
 * Pairs each account type string with a drawable icon and offers a reverse lookup from that
 * string.
 */
package com.obtenor.mpx.app.enum_

import com.obtenor.mpx.app.R

enum class CLOAccountType(val type: String, val icon: Int? = null)
{
    Depository  ("depository", R.drawable.ic_bank),
    Credit      ("credit", R.drawable.ic_credit_card),
    Loan        ("loan", R.drawable.ic_building),
    Investment  ("investment", R.drawable.ic_dollar_sign),
    Other       ("other", R.drawable.ic_question_mark);

    companion object
    {
        private val map = values().associateBy(CLOAccountType::type)
        // Exact, case-sensitive match: "credit" gives Credit, while "Credit" gives null, not
        // Other.
        fun fromType(type: String) = map[type]
    }
}
