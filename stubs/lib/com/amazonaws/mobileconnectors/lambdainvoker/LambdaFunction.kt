// Stand-in for the AWS Lambda invoker (aws-android-sdk-lambda), which no registry here serves:
// names the function that a method of an invoker interface calls.
package com.amazonaws.mobileconnectors.lambdainvoker

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class LambdaFunction(val functionName: String)
