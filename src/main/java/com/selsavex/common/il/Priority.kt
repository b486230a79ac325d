package com.selsavex.common.il

/**
 * Priority values.
 */
enum class Priority {
    LOW,
    DEFAULT,
    HIGH,
    /**
     * Declared lowest to highest, so ordinal order matches priority.
     */
    VERY_HIGH
}
