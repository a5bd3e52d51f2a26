/*
 * Plain class wrapping one Notification, so instances compare by identity.
 */
package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.configdatav3.new_.Notification

class DismissNotificationEvent(val notification: Notification)
