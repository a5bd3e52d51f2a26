package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.MPXSNS

/**
 * @Description: Event when SNS has been received
 */
class OnSNSReceivedEvent(val sns: MPXSNS)
