// Stand-in for the AWS Lambda invoker (aws-android-sdk-lambda), which no registry here serves.
// Each call of an interface method annotated with @LambdaFunction is sent to the backend's /lambda
// endpoint as {"FunctionName", "LogType": "None", "Payload": <the argument as JSON>}, the base URL
// being the system property mpx.baseUrl (default https://api.rewards-app.example). The answer is
// parsed into the method's return type; an answer carrying the X-Amz-Function-Error header is
// thrown as a LambdaFunctionException with the answer as its details.
package com.amazonaws.mobileconnectors.lambdainvoker

import android.content.Context
import com.amazonaws.AmazonClientException
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

class LambdaInvokerFactory private constructor(private val clientConfiguration: ClientConfiguration) {

    class Builder {
        private var clientConfiguration = ClientConfiguration()

        /**
         * Context, region and credentials are ignored here, where the SDK signs each request with
         * the credentials and sends it to the region's Lambda endpoint.
         */
        fun context(context: Context) = this
        fun region(region: Regions) = this
        fun credentialsProvider(provider: AWSCredentialsProvider) = this
        fun clientConfiguration(configuration: ClientConfiguration) = apply { clientConfiguration = configuration }
        fun build() = LambdaInvokerFactory(clientConfiguration)
    }

    private val gson = Gson()

    fun <T> build(invokerInterface: Class<T>): T = invokerInterface.cast(
        Proxy.newProxyInstance(invokerInterface.classLoader, arrayOf(invokerInterface)) { proxy, method, args ->
            when (method.name) {
                "toString" -> invokerInterface.name + " invoker"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> invoke(method, args?.firstOrNull())
            }
        })

    /**
     * Only the first argument is sent and any others are dropped, where the SDK rejects a method
     * with more than one parameter.
     */
    private fun invoke(method: Method, argument: Any?): Any? {
        val function = method.getAnnotation(LambdaFunction::class.java)
            ?: throw UnsupportedOperationException("${method.name} has no @LambdaFunction")
        val body = JsonObject().apply {
            addProperty("FunctionName", function.functionName)
            addProperty("LogType", "None")
            add("Payload", JsonParser.parseString(gson.toJson(argument)))
        }
        val url = System.getProperty("mpx.baseUrl", "https://api.rewards-app.example") + "/lambda"
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = clientConfiguration.connectionTimeout
            connection.readTimeout = clientConfiguration.socketTimeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            val status = connection.responseCode
            val answer = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            if (status !in 200..299) throw AmazonClientException("${function.functionName} answered HTTP $status: $answer")
            connection.getHeaderField("X-Amz-Function-Error")?.let { throw LambdaFunctionException(it, answer) }
            if (method.returnType == Void.TYPE || answer.isBlank()) return null
            return gson.fromJson(answer, method.genericReturnType)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
