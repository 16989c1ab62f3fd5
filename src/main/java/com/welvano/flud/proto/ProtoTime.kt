package com.welvano.flud.proto

import com.google.protobuf.Timestamp
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Converts between the protobuf Timestamps kept in the stored preferences and Kotlin Instants.
 */
@OptIn(ExperimentalTime::class)
object ProtoTime {
    @JvmStatic
    fun toInstant(timestamp: Timestamp): Instant = Instant.fromEpochSeconds(timestamp.seconds, timestamp.nanos)

    @JvmStatic
    fun toTimestamp(instant: Instant): Timestamp =
        Timestamp.newBuilder().setSeconds(instant.epochSeconds).setNanos(instant.nanosecondsOfSecond).build()
}
