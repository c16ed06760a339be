// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.content that the library imports:
// the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(val bytes: ByteArray) : HttpBody()
