/*
 * Marks the App Center crash callback interface as an app-level listener type.
 */
package com.obtenor.mpx.app.interface_

import com.microsoft.appcenter.crashes.CrashesListener

interface AppCenterCrashesListener : CrashesListener
