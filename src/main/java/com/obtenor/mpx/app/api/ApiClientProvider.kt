/*
 * A singleton that supplies the shared MileagePlusApiClientV3.webService as a () ->
 * MileagePlusApiInterfaceV3.
 */
package com.obtenor.mpx.app.api

object ApiClientProvider : () -> MileagePlusApiInterfaceV3 {
    override fun invoke(): MileagePlusApiInterfaceV3 {
        return MileagePlusApiClientV3.webService
    }
}
