/*
 * Holds a described project's details, including an Instant creation time and a nested
 * ProjectStatus. The Builder is public, but build is internal and there is no companion invoke, so
 * instances come only from inside this module. The example reads id, name, createdTimeStamp and
 * status.state from one.
 */
package aws.sdk.kotlin.services.codestar.model

import java.time.Instant

public class DescribeProjectResponse private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val clientRequestToken: String? = builder.clientRequestToken
    public val createdTimeStamp: Instant? = builder.createdTimeStamp
    public val description: String? = builder.description
    public val id: String? = builder.id
    public val name: String? = builder.name
    public val projectTemplateId: String? = builder.projectTemplateId
    public val stackId: String? = builder.stackId
    public val status: ProjectStatus? = builder.status

    public class Builder {
        public var arn: String? = null
        public var clientRequestToken: String? = null
        public var createdTimeStamp: Instant? = null
        public var description: String? = null
        public var id: String? = null
        public var name: String? = null
        public var projectTemplateId: String? = null
        public var stackId: String? = null
        public var status: ProjectStatus? = null

        internal fun build(): DescribeProjectResponse = DescribeProjectResponse(this)

        /**
         * No member is required, so nothing is filled in.
         */
        internal fun correctErrors(): Builder {
            // Returns the same Builder so the call can be chained straight into build, with every
            // field still possibly null.
            return this
        }
    }
}
