/*
 * Pairs each email opt-in or opt-out setting with its snake_case key string.
 */
package com.obtenor.mpx.app.enum_

enum class CarteraEmailOptType(val value: String)
{
    EmailGlobalOptOut ("email_global_optout"),
    EmailNewsOptIn    ("email_news_optin"),
    EmailOdotwOptIn   ("email_odotw_optin"),
    EmailSoloOptIn    ("email_solo_optin")
}
