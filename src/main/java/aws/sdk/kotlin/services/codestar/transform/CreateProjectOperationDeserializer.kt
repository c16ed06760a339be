package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CreateProjectResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@OptIn(ExperimentalStdlibApi::class)
public class CreateProjectOperationDeserializer : HttpDeserialize<CreateProjectResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateProjectResponse {
        val response = call.response
        // The status is checked before the body is read, so error responses go to
        // throwCreateProjectError rather than the CreateProjectResponse parser.
        if (!response.status.isSuccess()) {
            throwCreateProjectError(context, call)
        }
        val builder = CreateProjectResponse.Builder()
        // A null body leaves every response field unset rather than failing.
        response.body.readAll()?.let { deserializeCreateProjectOperationBody(builder, it) }
        return builder.build()
    }
}
