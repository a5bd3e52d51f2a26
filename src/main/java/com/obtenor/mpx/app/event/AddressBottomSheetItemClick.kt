/*
 * Pairs an integer position with a ContactAddress, compared by value.
 */
package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.mpx.ContactAddress

data class AddressBottomSheetItemClick(val position: Int, val contactAddress: ContactAddress)
