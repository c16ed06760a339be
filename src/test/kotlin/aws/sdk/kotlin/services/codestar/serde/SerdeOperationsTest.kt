/*
 * Round-trips CodeStar operations through their serializers and deserializers. Each test builds a
 * request, serializes it and compares the exact JSON text from jsonBody, then feeds a canned 200
 * reply to the matching deserializer and checks the fields it fills. The comparisons are on whole
 * strings, so key order and the absence of whitespace are part of what is checked; in these flat
 * requests the keys come out in alphabetical order. For operations whose reply carries nothing,
 * the only check is that the response is not null.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.deserialize
import aws.sdk.kotlin.services.codestar.jsonBody
import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.sdk.kotlin.services.codestar.model.DeleteProjectResponse
import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.sdk.kotlin.services.codestar.model.DescribeProjectRequest
import aws.sdk.kotlin.services.codestar.model.DescribeUserProfileRequest
import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberRequest
import aws.sdk.kotlin.services.codestar.model.ListResourcesRequest
import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectRequest
import aws.sdk.kotlin.services.codestar.model.ListTeamMembersRequest
import aws.sdk.kotlin.services.codestar.model.UntagProjectRequest
import aws.sdk.kotlin.services.codestar.model.UpdateProjectRequest
import aws.sdk.kotlin.services.codestar.model.UpdateTeamMemberRequest
import aws.sdk.kotlin.services.codestar.reply
import aws.sdk.kotlin.services.codestar.serialize
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import java.time.Instant

class SerdeOperationsTest {
    @Test
    fun `DeleteProject writes the request and its reply function reads the stack`() {
        val request = DeleteProjectOperationSerializer().serialize(DeleteProjectRequest {
            clientRequestToken = "t1"
            // deleteStack is a Boolean and is written as the bare literal true, not as a quoted
            // string.
            deleteStack = true
            id = "p1"
        })
        assertEquals("""{"clientRequestToken":"t1","deleteStack":true,"id":"p1"}""", request.jsonBody())

        // The body function is called directly with a builder for it to fill, so the fields are
        // read off the builder without calling build.
        val builder = DeleteProjectResponse.Builder()
        deserializeDeleteProjectOperationBody(builder, """{"projectArn":"arn:p1","stackId":"s1"}""".encodeToByteArray())
        assertEquals("arn:p1", builder.projectArn)
        assertEquals("s1", builder.stackId)
    }

    @Test
    fun `DeleteUserProfile writes and reads the user`() {
        val request = DeleteUserProfileOperationSerializer().serialize(DeleteUserProfileRequest { userArn = "arn:u" })
        // userArn is the only member, and it is written and read under the same key.
        assertEquals("""{"userArn":"arn:u"}""", request.jsonBody())
        assertEquals("arn:u", DeleteUserProfileOperationDeserializer().deserialize(reply(200, """{"userArn":"arn:u"}""")).userArn)
    }

    @Test
    fun `DescribeProject writes the id and reads the project`() {
        val request = DescribeProjectOperationSerializer().serialize(DescribeProjectRequest { id = "p1" })
        assertEquals("""{"id":"p1"}""", request.jsonBody())
        // createdTimeStamp arrives as the bare number 1500000000, and status arrives as a nested
        // object whose state is read into the response's status.
        val response = DescribeProjectOperationDeserializer().deserialize(reply(200,
            """{"arn":"arn:p1","clientRequestToken":"t1","createdTimeStamp":1500000000,"description":"d","id":"p1",""" +
                """"name":"n","projectTemplateId":"tpl","stackId":"s1","status":{"state":"CreateComplete"}}""",
        ))
        // Comparing one list of eight values gives a single failure message that shows every field
        // at once. status?.state yields null rather than throwing if status was not read.
        assertEquals(
            listOf("arn:p1", "t1", "d", "p1", "n", "tpl", "s1", "CreateComplete"),
            with(response) { listOf(arn, clientRequestToken, description, id, name, projectTemplateId, stackId, status?.state) },
        )
        // A whole-number timestamp is read as epoch seconds, so 1500000000 becomes
        // Instant.ofEpochSecond(1500000000) with no fraction.
        assertEquals(Instant.ofEpochSecond(1500000000), response.createdTimeStamp)
    }

    @Test
    fun `DescribeUserProfile writes the user and reads the profile`() {
        val request = DescribeUserProfileOperationSerializer().serialize(DescribeUserProfileRequest { userArn = "arn:u" })
        assertEquals("""{"userArn":"arn:u"}""", request.jsonBody())
        // Both timestamps in the reply, 100 and 200, are epoch seconds; the string members are
        // copied as given.
        val response = DescribeUserProfileOperationDeserializer().deserialize(reply(200,
            """{"createdTimestamp":100,"displayName":"Ann","emailAddress":"ann@example.com","lastModifiedTimestamp":200,""" +
                """"sshPublicKey":"ssh-rsa AAA","userArn":"arn:u"}""",
        ))
        assertEquals(
            listOf("Ann", "ann@example.com", "ssh-rsa AAA", "arn:u"),
            listOf(response.displayName, response.emailAddress, response.sshPublicKey, response.userArn),
        )
        assertEquals(Instant.ofEpochSecond(100), response.createdTimestamp)
        assertEquals(Instant.ofEpochSecond(200), response.lastModifiedTimestamp)
    }

    @Test
    fun `DisassociateTeamMember writes the member and accepts the reply`() {
        val request = DisassociateTeamMemberOperationSerializer().serialize(DisassociateTeamMemberRequest {
            projectId = "p1"
            userArn = "arn:u"
        })
        assertEquals("""{"projectId":"p1","userArn":"arn:u"}""", request.jsonBody())
        // An empty JSON object is enough for this reply; only the response's existence is
        // asserted.
        assertNotNull(DisassociateTeamMemberOperationDeserializer().deserialize(reply(200, "{}")))
    }

    @Test
    fun `ListResources writes the page`() {
        // maxResults is an Int and is written as the JSON number 5, not as a string. Only the
        // request side is checked in this test.
        val request = ListResourcesOperationSerializer().serialize(ListResourcesRequest {
            maxResults = 5
            nextToken = "n1"
            projectId = "p1"
        })
        assertEquals("""{"maxResults":5,"nextToken":"n1","projectId":"p1"}""", request.jsonBody())
    }

    @Test
    fun `ListTagsForProject writes the page and reads the tags`() {
        val request = ListTagsForProjectOperationSerializer().serialize(ListTagsForProjectRequest {
            id = "p1"
            maxResults = 5
            nextToken = "n1"
        })
        assertEquals("""{"id":"p1","maxResults":5,"nextToken":"n1"}""", request.jsonBody())
        // tags is a JSON object read into a Kotlin map, so {"team":"web"} compares equal to
        // mapOf("team" to "web").
        val response = ListTagsForProjectOperationDeserializer().deserialize(reply(200, """{"nextToken":"n2","tags":{"team":"web"}}"""))
        assertEquals("n2", response.nextToken)
        assertEquals(mapOf("team" to "web"), response.tags)
    }

    @Test
    fun `ListTeamMembers writes the page and reads the members`() {
        val request = ListTeamMembersOperationSerializer().serialize(ListTeamMembersRequest {
            maxResults = 5
            nextToken = "n1"
            projectId = "p1"
        })
        assertEquals("""{"maxResults":5,"nextToken":"n1","projectId":"p1"}""", request.jsonBody())
        // teamMembers is an array of objects. Each object is read into a member with projectRole,
        // remoteAccessAllowed and userArn.
        val response = ListTeamMembersOperationDeserializer().deserialize(reply(200,
            """{"nextToken":"n2","teamMembers":[{"projectRole":"Owner","remoteAccessAllowed":true,"userArn":"arn:u"}]}""",
        ))
        assertEquals("n2", response.nextToken)
        // !! fails the test if the list is null, and single() fails it unless exactly one member
        // was read.
        val member = response.teamMembers!!.single()
        // listOf<Any?> is needed because the values mix String and Boolean.
        assertEquals(listOf<Any?>("Owner", true, "arn:u"), listOf(member.projectRole, member.remoteAccessAllowed, member.userArn))
    }

    @Test
    fun `ListUserProfiles reads the profiles`() {
        // Only the reply side is exercised here; the array of profile objects is read into
        // userProfiles.
        val response = ListUserProfilesOperationDeserializer().deserialize(reply(200,
            """{"nextToken":"n2","userProfiles":[{"displayName":"Ann","emailAddress":"ann@example.com","sshPublicKey":"k","userArn":"arn:u"}]}""",
        ))
        assertEquals("n2", response.nextToken)
        val profile = response.userProfiles!!.single()
        assertEquals(listOf("Ann", "ann@example.com", "k", "arn:u"), listOf(profile.displayName, profile.emailAddress, profile.sshPublicKey, profile.userArn))
    }

    @Test
    fun `UntagProject writes the tag keys and accepts the reply`() {
        // Here tags is a list of keys, written as a JSON array in the order given.
        val request = UntagProjectOperationSerializer().serialize(UntagProjectRequest { id = "p1"; tags = listOf("team", "stage") })
        assertEquals("""{"id":"p1","tags":["team","stage"]}""", request.jsonBody())
        assertNotNull(UntagProjectOperationDeserializer().deserialize(reply(200, "{}")))
    }

    @Test
    fun `UpdateProject writes the changes and accepts the reply`() {
        val request = UpdateProjectOperationSerializer().serialize(UpdateProjectRequest {
            description = "d"
            id = "p1"
            name = "n"
        })
        assertEquals("""{"description":"d","id":"p1","name":"n"}""", request.jsonBody())
        assertNotNull(UpdateProjectOperationDeserializer().deserialize(reply(200, "{}")))
    }

    @Test
    fun `UpdateTeamMember writes the member and reads it back`() {
        // remoteAccessAllowed = false is still written, as the literal false, because it is set;
        // unset members would be left out.
        val request = UpdateTeamMemberOperationSerializer().serialize(UpdateTeamMemberRequest {
            projectId = "p1"
            projectRole = "Viewer"
            remoteAccessAllowed = false
            userArn = "arn:u"
        })
        assertEquals("""{"projectId":"p1","projectRole":"Viewer","remoteAccessAllowed":false,"userArn":"arn:u"}""", request.jsonBody())
        // The reply echoes the member, and the deserializer reads the same three fields back.
        val response = UpdateTeamMemberOperationDeserializer().deserialize(reply(200,
            """{"projectRole":"Viewer","remoteAccessAllowed":false,"userArn":"arn:u"}""",
        ))
        assertEquals(listOf<Any?>("Viewer", false, "arn:u"), listOf(response.projectRole, response.remoteAccessAllowed, response.userArn))
    }
}
