package com.basenjiapps.core

/** User gender as the conversion APIs take it. */
enum class Gender {
    MALE,
    FEMALE;

    /** "m" or "f", the form the Conversions API takes. */
    fun apiValue(): String? = when (this) {
        // The when is exhaustive, so a new constant needs its own branch here.
        MALE -> "m"
        FEMALE -> "f"
    }
}
