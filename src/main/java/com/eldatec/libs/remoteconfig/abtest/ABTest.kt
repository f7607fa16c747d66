/*
 * Holds one A/B test's name, version, group and state. An empty group or state falls back to
 * "undef" or "default", and equality and hashing use the name alone, so collections treat tests
 * with the same name as one test.
 */
package com.eldatec.libs.remoteconfig.abtest

/**
 * Entity class containing information about an individual test. Two tests are equal
 * when they have the same name.
 */
class ABTest {

    var version = 0
    var name = ""

    var group = "undef"
        set(value) {
            field = if (value.isEmpty()) "undef" else value
        }

    var state = "default"
        set(value) {
            field = if (value.isEmpty()) "default" else value
        }
    /**
     * ABTestState stores skipped tests with a negated version, which makes this false for them.
     */
    val isJoined: Boolean
        get() = version >= 0

    val isFinished: Boolean
        get() = "finished" == state

    val isTrackable: Boolean
        get() = "noanalytics" != state && !isFinished


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val test = other as ABTest
        return name == test.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "$name{$version/$group/$state}"
    }

}
