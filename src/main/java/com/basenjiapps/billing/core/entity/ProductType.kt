package com.basenjiapps.billing.core.entity

/** Store product kind: a subscription, or a one-time (lifetime) purchase. */
enum class ProductType {
    SUBSCRIPTION,
    /**
     * Bought once, with no renewal to follow.
     */
    LIFETIME
}
