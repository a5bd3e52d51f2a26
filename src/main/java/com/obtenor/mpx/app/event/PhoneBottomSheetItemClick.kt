package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.mpx.ContactPhone

/**
 * @Description: ContactPhone Bottom Sheet Item clicked action
 */
data class PhoneBottomSheetItemClick(val position: Int, val contactPhone: ContactPhone)
