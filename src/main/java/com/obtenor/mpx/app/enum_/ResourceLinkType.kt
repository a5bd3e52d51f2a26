package com.obtenor.mpx.app.enum_

//open browser
//open webview
//open app store
enum class ResourceLinkType constructor() {
    /**
     * Carries no string value, so any mapping must use name or ordinal.
     */
    BROWSER,
    WEBVIEW,
    APP_STORE
}
