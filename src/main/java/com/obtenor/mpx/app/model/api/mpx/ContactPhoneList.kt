/*
 * Wraps a single ContactPhone; equality delegates to that phone's field-by-field equals.
 */
package com.obtenor.mpx.app.model.api.mpx

data class ContactPhoneList(
    val contactPhone: ContactPhone)
{
    override fun equals(other: Any?) : Boolean {
        if (null == other || other !is ContactPhoneList)
            return false
        return this.contactPhone == other.contactPhone
    }
}
