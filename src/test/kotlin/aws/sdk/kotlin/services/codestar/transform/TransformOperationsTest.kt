/*
 * Exercises the transform-package serializers and deserializers one operation at a time through
 * the blocking helpers. Each request is serialized and its exact JSON text compared, and each
 * canned 200 reply is deserialized and its fields checked. CreateProject puts nested structures, a
 * list of structures and maps into one body. ListProjects calls a body function directly with the
 * shared context instead of going through an operation serializer.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.context
import aws.sdk.kotlin.services.codestar.deserialize
import aws.sdk.kotlin.services.codestar.jsonBody
import aws.sdk.kotlin.services.codestar.model.AssociateTeamMemberRequest
import aws.sdk.kotlin.services.codestar.model.Code
import aws.sdk.kotlin.services.codestar.model.CodeCommitCodeDestination
import aws.sdk.kotlin.services.codestar.model.CodeDestination
import aws.sdk.kotlin.services.codestar.model.CodeSource
import aws.sdk.kotlin.services.codestar.model.CreateProjectRequest
import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberRequest
import aws.sdk.kotlin.services.codestar.model.ListProjectsRequest
import aws.sdk.kotlin.services.codestar.model.ListResourcesRequest
import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectRequest
import aws.sdk.kotlin.services.codestar.model.S3Location
import aws.sdk.kotlin.services.codestar.model.Toolchain
import aws.sdk.kotlin.services.codestar.model.ToolchainSource
import aws.sdk.kotlin.services.codestar.reply
import aws.sdk.kotlin.services.codestar.serialize
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test

class TransformOperationsTest {
    @Test
    fun `AssociateTeamMember writes every member and reads the token`() {
        // Every member is set, so all five keys appear, and remoteAccessAllowed is written as a
        // JSON boolean.
        val request = AssociateTeamMemberOperationSerializer().serialize(AssociateTeamMemberRequest {
            clientRequestToken = "t1"
            projectId = "p1"
            projectRole = "Owner"
            remoteAccessAllowed = true
            userArn = "arn:u"
        })
        assertEquals(
            """{"clientRequestToken":"t1","projectId":"p1","projectRole":"Owner","remoteAccessAllowed":true,"userArn":"arn:u"}""",
            request.jsonBody(),
        )
        // The reply carries only clientRequestToken, which is the one field checked.
        val response = AssociateTeamMemberOperationDeserializer().deserialize(reply(200, """{"clientRequestToken":"t1"}"""))
        assertEquals("t1", response.clientRequestToken)
    }

    @Test
    fun `CreateProject writes source code, toolchain and tags and reads the project`() {
        val request = CreateProjectOperationSerializer().serialize(CreateProjectRequest {
            id = "p1"
            name = "Project"
            // sourceCode is a list of Code structures, and each becomes an object inside a JSON
            // array.
            sourceCode = listOf(Code {
                // The S3Location members are set bucketName first, but the expected text shows
                // bucketKey written first.
                source = CodeSource { s3 = S3Location { bucketName = "b"; bucketKey = "src.zip" } }
                destination = CodeDestination { codeCommit = CodeCommitCodeDestination { name = "repo" } }
            })
            toolchain = Toolchain {
                roleArn = "arn:role"
                source = ToolchainSource { s3 = S3Location { bucketName = "b"; bucketKey = "tc.yml" } }
                // stackParameters is a string map and comes out as a nested JSON object.
                stackParameters = mapOf("Stage" to "beta")
            }
            tags = mapOf("team" to "web")
        })
        // Top-level keys appear alphabetically, so tags comes before toolchain. Inside the nested
        // objects the order is source before destination, and source before roleArn, so each
        // structure's own serializer decides its order.
        assertEquals(
            """{"id":"p1","name":"Project",""" +
                """"sourceCode":[{"source":{"s3":{"bucketKey":"src.zip","bucketName":"b"}},"destination":{"codeCommit":{"name":"repo"}}}],""" +
                """"tags":{"team":"web"},""" +
                """"toolchain":{"source":{"s3":{"bucketKey":"tc.yml","bucketName":"b"}},"roleArn":"arn:role","stackParameters":{"Stage":"beta"}}}""",
            request.jsonBody(),
        )
        // The reply holds arn, clientRequestToken, id and projectTemplateId, which are read back
        // and compared as one list.
        val response = CreateProjectOperationDeserializer().deserialize(
            reply(200, """{"arn":"arn:p1","clientRequestToken":"t1","id":"p1","projectTemplateId":"tpl"}"""),
        )
        assertEquals(listOf("arn:p1", "t1", "p1", "tpl"), listOf(response.arn, response.clientRequestToken, response.id, response.projectTemplateId))
    }

    @Test
    fun `DeleteProject writes the request and reads the stack`() {
        val request = DeleteProjectOperationSerializer().serialize(DeleteProjectRequest {
            clientRequestToken = "t1"
            deleteStack = true
            id = "p1"
        })
        assertEquals("""{"clientRequestToken":"t1","deleteStack":true,"id":"p1"}""", request.jsonBody())
        // The reply goes through DeleteProjectOperationDeserializer, which reads projectArn and
        // stackId into the response.
        val response = DeleteProjectOperationDeserializer().deserialize(reply(200, """{"projectArn":"arn:p1","stackId":"s1"}"""))
        assertEquals("arn:p1", response.projectArn)
        assertEquals("s1", response.stackId)
    }

    @Test
    fun `DeleteUserProfile writes and reads the user`() {
        val request = DeleteUserProfileOperationSerializer().serialize(DeleteUserProfileRequest { userArn = "arn:u" })
        assertEquals("""{"userArn":"arn:u"}""", request.jsonBody())
        assertEquals("arn:u", DeleteUserProfileOperationDeserializer().deserialize(reply(200, """{"userArn":"arn:u"}""")).userArn)
    }

    @Test
    fun `DescribeProject reads the project and its status`() {
        // status is a nested object, and both of its members are read: reason as r and state as
        // CreateComplete.
        val response = DescribeProjectOperationDeserializer().deserialize(
            reply(200, """{"id":"p1","stackId":"s1","status":{"reason":"r","state":"CreateComplete"}}"""),
        )
        assertEquals("p1", response.id)
        assertEquals("s1", response.stackId)
        assertEquals("CreateComplete", response.status?.state)
        assertEquals("r", response.status?.reason)
    }

    @Test
    fun `DisassociateTeamMember writes the member and accepts the reply`() {
        val request = DisassociateTeamMemberOperationSerializer().serialize(DisassociateTeamMemberRequest {
            projectId = "p1"
            userArn = "arn:u"
        })
        assertEquals("""{"projectId":"p1","userArn":"arn:u"}""", request.jsonBody())
        // An empty object is accepted as the whole reply.
        assertNotNull(DisassociateTeamMemberOperationDeserializer().deserialize(reply(200, "{}")))
    }

    @Test
    fun `ListProjects body carries the page`() {
        // The body function returns raw bytes, not a request builder, so there is no method, path
        // or header to check. decodeToString turns the bytes back into JSON text.
        val body = serializeListProjectsOperationBody(context, ListProjectsRequest { maxResults = 10; nextToken = "n1" })
        assertEquals("""{"maxResults":10,"nextToken":"n1"}""", body.decodeToString())
    }

    @Test
    fun `ListResources writes the page and reads the resources`() {
        val request = ListResourcesOperationSerializer().serialize(ListResourcesRequest {
            maxResults = 5
            nextToken = "n1"
            projectId = "p1"
        })
        assertEquals("""{"maxResults":5,"nextToken":"n1","projectId":"p1"}""", request.jsonBody())
        // resources is an array of objects, each with an id; the two entries come back as r1 and
        // r2, in order.
        val response = ListResourcesOperationDeserializer().deserialize(reply(200, """{"nextToken":"n2","resources":[{"id":"r1"},{"id":"r2"}]}"""))
        assertEquals("n2", response.nextToken)
        // If resources was not read, resources?.map gives null and the assertion fails.
        assertEquals(listOf("r1", "r2"), response.resources?.map { it.id })
    }

    @Test
    fun `ListTagsForProject writes the page and reads the tags`() {
        val request = ListTagsForProjectOperationSerializer().serialize(ListTagsForProjectRequest {
            id = "p1"
            maxResults = 5
            nextToken = "n1"
        })
        assertEquals("""{"id":"p1","maxResults":5,"nextToken":"n1"}""", request.jsonBody())
        // n2 in the reply differs from n1 in the request, so a passing check shows the value was
        // read from the reply.
        val response = ListTagsForProjectOperationDeserializer().deserialize(reply(200, """{"nextToken":"n2","tags":{"team":"web"}}"""))
        assertEquals("n2", response.nextToken)
        // The tags object {"team":"web"} becomes a map with one entry.
        assertEquals(mapOf("team" to "web"), response.tags)
    }
}
