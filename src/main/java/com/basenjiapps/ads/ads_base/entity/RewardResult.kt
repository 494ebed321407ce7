package com.basenjiapps.ads.ads_base.entity

/** State of the rewarded ad; UNLOCKED means the reward was earned. */
enum class RewardResult {
    /**
     * Starting state, before any load has been asked for.
     */
    NONE,
    LOADED,
    OPENED,
    FAILED_TO_LOAD,
    FAILED_TO_SHOW,
    CANCELED,
    UNLOCKED
}
