/*
 * Builds the Lambda-backed MileagePlusAPIInterface proxy from the shared invoker factory.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.interface_.MileagePlusAPIInterface

internal fun buildApiInterface(): MileagePlusAPIInterface {
    return MileagePlusAPI.lambdaInvokerFactory.build(MileagePlusAPIInterface::class.java)
}
