/*
 * Builds the AWS Lambda invoker factory used for API calls, taking the application context, region
 * and credentials provider from shared constants; each call to buildLambdaInvokerFactory produces
 * a new factory.
 */
package com.obtenor.mpx.app.api

import com.amazonaws.ClientConfiguration
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.constant.AWS_REGION
import com.obtenor.mpx.app.constant.CREDENTIALS_PROVIDER
import com.obtenor.mpx.app.constant.TIME_MS_IN_MIN

internal object MileagePlusAPILambdaInvokerFactory: () -> LambdaInvokerFactory {
    override fun invoke(): LambdaInvokerFactory = LambdaInvokerFactory.builder()
        .context(MPXApplication.applicationContext())
        .region(AWS_REGION)
        .credentialsProvider(CREDENTIALS_PROVIDER)
        .clientConfiguration(ClientConfiguration().apply {
            socketTimeout = 5 * TIME_MS_IN_MIN
            connectionTimeout = TIME_MS_IN_MIN
            // Zero turns off the SDK's automatic retries, so a single failed call surfaces at
            // once.
            maxErrorRetry = 0
        })
        .build()
}

internal fun buildLambdaInvokerFactory(): LambdaInvokerFactory = MileagePlusAPILambdaInvokerFactory()
