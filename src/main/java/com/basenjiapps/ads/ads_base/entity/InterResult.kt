package com.basenjiapps.ads.ads_base.entity

/** State of the interstitial ad. */
enum class InterResult {
    /**
     * Starting state, before any load has been asked for.
     */
    NONE,
    LOADED,
    OPENED,
    CLOSED,
    NOT_LOADED
}
