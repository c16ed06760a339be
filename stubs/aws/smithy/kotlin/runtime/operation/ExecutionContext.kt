// Stand-in for the runtime package aws.smithy.kotlin.runtime.operation that the library imports:
// the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.operation

/**
 * The context an operation runs in. The library passes it along and reads nothing from it.
 */
class ExecutionContext
