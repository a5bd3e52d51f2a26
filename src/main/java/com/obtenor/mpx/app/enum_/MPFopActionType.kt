/*
 * Names five actions: two merchant deeplinks, terms, clipboard copy and marking redeemed.
 */
package com.obtenor.mpx.app.enum_

enum class MPFopActionType
{
    DEEPLINK_AMAZON,
    DEEPLINK_STARBUCKS,
    MERCHANT_TERMS,
    COPY_TO_CLIPBOARD,
    MARK_REDEEMED
}
