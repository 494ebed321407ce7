package spelling.game.fragment

import com.brariro.spellingbee.ui.game.GameViewModel

/**
 * Suspends until the interstitial finishes; call it from a coroutine.
 */
suspend fun GameViewModel.showInter(){
  // Whatever the interstitial reports (closed, not loaded, none), the results follow, so a
  // missing ad never keeps the user from them.
  adManager.showInterstitial("game")
  onLessonCompleted()
}
