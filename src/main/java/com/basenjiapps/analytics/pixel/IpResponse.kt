package com.basenjiapps.analytics.pixel

import kotlinx.serialization.Serializable

/**
 * The reply of ip-api.com/json (every key it sends, so a plain Json decodes it). query is the
 * public IP. DEFAULT (all empty) stands for "not resolved".
 */
@Serializable
data class IpResponse(
    val status: String = "",
    val message: String = "",
    val country: String = "",
    val countryCode: String = "",
    val region: String = "",
    val regionName: String = "",
    val city: String = "",
    val zip: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val timezone: String = "",
    val isp: String = "",
    val org: String = "",
    val `as`: String = "",
    val query: String = ""
) {
    companion object {
        /**
         * A data class, so a decoded reply with every field at its default equals this under ==.
         */
        val DEFAULT = IpResponse()
    }
}
