/*
 * Suspending wrapper that returns whatever the isOnline helper reports.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.isOnline

suspend fun checkOnline() = isOnline()
