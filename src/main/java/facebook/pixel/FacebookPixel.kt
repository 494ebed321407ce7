/*
 * Sends one conversion event carrying an amount and currency to a pixel events endpoint for each
 * convert call, adding the device's public IP address and country. At construction a background
 * coroutine resolves the IP once, first through a JSON lookup and, if that yields
 * IpResponse.DEFAULT, through a plain-text IPv4 service, then publishes the result into
 * ipInfoState. convert waits on that state, builds UserData, CustomData and a Payload, encodes it
 * as JSON and posts it with the shared OkHttp client. Every request, including the IP lookups,
 * passes through the client's interceptor, so the pixel.host property redirects all traffic.
 */
package facebook.pixel

import android.content.Context
import android.webkit.WebSettings
import app.di.util.text.emptyToNull
import com.basenjiapps.analytics.pixel.CustomData
import com.basenjiapps.analytics.pixel.FacebookPixelEvent
import com.basenjiapps.analytics.pixel.IpResponse
import com.basenjiapps.analytics.pixel.Payload
import com.basenjiapps.analytics.pixel.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.CipherSuite
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.TlsVersion
import app.conversion.TrackResult
import app.conversion.Tracker
import app.conversion.UserParams
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Implements Tracker; pixelId is used only to build eventUrl, and testEventCode is copied into
 * every Payload sent.
 */
class FacebookPixel(
    private val context: Context,
    pixelId: String,
    private val accessToken: String,
    private val sourceUrl: String,
    private val debugLogging: Boolean,
    testEventCode: String?
) : Tracker {

    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and Dispatchers.IO suits the
     * lookups, which block inside execute().
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The access token travels in the query string rather than in a header or the body.
     */
    private val eventUrl =
        "https://graph.facebook.com/v10.0/$pixelId/events?access_token=$accessToken"

    /**
     * DEFAULT means "not resolved yet" to convert, so if both lookups fail the state stays DEFAULT
     * and every convert call waits the full five seconds before falling back.
     */
    private val ipInfoState = MutableStateFlow(IpResponse.DEFAULT)


    private val connectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_2)
        .cipherSuites(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA
        )
        .build()

    private val httpClient = OkHttpClient.Builder()
        .connectionSpecs(listOf(connectionSpec, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        // The endpoints keep their addresses; the system property pixel.host (e.g.
        // http://127.0.0.1:8080) sends every request to that server instead, for runs and tests.
        .addInterceptor { chain ->
            val host = System.getProperty("pixel.host")?.toHttpUrl()
            // The property is read on each request, so setting or clearing it takes effect without
            // rebuilding the client.
            val request = chain.request()
            chain.proceed(if (host == null) request else request.newBuilder()
                .url(request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build())
                .build())
        }
        .build()

    private val testEventCode: String? = testEventCode

    init {
        scope.launch {
            val ipInfo = try {
                getIpInfo().let {
                    // The plain-text lookup runs only when the JSON lookup gives back exactly
                    // DEFAULT, whether from an error status, a missing body or a parse failure.
                    if (it != IpResponse.DEFAULT) it else getSimpleIpInfo()
                }
            } catch (e: ConnectException) {
                // Any exception escaping the lookups is logged and mapped to DEFAULT, so the
                // coroutine still finishes and writes the state.
                e.printStackTrace()
                IpResponse.DEFAULT
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                IpResponse.DEFAULT
            } catch (e: IOException) {
                e.printStackTrace()
                IpResponse.DEFAULT
            } catch (e: Exception) {
                e.printStackTrace()
                IpResponse.DEFAULT
            }

            if (debugLogging) println(ipInfo)
            // The state is written only once, after both lookups have been tried. Callers waiting
            // in convert wake on this write unless it is still DEFAULT.
            ipInfoState.value = ipInfo
        }
    }

    override suspend fun convert(
        params: UserParams,
        amount: Float,
        currency: String,
    ): TrackResult {
        // Read on every call, so the event carries the WebView's current default user agent.
        val userAgent = WebSettings.getDefaultUserAgent(context)

        // Wait up to five seconds for a resolved IP, otherwise fall back to the default
        val ipInfo = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(5)) {
            ipInfoState
                .filterNot { it == IpResponse.DEFAULT }
                .first()
        } ?: IpResponse.DEFAULT

        val originUrl = sourceUrl
        // When the plain-text fallback supplied the IP, the country comes from DEFAULT unchanged,
        // since that path copies only query.
        val clientIp = ipInfo.query
        val country = ipInfo.countryCode

        val customData = CustomData(
            currency = currency,
            value = amount.toString()
        )
        // Empty strings from params and the IP response become null; clientIpAddress is passed as
        // it stands.
        val userData = UserData(
            clientIpAddress = clientIp,
            clientUserAgent = userAgent,
            country = country.emptyToNull(),
            email = params.email.emptyToNull(),
            phone = null,
            firstName = params.firstName.emptyToNull(),
            gender = params.gender?.apiValue().emptyToNull()
        )

        val event = FacebookPixelEvent(
            sourceUrl = originUrl,
            userData = userData,
            customData = customData
        )

        val payload = Payload(
            data = listOf(event),
            testEventCode = testEventCode
        )

        // Uses the default Json instance, so encoding follows the serializers declared on Payload
        // and its nested types.
        val postData = Json.encodeToString(payload)

        if (debugLogging) println("Send data: $postData")

        // An exception while sending, or an error status from the endpoint, yields Failure.
        return try {
            sendPayload(postData)
            TrackResult.Success
        } catch (e: Exception) {
            TrackResult.Failure(e)
        }
    }

    private suspend fun getIpInfo(): IpResponse {
        // Plain http, which is why the client keeps the CLEARTEXT spec; error statuses, a null
        // body and undecodable JSON all become DEFAULT.
        val url = "http://ip-api.com/json"
        val request = Request.Builder().url(url).build()
        return try {
            // The blocking execute() runs inside the suspend block and resumes the continuation
            // before the block returns, so the call completes on the scope's IO thread.
            suspendCancellableCoroutine<IpResponse> { continuation ->
                httpClient.newCall(request).execute().use { response ->
                    val ipInfo = if (!response.isSuccessful) {
                        IpResponse.DEFAULT
                    } else {
                        response.body?.string()?.let { body ->
                            try {
                                Json.decodeFromString<IpResponse>(body)
                            } catch (e: Exception) {
                                IpResponse.DEFAULT
                            }
                        } ?: IpResponse.DEFAULT
                    }
                    continuation.resume(ipInfo)
                }
            }
        } catch (e: Exception) {
            IpResponse.DEFAULT
        }
    }

    private suspend fun getSimpleIpInfo(): IpResponse {
        val url = "https://ipv4.icanhazip.com/"
        val request = Request.Builder().url(url).build()
        return try {
            suspendCancellableCoroutine<IpResponse> { continuation ->
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) continuation.cancel(IOException("Can't connect to server"))
                    val body = response.body?.string()

                    val ipInfo = body?.let { IpResponse.DEFAULT.copy(query = it.trim()) } ?: IpResponse.DEFAULT
                    continuation.resume(ipInfo)
                }
            }
        } catch (e: Exception) {
            IpResponse.DEFAULT
        }
    }

    /**
     * Blocks on the calling thread; convert runs it on whatever dispatcher its caller uses.
     */
    private fun sendPayload(postData: String) {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = postData.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(eventUrl)
            .post(requestBody)
            .build()

        httpClient.newCall(request).execute().use { response ->
            if (debugLogging) {
                // The query string carries the access token, so it is left out of the log
                println("URL : ${eventUrl.substringBefore("?")}")
                println("Status: ${if (response.isSuccessful) "success" else "fail"}")
                println("Response : ${response.code}")
                if (!response.isSuccessful) println("Message : ${response.message}")
            }
            // A rejected event, for example status 400, throws "Event not accepted: 400", which
            // convert turns into TrackResult.Failure.
            if (!response.isSuccessful) throw IOException("Event not accepted: ${response.code}")
        }
    }
}
