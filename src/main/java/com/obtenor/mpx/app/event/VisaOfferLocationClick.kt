/*
 * An event object that wraps one VisaOfferLocation for its receivers.
 */
package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.visa.VisaOfferLocation

class VisaOfferLocationClick(val location: VisaOfferLocation)
