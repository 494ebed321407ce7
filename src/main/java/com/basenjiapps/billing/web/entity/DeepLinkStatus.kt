package com.basenjiapps.billing.web.entity

/** Whether a web-purchase deep link has been received in this run. */
enum class DeepLinkStatus {
    /**
     * Each run starts here until a link arrives.
     */
    NONE,
    RECEIVED
}
