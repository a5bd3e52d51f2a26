package com.obtenor.mpx.app.event

/**
 * @Description: Event when See All Offers is clicked
 */
class OnSeeAllOffersClicked
