/*
 * Describes the JSON body of a conversion request: Payload wraps a list of FacebookPixelEvent,
 * each holding UserData and CustomData, with every property written under the snake_case key its
 * SerialName gives. The three @EncodeDefault fields are written even at their defaults, so each
 * event always carries its name, time and action source.
 */
package com.basenjiapps.analytics.pixel

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a Conversions API request: the events and an optional test event code. */
@Serializable
data class Payload(
    @SerialName("data") val data: List<FacebookPixelEvent>,
    @SerialName("test_event_code") val testEventCode: String?
)

/** One purchase event, stamped with the time it was built. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FacebookPixelEvent(
    @SerialName("event_source_url") val sourceUrl: String,
    @SerialName("user_data") val userData: UserData,
    @SerialName("custom_data") val customData: CustomData,
    @EncodeDefault @SerialName("event_name") val eventName: String = "Purchase",
    @EncodeDefault @SerialName("event_time") val eventTime: Long = System.currentTimeMillis() / 1000,
    @EncodeDefault @SerialName("action_source") val actionSource: String = "website"
)

/**
 * The user fields of an event under their short keys (em, ph, fn, ge); none has a default, so each
 * must be passed, null where unknown.
 */
@Serializable
data class UserData(
    @SerialName("client_ip_address") val clientIpAddress: String?,
    @SerialName("client_user_agent") val clientUserAgent: String?,
    @SerialName("country") val country: String?,
    @SerialName("em") val email: String?,
    @SerialName("ph") val phone: String?,
    @SerialName("fn") val firstName: String?,
    @SerialName("ge") val gender: String?
)

/**
 * The purchase amount and its currency; value is a String, so the caller formats the number.
 */
@Serializable
data class CustomData(
    @SerialName("currency") val currency: String,
    @SerialName("value") val value: String
)
