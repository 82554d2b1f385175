/*
 * Adds fixed client headers (platform, build version code, app name and a sanitized city:country
 * value) to every outgoing request, then reads two headers back from device-guid responses.
 * setCityCountryCode must run before requests carry a non-empty city-country-code, since
 * cityCountryCode starts empty. The server's version-code header is handed to
 * syncServerVersionCode, and request-device-info is published through deviceInfoFlag.
 */
package app.net

import app.BuildConfig

import app.bootstrap.AppContext

import app.selfip.GeoApiDto

import java.text.Normalizer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor : Interceptor {

    @Volatile
    var cityCountryCode: String = ""

    private val versionCode by lazy { BuildConfig.VERSION_CODE.toString() }

    val deviceInfoFlag = AtomicBoolean(false)

    fun setCityCountryCode(city: GeoApiDto) {
        val cityCountry = (city.city + ':' + city.countryCode).trim().uppercase()
        val normalizedCityCountry = Normalizer.normalize(cityCountry, Normalizer.Form.NFD)
        // Uppercasing, NFD decomposition and then dropping non-ASCII characters turns accented
        // letters into plain ones, e.g. "São Paulo" with "br" gives "SAO PAULO:BR".
        cityCountryCode = Pattern.compile("[^\\p{ASCII}]")
            .matcher(normalizedCityCountry)
            .replaceAll("")
            .replace(Pattern.compile("\\p{Cntrl}&&[^\r\n\t]").toRegex(), "")
            .replace(Pattern.compile("[\\x00-\\x1F\\x7F]").toRegex(), "").trim()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val requestBuilder = oldRequest.newBuilder()
        requestBuilder.addHeader("platform", "Android")
        requestBuilder.addHeader("version-code", versionCode)
        requestBuilder.addHeader("app-name", AppContext.appName.name)
        requestBuilder.addHeader("city-country-code", cityCountryCode)

        val newRequest = requestBuilder.build()

        val response = chain.proceed(newRequest)

        val originalUrl = newRequest.url

        val requestMethod = newRequest.method

        if (originalUrl.toString().contains("api/v2/device-guid") && (requestMethod == "GET" || requestMethod == "POST")) {
            // A missing header becomes "null", which fails toInt in syncServerVersionCode and so
            // triggers its reset path.
            val serverVersionCode = response.headers["version-code"] ?: "null"

            // runBlocking holds the OkHttp thread until the DataStore write finishes, so the
            // stored code is updated before this response is returned.
            runBlocking { syncServerVersionCode(serverVersionCode) }

            // Only a case-insensitive "true" sets the flag; a missing or other value clears it.
            deviceInfoFlag.set((response.headers["request-device-info"] ?: "false").toBoolean())
        }
        return response
    }
}
