/*
 * Suspending wrapper that hands back the result of isOnline() unchanged.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.isOnline

suspend fun checkIsOnline(): Boolean {
	return isOnline()
}
