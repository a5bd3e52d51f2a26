/*
 * Maps each named web page to the fixed address it loads, which callers read through url.
 */
package com.obtenor.mpx.app.enum_

enum class WebViewURL(val url: String) {
    MILEAGE_PLUS_X_TERMS("https://assets.rewards-app.example/v2/legals/mpx_termsandconditions.html")
}
