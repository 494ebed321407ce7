package com.brariro.spellingbee.ui.game

import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads.core.AdsProvider
import app.analytics.AnalyticManager
import app.billing.ContentInteractor
import app.billing.SingleLetterValidator
import app.core.fragment.BaseViewModel
import app.data2.LevelRepository
import app.defaults.AppStorage
import app.defaults.EventLiveData
import app.fragments.FinishGameFragmentFactory
import app.model.word.Level
import app.model.word.LevelWord
import app.network.NetworkMonitor
import com.brariro.spellingbee.data.Preferences
import com.brariro.spellingbee.data.entity.inner.LevelStatistic
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.File
import kotlinx.coroutines.launch
import spelling.game.fragment.ProgressInfo
import spelling.game.fragment.WordInfo
import spelling.game.fragment.showInter
import spelling.game.fragment.showReward

/**
 * State of one level run on the game screen: the level and its words, the word shown, this run's
 * counters, the tips and the events the screen reacts to. GameFragment sets [levelID] and [level]
 * when it starts.
 */
class GameViewModel(
    val router: Router,
    val repository: LevelRepository,
    val preferences: Preferences,
    val analytics: AnalyticManager,
    val charRecognizer: SingleLetterValidator,
    val networkChecker: NetworkMonitor,
    val adManager: AdsProvider,
    val fileStorage: AppStorage,
    val contentManager: ContentInteractor
) : BaseViewModel() {

    lateinit var levelID: String
    lateinit var level: Level
    /** The level's stored row (created on first play). */
    lateinit var levelStatistic: LevelStatistic
    /**
     * Index into level.words; past the end, currentWord is null and showWord does nothing.
     */
    var wordPosition = 0

    val currentWord: LevelWord?
        get() = level.words.getOrNull(wordPosition)

    val wordInfo = MutableLiveData<WordInfo>()
    val levelProgress = MutableLiveData<ProgressInfo>()
    val isFirstLaunch = MutableLiveData<Boolean>()
    val tipsCount = MutableLiveData<Int>()
    val hasPremiumAccess = MutableLiveData<Boolean>()
    val levelCompleted = EventLiveData<Unit?>()
    val requestViewAds = EventLiveData<Unit?>()
    val showTipImage = EventLiveData<String>()
    val contentUnavailable = EventLiveData<Unit?>()

    init {
        // These values are read once, at creation; later changes in Preferences reach the screen
        // only if they are posted again.
        tipsCount.value = preferences.countTips
        hasPremiumAccess.value = preferences.isPremium
        // The tooltips show on the first game only.
        val firstLaunch = preferences.sharedPreferences.getBoolean(KEY_FIRST_GAME, true)
        // Cleared on the first read, so any later GameViewModel gets false, even in the same run.
        if (firstLaunch) preferences.sharedPreferences.edit { putBoolean(KEY_FIRST_GAME, false) }
        isFirstLaunch.value = firstLaunch
    }

    /** Posts the word at [wordPosition]: its letters to find, its sound and its picture. */
    fun showWord() {
        val word = currentWord ?: return
        wordInfo.value = WordInfo(
            word.id,
            word.word,
            word.letters.map { it.position },
            localOrRemote(fileStorage.getSpeechDir(), word.speech),
            localOrRemote(fileStorage.getImageDir(), word.image),
            word.transcription ?: ""
        )
    }

    fun updateProgress() {
        levelProgress.value = ProgressInfo(levelStatistic.statistic.score, wordPosition, levelStatistic.statistic.countWord)
    }

    fun chapterNumber(): String = repository.findChapterByLevelId(levelID).order.toString()

    /**
     * Downloads media that is not on the device yet: with an empty path all of the level's words,
     * otherwise the word whose sound or picture has that path. Nothing happens offline.
     */
    fun requestContent(path: String) {
        // A path already on disk needs nothing. An empty path skips this check and stands for the
        // whole level.
        if (path.isNotEmpty() && File(path).exists()) return
        if (!networkChecker.isConnected()) return
        val words = repository.findLevel(levelID).words.filter {
            path.isEmpty() || Uri.parse(it.speech).path == path || Uri.parse(it.image).path == path
        }
        val speech = words.map { it.speech }
        val images = words.map { it.image }
        // Runs in viewModelScope, so leaving the screen cancels the coroutine of an unfinished
        // download.
        viewModelScope.launch {
            contentManager.tryLoadFiles(speech, images)
        }
    }

    /** The level is over: the results screen (premium users, who see no interstitial). */
    fun finishLevel() {
        onLessonCompleted()
    }

    /** The level is over: the interstitial first, then the results. */
    fun onLevelCompleted() {
        viewModelScope.launch { showInter() }
    }

    /** Replaces the game with the results screen for this run. */
    fun onLessonCompleted() {
        val run = levelStatistic.statistic
        // The mark is left at NONE here and set from the counts on the next line.
        val result = LevelStatistic.Snapshot(levelID, run.score, run.countCorrect, run.countWrong, run.countWord)
        result.mark = markOf(result)
        // replaceScreen: back from the results does not return to the finished game.
        router.replaceScreen(FragmentScreen(fragmentCreator = FinishGameFragmentFactory(levelID, result)))
    }

    /** The user agreed to watch an ad for tips. */
    fun onViewAdsAccepted() {
        viewModelScope.launch { showReward() }
    }

    fun onBackClick(view: Any?) {
        router.exit()
    }

    /** The local copy of a media file when it is on the device, else its address. */
    private fun localOrRemote(dir: String, url: String): String {
        // The name is joined to dir by plain concatenation, so dir must end with a separator. A
        // URL with no path segment gives the name "null".
        val localPath = dir + Uri.parse(url).lastPathSegment
        return if (File(localPath).exists()) localPath else url
    }

    /** Stars by the share of words spelled right: all of them three, two thirds two, a third one. */
    private fun markOf(result: LevelStatistic.Snapshot): LevelStatistic.Mark {
        // No words means no stars, and avoids dividing by zero.
        if (result.countWords <= 0) return LevelStatistic.Mark.NONE
        val share = result.correctWords.toFloat() / result.countWords
        return when {
            share >= 1f -> LevelStatistic.Mark.THREE_STARS
            // 7 of 10 is 0.7, at least 2/3 (0.667), so two stars; 3 of 10 is 0.3, under 1/3, so
            // none.
            share >= 2f / 3 -> LevelStatistic.Mark.TWO_STARS
            share >= 1f / 3 -> LevelStatistic.Mark.ONE_STAR
            else -> LevelStatistic.Mark.NONE
        }
    }

    companion object {
        /**
         * Kept in the app's shared preferences file.
         */
        private const val KEY_FIRST_GAME = "is_first_game"
    }
}
