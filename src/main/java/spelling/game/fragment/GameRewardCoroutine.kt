package spelling.game.fragment

import androidx.core.content.edit
import com.brariro.spellingbee.ui.game.GameViewModel

suspend fun GameViewModel.showReward() {
  // Branches on the first two RewardResult constants
  when (adManager.showRewarded("game") { }.ordinal) {
    0 -> {
      analyticManager.trackEvent("spelling_rewarded")
    }
    1 -> {
      preferences.sharedPreferences.edit {
        // Sets the tip count to 5 instead of adding; starsCount then re-reads the stored value.
        putInt("count_tips", 5)
      }.run { starsCount.value = preferences.countTips }
    }
  }
}
