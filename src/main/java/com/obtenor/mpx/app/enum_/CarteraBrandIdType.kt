/*
 * Pairs card-member status with a numeric brand id held as a string.
 */
package com.obtenor.mpx.app.enum_

enum class CarteraBrandIdType(val value: String)
{
    ChaseCardMember("228"),
    NotAChaseCardMember("227")
}
