// Stand-in for the AWS Lambda invoker (aws-android-sdk-lambda), which no registry here serves:
// the error a function reports; details holds the error payload the function answered with.
package com.amazonaws.mobileconnectors.lambdainvoker

import com.amazonaws.AmazonClientException

class LambdaFunctionException(message: String?, val details: String?) : AmazonClientException(message)
