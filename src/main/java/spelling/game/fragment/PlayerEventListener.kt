/*
 * Sends every playback error from the player to Crashlytics as a recorded exception.
 */
package spelling.game.fragment

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PlayerEventListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
