/*
 * Gives the base URL, read from the system property on every access, and the v3 service held by
 * MPXV3Api.
 */
package com.obtenor.mpx.app.api

/**
 * Where the backend is: the system property mpx.baseUrl, by default the URL the app was built
 * with.
 */
object MileagePlusApiClientV3 {
    val baseUrl: String
        get() = System.getProperty("mpx.baseUrl", "https://api.rewards-app.example")

    val webService: MileagePlusApiInterfaceV3
        get() = MPXV3Api.apiService
}
