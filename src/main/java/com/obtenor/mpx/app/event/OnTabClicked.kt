package com.obtenor.mpx.app.event

/**
 * @Description: Tab clicked event, carrying the index of the clicked tab
 */
class OnTabClicked(val index: Int)
