/*
 * Checks the CodeStar transform classes against fixed JSON. Each operation deserializer gets one
 * error reply for each error class it lists and must throw that exact CodeStarException subclass.
 * Two serializers must write exact request bodies. Deserializers given success replies with absent
 * members must leave those members null. The helpers reply, serialize, deserialize and jsonBody
 * link each test to the operation classes, and every test builds its own instances, so no state is
 * shared between tests.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.deserialize
import aws.sdk.kotlin.services.codestar.jsonBody
import aws.sdk.kotlin.services.codestar.model.Code
import aws.sdk.kotlin.services.codestar.model.CodeDestination
import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ConcurrentModificationException
import aws.sdk.kotlin.services.codestar.model.CreateProjectRequest
import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.sdk.kotlin.services.codestar.model.GitHubCodeDestination
import aws.sdk.kotlin.services.codestar.model.InvalidNextTokenException
import aws.sdk.kotlin.services.codestar.model.InvalidServiceRoleException
import aws.sdk.kotlin.services.codestar.model.LimitExceededException
import aws.sdk.kotlin.services.codestar.model.ProjectAlreadyExistsException
import aws.sdk.kotlin.services.codestar.model.ProjectConfigurationException
import aws.sdk.kotlin.services.codestar.model.ProjectCreationFailedException
import aws.sdk.kotlin.services.codestar.model.ProjectNotFoundException
import aws.sdk.kotlin.services.codestar.model.TeamMemberAlreadyAssociatedException
import aws.sdk.kotlin.services.codestar.model.ValidationException
import aws.sdk.kotlin.services.codestar.reply
import aws.sdk.kotlin.services.codestar.serialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TransformRulesTest {
    @Test
    fun `each modeled error code an operation lists gives its exception`() {
        // Only the listed pairs are checked: an error an operation does not list is never sent to
        // it. The lists hold 7, 7, 3, 1, 5, 4, 3 and 3 classes, so the loop below runs 33 cases.
        val operations: List<Pair<HttpDeserialize<*>, List<Class<out CodeStarException>>>> = listOf(
            AssociateTeamMemberOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, LimitExceededException::class.java,
                InvalidServiceRoleException::class.java, TeamMemberAlreadyAssociatedException::class.java,
                ProjectNotFoundException::class.java, ValidationException::class.java, ProjectConfigurationException::class.java,
            ),
            CreateProjectOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, LimitExceededException::class.java,
                ProjectAlreadyExistsException::class.java, ProjectCreationFailedException::class.java,
                InvalidServiceRoleException::class.java, ValidationException::class.java, ProjectConfigurationException::class.java,
            ),
            DeleteProjectOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, InvalidServiceRoleException::class.java, ValidationException::class.java,
            ),
            DeleteUserProfileOperationDeserializer() to listOf(ValidationException::class.java),
            DescribeProjectOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, InvalidServiceRoleException::class.java, ProjectNotFoundException::class.java,
                ValidationException::class.java, ProjectConfigurationException::class.java,
            ),
            DisassociateTeamMemberOperationDeserializer() to listOf(
                ConcurrentModificationException::class.java, InvalidServiceRoleException::class.java,
                ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
            ListResourcesOperationDeserializer() to listOf(
                InvalidNextTokenException::class.java, ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
            ListTagsForProjectOperationDeserializer() to listOf(
                InvalidNextTokenException::class.java, ProjectNotFoundException::class.java, ValidationException::class.java,
            ),
        )
        for ((deserializer, errors) in operations) {
            for (error in errors) {
                // The code goes in the body's "__type" with no X-Amzn-ErrorType header. A name
                // such as "ValidationException" has no '#' or ':', so the error-type trimming
                // leaves it unchanged and it must match the class's simple name exactly.
                val call = reply(400, """{"__type":"${error.simpleName}","message":"went wrong"}""")
                // assertThrows also accepts a subclass, so the exact class is checked on the next
                // line.
                val e = assertThrows<CodeStarException> { deserializer.deserialize(call) }
                // The failure text names both the deserializer and the error, so a failing case
                // among the 33 shows which pair broke.
                assertEquals(error, e.javaClass, "${deserializer.javaClass.simpleName} ${error.simpleName}")
                assertEquals("went wrong", e.message)
                // errorCode is the trimmed code recorded on the exception, so it must equal the
                // "__type" value sent above.
                assertEquals(error.simpleName, e.errorCode)
            }
        }
    }

    @Test
    fun `deleteStack is written only when true`() {
        // deleteStack is set to false on purpose. The expected body has only "id", so a false flag
        // must leave the key out entirely rather than write false.
        val request = DeleteProjectOperationSerializer().serialize(DeleteProjectRequest { id = "p1"; deleteStack = false })
        assertEquals("""{"id":"p1"}""", request.jsonBody())
    }

    @Test
    fun `a GitHub destination always carries privateRepository and issuesEnabled`() {
        // Only name is set on the GitHub destination. Every other member is left unset.
        val request = CreateProjectOperationSerializer().serialize(CreateProjectRequest {
            sourceCode = listOf(Code { destination = CodeDestination { gitHub = GitHubCodeDestination { name = "repo" } } })
        })
        // The unset strings are absent, but privateRepository and issuesEnabled appear as false
        // even though they were never set. Keys are compared as one string, so their order must
        // match the serializer's call order too.
        assertEquals(
            """{"sourceCode":[{"destination":{"gitHub":{"name":"repo","privateRepository":false,"issuesEnabled":false}}}]}""",
            request.jsonBody(),
        )
    }

    @Test
    fun `a success reply with no body gives a response with nothing set`() {
        // A 200 reply with no body must not throw. Every member comes back null rather than as an
        // empty list.
        val response = ListResourcesOperationDeserializer().deserialize(reply(200))
        assertNull(response.nextToken)
        assertNull(response.resources)
    }

    @Test
    fun `required members missing from a reply stay null`() {
        // An empty object sets nothing, so userArn must stay null instead of failing for lack of a
        // value.
        assertNull(DeleteUserProfileOperationDeserializer().deserialize(reply(200, "{}")).userArn)
        // The reply holds one empty resource object. single() also requires exactly one element to
        // come back.
        val resources = ListResourcesOperationDeserializer().deserialize(reply(200, """{"resources":[{}]}""")).resources
        assertNull(resources?.single()?.id)
    }
}
