// Stand-in for the runtime package aws.smithy.kotlin.runtime.time that the library imports: the
// project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.time

/**
 * How a timestamp is written on the wire. EPOCH_SECONDS is a number of seconds since 1970, possibly
 * with a fraction.
 */
enum class TimestampFormat {
    EPOCH_SECONDS,
}
