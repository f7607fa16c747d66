package com.eldatec.libs.remoteconfig

/**
 * A [RuntimeException] that indicates that the requested id doesn't have a default value set.
 *
 */
class DefaultValueNotDefinedException(name: String?) : RuntimeException(name) {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
