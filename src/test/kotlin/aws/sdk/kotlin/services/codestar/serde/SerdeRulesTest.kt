/*
 * Tests rules shared across operations rather than single operations. It covers how an error reply
 * picks its exception class, code, message and request id, and how unset, false and empty request
 * values are written. It also covers how replies with unknown keys, null entries, fractional
 * timestamps or missing required members are read. Error replies go through the non-streaming
 * deserialize helper, which must throw, and assertThrows hands back the exception so its fields
 * can be checked.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.deserialize
import aws.sdk.kotlin.services.codestar.jsonBody
import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ConcurrentModificationException
import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.sdk.kotlin.services.codestar.model.InvalidNextTokenException
import aws.sdk.kotlin.services.codestar.model.InvalidServiceRoleException
import aws.sdk.kotlin.services.codestar.model.LimitExceededException
import aws.sdk.kotlin.services.codestar.model.ProjectConfigurationException
import aws.sdk.kotlin.services.codestar.model.ProjectNotFoundException
import aws.sdk.kotlin.services.codestar.model.TeamMemberNotFoundException
import aws.sdk.kotlin.services.codestar.model.UntagProjectRequest
import aws.sdk.kotlin.services.codestar.model.UpdateProjectRequest
import aws.sdk.kotlin.services.codestar.model.UserProfileNotFoundException
import aws.sdk.kotlin.services.codestar.model.ValidationException
import aws.sdk.kotlin.services.codestar.reply
import aws.sdk.kotlin.services.codestar.serialize
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.Instant

class SerdeRulesTest {
    @Test
    fun `each modeled error code an operation lists gives its exception`() {
        // Pairs each deserializer with the error classes it is expected to map. A class's simple
        // name is sent as the error code, so each listed class's name must equal its code.
        val operations: List<Pair<HttpDeserializer.NonStreaming<*>, List<Class<out CodeStarException>>>> = listOf(
            // DeleteProject has no deserializer class; its error function stands in the host's place.
            object : HttpDeserializer.NonStreaming<Nothing> {
                // The Nothing return type means the call never returns normally, which is what
                // every listed case expects.
                override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
                    throwDeleteProjectError(context, call, payload)
            } to listOf(ConcurrentModificationException::class.java, InvalidServiceRoleException::class.java, ValidationException::class.java),
            DeleteUserProfileOperationDeserializer() to listOf(ValidationException::class.java),
            DescribeProjectOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, InvalidServiceRoleException::class.java, ProjectNotFoundException::class.java,
                ValidationException::class.java, ProjectConfigurationException::class.java,
            ),
            DescribeUserProfileOperationDeserializer() to listOf(ValidationException::class.java, UserProfileNotFoundException::class.java),
            DisassociateTeamMemberOperationDeserializer() to listOf(
                ProjectNotFoundException::class.java, ConcurrentModificationException::class.java,
                ValidationException::class.java, InvalidServiceRoleException::class.java,
            ),
            ListTagsForProjectOperationDeserializer() to listOf(
                InvalidNextTokenException::class.java, ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
            ListTeamMembersOperationDeserializer() to listOf(
                InvalidNextTokenException::class.java, ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
            ListUserProfilesOperationDeserializer() to listOf(InvalidNextTokenException::class.java, ValidationException::class.java),
            UntagProjectOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, LimitExceededException::class.java,
                ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
            UpdateProjectOperationDeserializer() to listOf(ValidationException::class.java, ProjectNotFoundException::class.java),
            UpdateTeamMemberOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, LimitExceededException::class.java, InvalidServiceRoleException::class.java,
                TeamMemberNotFoundException::class.java, ProjectNotFoundException::class.java, ValidationException::class.java,
                ProjectConfigurationException::class.java,
            ),
        )
        for ((deserializer, errors) in operations) {
            for (error in errors) {
                // Every pair is tried with a 400 reply whose body names the error in __type, for
                // example ValidationException for DeleteUserProfile.
                val call = reply(400, """{"__type":"${error.simpleName}","message":"went wrong"}""")
                val e = assertThrows<CodeStarException> { deserializer.deserialize(call) }
                // The exact class is compared, not just the CodeStarException base. The assertion
                // message names both the deserializer and the error, so a failing pair can be
                // found.
                assertEquals(error, e.javaClass, "${deserializer.javaClass.simpleName} ${error.simpleName}")
                assertEquals("went wrong", e.message)
                // errorCode equals the simple name because a bare name in __type is taken as the
                // code unchanged.
                assertEquals(error.simpleName, e.errorCode)
            }
        }
    }

    @Test
    fun `the error type header gives the code, and code, message and request id are recorded`() {
        // The body has no __type here, so the code has to come from the x-amzn-errortype header.
        // The message still comes from the body, and the request id comes from X-Amzn-RequestId.
        val call = reply(400, """{"message":"bad name"}""", "x-amzn-errortype" to "ValidationException", "X-Amzn-RequestId" to "req-1")
        val e = assertThrows<ValidationException> { UpdateProjectOperationDeserializer().deserialize(call) }
        assertEquals("bad name", e.message)
        // The expected values are ValidationException, bad name and req-1, so the body's message
        // is held both as message and as errorMessage.
        assertEquals(listOf("ValidationException", "bad name", "req-1"), listOf(e.errorCode, e.errorMessage, e.requestId))
        // The HTTP response is kept on the exception, so its status of 400 can be read back.
        assertEquals(400, e.response?.status?.value)
    }

    @Test
    fun `a body type loses its namespace prefix and its suffix`() {
        // The text before '#' and after the following ':' is dropped. That leaves
        // ProjectNotFoundException as the code that picks the class.
        val call = reply(400, """{"__type":"com.example.codestar#ProjectNotFoundException:http://internal/","message":"gone"}""")
        val e = assertThrows<ProjectNotFoundException> { UpdateProjectOperationDeserializer().deserialize(call) }
        assertEquals("ProjectNotFoundException", e.errorCode)
    }

    @Test
    fun `an unknown code gives a plain CodeStarException with the reply's message`() {
        // InternalFailure matches no modeled exception, so the base CodeStarException is thrown.
        // It still carries the body's message and the code.
        val call = reply(500, """{"__type":"InternalFailure","message":"try later"}""")
        val e = assertThrows<CodeStarException> { UpdateProjectOperationDeserializer().deserialize(call) }
        // Comparing javaClass rules out any subclass being thrown.
        assertEquals(CodeStarException::class.java, e.javaClass)
        assertEquals("try later", e.message)
        assertEquals("InternalFailure", e.errorCode)
    }

    @Test
    fun `an error body that is not JSON gives CodeStarException with the parse failure as cause`() {
        // An HTML body from a 502 cannot be parsed as JSON. The parse error does not escape on its
        // own: a base CodeStarException with a fixed message is thrown instead, and the parse
        // error is kept as its cause.
        val e = assertThrows<CodeStarException> { UpdateProjectOperationDeserializer().deserialize(reply(502, "<html>Bad Gateway</html>")) }
        assertEquals(CodeStarException::class.java, e.javaClass)
        assertEquals("Failed to parse response as 'awsJson1_1' error", e.message)
        assertNotNull(e.cause)
    }

    @Test
    fun `unset members are left out of the body`() {
        // Only id is set, so description and name are absent from the body rather than written as
        // null.
        assertEquals("""{"id":"p1"}""", UpdateProjectOperationSerializer().serialize(UpdateProjectRequest { id = "p1" }).jsonBody())
    }

    @Test
    fun `deleteStack is written whenever it is set`() {
        // false counts as a set value, so deleteStack appears; clientRequestToken is unset and
        // does not.
        val request = DeleteProjectOperationSerializer().serialize(DeleteProjectRequest { id = "p1"; deleteStack = false })
        assertEquals("""{"deleteStack":false,"id":"p1"}""", request.jsonBody())
    }

    @Test
    fun `an empty tag list is written as an empty array`() {
        // An empty list that is set is still written, as [].
        val request = UntagProjectOperationSerializer().serialize(UntagProjectRequest { id = "p1"; tags = emptyList() })
        assertEquals("""{"id":"p1","tags":[]}""", request.jsonBody())
    }

    @Test
    fun `unknown keys are skipped wherever they stand`() {
        // Unknown keys stand first, inside the known status object, and last, and they hold
        // arrays, nulls and deeper objects. Skipping must consume each whole value, or the known
        // keys after them would not be found.
        val response = DescribeProjectOperationDeserializer().deserialize(reply(200,
            """{"extra":{"a":[1,{"b":null}],"c":"d"},"id":"p1","status":{"more":[true],"state":"CreateComplete"},"last":[]}""",
        ))
        assertEquals("p1", response.id)
        assertEquals("CreateComplete", response.status?.state)
    }

    @Test
    fun `null list elements and null map values are dropped`() {
        // Null array elements are skipped rather than becoming entries, so three elements give one
        // member.
        val members = ListTeamMembersOperationDeserializer().deserialize(reply(200,
            """{"teamMembers":[null,{"projectRole":"Owner","userArn":"arn:u"},null]}""",
        )).teamMembers
        assertEquals(listOf("arn:u"), members?.map { it.userArn })
        // A null map value drops its key entirely: a, b and c go in, and only a and c come out.
        val tags = ListTagsForProjectOperationDeserializer().deserialize(reply(200, """{"tags":{"a":"1","b":null,"c":"3"}}""")).tags
        assertEquals(mapOf("a" to "1", "c" to "3"), tags)
    }

    @Test
    fun `timestamps are epoch seconds with a fraction`() {
        // 1500000000.125 keeps its fraction as 125_000_000 nanoseconds. 1.5E9, written with an
        // exponent, reads as the same instant as 1500000000 seconds.
        val response = DescribeUserProfileOperationDeserializer().deserialize(reply(200,
            """{"createdTimestamp":1500000000.125,"lastModifiedTimestamp":1.5E9,"userArn":"arn:u"}""",
        ))
        assertEquals(Instant.ofEpochSecond(1500000000, 125_000_000), response.createdTimestamp)
        assertEquals(Instant.ofEpochSecond(1500000000), response.lastModifiedTimestamp)
    }

    @Test
    fun `required members missing from a reply get their defaults`() {
        // With {} every required member takes a default: Instant.EPOCH for timestamps, an empty
        // string for strings and an empty list for lists.
        val profile = DescribeUserProfileOperationDeserializer().deserialize(reply(200, "{}"))
        assertEquals(listOf<Any?>(Instant.EPOCH, Instant.EPOCH, ""), listOf(profile.createdTimestamp, profile.lastModifiedTimestamp, profile.userArn))
        assertEquals("", DeleteUserProfileOperationDeserializer().deserialize(reply(200, "{}")).userArn)
        assertEquals(emptyList<Any>(), ListUserProfilesOperationDeserializer().deserialize(reply(200, "{}")).userProfiles)
        // The defaults apply inside nested structures too. An empty member object gives empty
        // strings for projectRole and userArn, and an empty status object gives an empty string
        // for state.
        val member = ListTeamMembersOperationDeserializer().deserialize(reply(200, """{"teamMembers":[{}]}""")).teamMembers!!.single()
        assertEquals(listOf("", ""), listOf(member.projectRole, member.userArn))
        assertEquals("", DescribeProjectOperationDeserializer().deserialize(reply(200, """{"status":{}}""")).status?.state)
    }
}
