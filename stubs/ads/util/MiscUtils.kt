package ads.util

import android.content.Context
import android.content.res.Resources
import app.bootstrap.AppContext
import app.logging.LogLevel
import app.logging.Logger2
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

/**
 * Stands in for the merged class ads.util.MiscUtils (src/pending: its other roles are VAST parsing,
 * Compose text handles, Media3 packet reading and kotlin-reflect helpers, whose classes are not
 * built yet), with only its role that the built code calls: [parseApiError], the backend's error
 * body as an [ApiError] (GUIDE decision 11). Its lines are the first commit's, with the renamed
 * library calls under their real names.
 */
abstract class MiscUtils {

    companion object {

        @JvmStatic
        fun parseApiError(statusCode: Int?, body: String): ApiError? {
            // Requires Koin to have been started; otherwise this throws before any parsing.
            val json = GlobalContext.get().get<Json>()
            try {
                val apiError = json.decodeFromString(ApiError.serializer().nullable, body)
                if (apiError != null) {
                    // A null statusCode throws here and lands in the catch below, so the result is
                    // null.
                    val status = statusCode!!.toInt()
                    if (apiError.httpStatus.isBlank()) {
                        apiError.httpStatus = status.toString()
                    }
                    val errorCode = apiError.code
                    val matched = ApiErrorCode.entries.firstOrNull { it.code == errorCode }
                    val resName = matched?.localizedMessageId
                    // This always overwrites localizedMessage: an unknown code leaves it null
                    // even if the body had a message.
                    apiError.localizedMessage = if (resName != null) {
                        val context: Context = AppContext.app
                        var resId = 0
                        try {
                            try {
                                // getIdentifier returns 0 when the name is missing, and
                                // getString(0) then throws into the fallback.
                                resId = context.resources.getIdentifier(resName, "string", context.packageName)
                            } catch (e: Resources.NotFoundException) {
                                // Keeps id 0, so getString below falls into the outer handler.
                            }
                            context.getString(resId)
                        } catch (e: Resources.NotFoundException) {
                            "Resource Not found."
                        }
                    } else {
                        null
                    }
                    return apiError
                }
            } catch (e: Exception) {
                val logger = Logger2(Logger2.config, "ApiError")
                val message = "Couldn't get ApiError from: [$body]"
                val severity = LogLevel.Error
                // Logs only when the configured minimum severity is Error or lower.
                if (logger.config.minSeverity <= severity) {
                    logger.log(severity, "ApiError", message, e)
                }
            }
            return null
        }
    }
}
