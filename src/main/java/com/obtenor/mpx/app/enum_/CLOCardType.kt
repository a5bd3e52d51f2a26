/*
 * Pairs each card brand with a lowercase string and the drawable used to show it.
 */
package com.obtenor.mpx.app.enum_

import com.obtenor.mpx.app.R

enum class CLOCardType(val value: String, val res: Int)
{
    Visa("visa", R.drawable.cc_visa),
    Chase("chase", R.drawable.cc_chase),
    MasterCard("visa", R.drawable.cc_mc),
    AmericanExpress("amex", R.drawable.cc_amex),
    Discover("discover", R.drawable.cc_discover)
}
