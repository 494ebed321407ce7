package app.analytics

import android.content.Context
import android.util.Log
import com.brariro.spellingbee.data.Preferences
import java.util.Date

/**
 * The app's analytics events. The analytics services aren't on this machine, so each event is
 * written with its parameters to the log.
 */
class AnalyticManager(private val context: Context, private val preferences: Preferences) {

    /**
     * Gives Java callers a logEvent(name) overload without the map.
     */
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        // An empty map logs the bare name, with no trailing {}.
        Log.i(TAG, if (params.isEmpty()) name else "$name $params")
    }

    fun trackEvent(name: String) {
        logEvent(name)
    }

    /**
     * formatTime truncates to whole seconds: 2,999 ms apart gives "2".
     */
    companion object {
        private const val TAG = "AnalyticManager"

        /** Seconds from start to now, as the value of the time parameters. */
        fun formatTime(now: Date, start: Date): String = ((now.time - start.time) / 1000).toString()
    }
}
