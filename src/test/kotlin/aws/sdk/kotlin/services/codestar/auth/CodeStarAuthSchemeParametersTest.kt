/*
 * Checks that the auth scheme parameters keep the operation name they are built with, and that
 * building them without one throws IllegalArgumentException.
 */
package aws.sdk.kotlin.services.codestar.auth

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CodeStarAuthSchemeParametersTest {
    @Test
    fun `parameters carry the operation name`() {
        val parameters: CodeStarAuthSchemeParameters = CodeStarAuthSchemeParametersImpl { operationName = "CreateProject" }
        assertEquals("CreateProject", parameters.operationName)
    }

    @Test
    fun `parameters without an operation name are refused`() {
        // An empty builder block is enough to trigger the refusal.
        assertThrows<IllegalArgumentException> { CodeStarAuthSchemeParametersImpl { } }
    }
}
