package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.GiftCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * This class represents the response for the get active gift cards request.
 *
 * @property giftCards a list of gift card objects.
 */
data class GetActiveGiftCards(val giftCards: List<GiftCard>? = null) : MPAPIResponse() {

    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // giftCards stays null here. Null marks this path, as distinct from a response that lists
        // no cards.
        this.exception = exception
    }
}
