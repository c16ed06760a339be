package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.AssociateTeamMemberRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@Suppress("ClassName")
internal class AssociateTeamMemberOperationSerializer : HttpSerialize<AssociateTeamMemberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AssociateTeamMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            // The path is always "/": nothing from the request goes into the URL.
            path = "/"
        }

        builder.body = ByteArrayContent(serializeAssociateTeamMemberOperationBody(context, input))

        // Content-Type is added only for a non-empty body. setMissing keeps any value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
