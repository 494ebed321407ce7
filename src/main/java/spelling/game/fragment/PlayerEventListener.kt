package spelling.game.fragment

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Playback errors are only reported to Crashlytics; the game continues without sound.
 */
class PlayerEventListener : Player.EventListener {
    override fun onPlayerError(error: ExoPlaybackException) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
