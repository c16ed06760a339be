/*
 * Builds and prints the HTTP request that the CreateProject serializer produces, then feeds the
 * DescribeProject deserializer two canned calls made by reply. One ExecutionContext is shared by
 * the serializer and by both deserializer calls. The error case reaches the catch only if the
 * deserializer throws a CodeStarException.
 */
package aws.sdk.kotlin.services.codestar.example

import aws.sdk.kotlin.services.codestar.model.Code
import aws.sdk.kotlin.services.codestar.model.CodeCommitCodeDestination
import aws.sdk.kotlin.services.codestar.model.CodeDestination
import aws.sdk.kotlin.services.codestar.model.CodeSource
import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.CreateProjectRequest
import aws.sdk.kotlin.services.codestar.model.S3Location
import aws.sdk.kotlin.services.codestar.model.Toolchain
import aws.sdk.kotlin.services.codestar.model.ToolchainSource
import aws.sdk.kotlin.services.codestar.serde.DescribeProjectOperationDeserializer
import aws.sdk.kotlin.services.codestar.transform.CreateProjectOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking

/**
 * Does the host's part once: serializes a CreateProject request, then hands DescribeProject's
 * deserializer a success reply and an error reply.
 */
fun main(): Unit = runBlocking {
    val context = ExecutionContext()

    val request = CreateProjectRequest {
        id = "my-project"
        name = "My project"
        sourceCode = listOf(
            Code {
                source = CodeSource { s3 = S3Location { bucketName = "my-bucket"; bucketKey = "source.zip" } }
                // Only codeCommit is set, so the destination's gitHub stays null.
                destination = CodeDestination { codeCommit = CodeCommitCodeDestination { name = "my-repo" } }
            },
        )
        toolchain = Toolchain {
            roleArn = "arn:aws:iam::123456789012:role/toolchain"
            source = ToolchainSource { s3 = S3Location { bucketName = "my-bucket"; bucketKey = "toolchain.yml" } }
        }
        tags = mapOf("team" to "web")
    }
    // serialize turns the model into an HTTP request, and the lines below print its method,
    // encoded path, Content-Type header and body.
    val httpRequest = CreateProjectOperationSerializer().serialize(context, request)
    println("${httpRequest.method} ${httpRequest.url.path.encoded}")
    println("Content-Type: ${httpRequest.headers["Content-Type"]}")
    // The !! throws if readAll returns null, so this line expects the serialized request to have a
    // body.
    println(httpRequest.body.readAll()!!.decodeToString())

    val deserializer = DescribeProjectOperationDeserializer()
    val body = """{"id":"my-project","name":"My project","createdTimeStamp":1.5E9,"status":{"state":"CreateComplete"}}"""
        .encodeToByteArray()
    // The same bytes go in twice: inside the canned call and as a separate argument.
    val project = deserializer.deserialize(context, reply(200, body), body)
    // status is nullable, so ?. prints null when no status was deserialized.
    println("id=${project.id} name=${project.name} created=${project.createdTimeStamp} state=${project.status?.state}")

    val errorBody = """{"__type":"ProjectNotFoundException","message":"Project my-project was not found."}""".encodeToByteArray()
    try {
        // A 400 reply whose body has a __type field. Any CodeStarException subclass lands in the
        // catch below, and other exceptions propagate out of main.
        deserializer.deserialize(context, reply(400, errorBody), errorBody)
    } catch (e: CodeStarException) {
        println("${e::class.simpleName}: ${e.message} (error code ${e.errorCode})")
    }
}

/**
 * Makes a canned call with the given status code, empty headers and the given bytes as its body.
 */
private fun reply(status: Int, body: ByteArray) = HttpCall(HttpResponse(HttpStatusCode(status), Headers(), HttpBody.fromBytes(body)))
