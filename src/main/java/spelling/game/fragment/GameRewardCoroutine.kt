package spelling.game.fragment

import androidx.core.content.edit
import com.basenjiapps.ads.ads_base.entity.RewardResult
import com.brariro.spellingbee.ui.game.GameViewModel

suspend fun GameViewModel.showReward() {
  // Only a watched ad (the reward earned) gives tips; any other result leaves the count.
  when (adManager.showRewarded("game") { }) {
    RewardResult.UNLOCKED -> {
      analytics.trackEvent("spelling_rewarded")
      preferences.sharedPreferences.edit {
        // Sets the tip count to 5 instead of adding; tipsCount then re-reads the stored value.
        putInt("count_tips", 5)
      }.run { tipsCount.value = preferences.countTips }
    }
    else -> {}
  }
}
