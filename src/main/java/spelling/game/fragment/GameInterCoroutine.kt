package spelling.game.fragment

import com.brariro.spellingbee.ui.game.GameViewModel

/**
 * Suspends until the interstitial finishes; call it from a coroutine.
 */
suspend fun GameViewModel.showInter(){
  // Reacts to the first two InterResult constants only
  when (adManager.showInterstitial("game").ordinal) {
    0, 1 -> {
      onLessonCompleted()
    }
  }
}
