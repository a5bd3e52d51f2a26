/*
 * Wraps exactly one ContactAddress under the JSON key contactAddress.
 */
package com.obtenor.mpx.app.model.api.mpx

data class ContactAddressList(val contactAddress: ContactAddress)
