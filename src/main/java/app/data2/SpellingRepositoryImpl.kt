/*
 * Syncs spelling chapters into Realm. execute clears Realm when no time stamp is stored, then gets
 * chapters through getRemoteData, which does a full load on first run and otherwise checks for
 * changes since the stored time stamp. loadAllData retries once and falls back to the local
 * ChapterLoader, and it saves the server time stamp after each successful fetch. Chapters with
 * status -1 are deleted by id, the rest are mapped into Section, Level, LevelWord and Letter
 * objects and inserted, and every Realm transaction runs on Dispatchers.Main.
 */
package app.data2

import app.billing.LetterCount
import app.billing.SuspendTask
import app.model.word.Letter
import app.model.word.Level
import app.model.word.LevelWord
import app.model.word.Section
import app.network.ApiUrls
import app.network.ChapterService
import app.network.NetworkMonitor
import com.brariro.spellingbee.data.Preferences
import com.brariro.spellingbee.data.entity.remote.ChapterRemotePojo
import com.brariro.spellingbee.data.entity.remote.RemotePojo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SpellingRepositoryImpl(
  private val networkApi: ChapterService,
  private val realmManager: LevelRepository,
  private val preferences: Preferences,
  private val networkManager: NetworkMonitor,
  private val localDataSource: ChapterLoader
) : SuspendTask {
  override suspend fun execute() {
    // This check must run before getRemoteData, because a successful fetch stores a new time
    // stamp, so it sees the state from before this sync.
    if (preferences.getPreviousTimeStamp() == null) {
      withContext(Dispatchers.Main) {
        realmManager.spellingRealm.executeTransaction(RealmClearTransaction())
      }
    }
    val remoteData = getRemoteData()
    // An empty result means a failed or unchanged change check, or an empty full or local set, and
    // then nothing is deleted or inserted.
    if (remoteData.isEmpty()) {
      return
    }
    // A status of -1 marks a chapter to delete, and every other status is inserted.
    val idsToRemove: List<String> = remoteData.filter { it.status == -1 }.map { it.id }
    val itemsToAdd: List<ChapterRemotePojo> = remoteData.filter { it.status != -1 }
    withContext(Dispatchers.Main) {
      if (idsToRemove.isNotEmpty()) {
        realmManager.spellingRealm.executeTransaction(DeleteChaptersTransaction(idsToRemove))
      }
      // A letter's id joins the word id, the letter and its count, so word "w1" with "a:2" gets id
      // "w1a2".
      val sections = itemsToAdd.map { section ->
        Section(
          id = section.id,
          name = section.name,
          order = section.order,
          levels = RealmList(*section.lessons.map { level ->
            Level(
              id = level.id,
              order = level.order,
              name = level.name,
              words = RealmList(*level.words.map { word ->
                // Letters come as "letter:count" pairs separated by ';'
                val letters = word.letters.split(";").map {
                  // The letter is the text before the first ':' and the count is the text after
                  // the last one, so "a:2" gives ("a", 2), while "a" alone throws
                  // NumberFormatException on toInt.
                  LetterCount(it.split(":").first().trim(), it.split(":").last().trim().toInt())
                }
                // LevelWord(id, word, level, category, letters, image, speech, transcription)
                LevelWord(
                  word.id,
                  word.word,
                  word.level,
                  word.category,
                  RealmList(*letters.map { letter ->
                    // Letter(id, position, value)
                    Letter(word.id + letter.letter + letter.count, letter.count, letter.letter)
                  }.toTypedArray()),
                  ApiUrls.mediaUrl(word.image),
                  ApiUrls.mediaUrl(word.speech),
                  word.transcription
                )
              }.toTypedArray())
            )
          }.toTypedArray())
        )
      }
      // All sections go in one transaction, after any deletes have run.
      realmManager.spellingRealm.executeTransaction(RealmInsertTransaction(RealmList(*sections.toTypedArray())))
    }
  }

  suspend fun getRemoteData(): List<ChapterRemotePojo> {
    if (preferences.getPreviousTimeStamp() == null) {
      return loadAllData()
    }
    val previousTimeStamp = preferences.getPreviousTimeStamp()
    // A failed change check returns empty without touching the stored time stamp, so the next run
    // asks again from the same point.
    val delta: RemotePojo = tryToLoadContent(previousTimeStamp) ?: return listOf()
    if (delta.chapters.isEmpty()) {
      // With no changes, only the stored time stamp moves forward.
      preferences.sharedPreferences.edit().putString("previous_time_stamp", delta.timeStamp).apply()
      return listOf()
    }
    // Any change causes a full reload, and the change set adds only its removed chapters after the
    // full set.
    val fullDataSet = loadAllData()
    val removedItems = delta.chapters.filter { it.status == -1 }
    return fullDataSet + removedItems
  }

  suspend fun loadAllData(): List<ChapterRemotePojo> {
    val fullDataSet: RemotePojo? = tryToLoadContent(null)
    if (fullDataSet != null) {
      preferences.sharedPreferences.edit().putString("previous_time_stamp", fullDataSet.timeStamp).apply()
      return fullDataSet.chapters
    }
    // try one more time, if it fails return local data source
    delay(3000)
    if (!networkManager.isConnected()) {
      // The local fallback leaves the stored time stamp unchanged, so a first run that falls back
      // here clears Realm and loads everything again next time.
      return localDataSource.loadChapters()
    } else {
      val retriedDataSet = tryToLoadContent(null)
      if (retriedDataSet == null) {
        return localDataSource.loadChapters()
      } else {
        preferences.sharedPreferences.edit().putString("previous_time_stamp", retriedDataSet.timeStamp).apply()
        return retriedDataSet.chapters
      }
    }
  }

  /**
   * A null time stamp asks for the full set, and any exception is recorded to Crashlytics and
   * returned as null, which callers treat as a failed fetch.
   */
  suspend fun tryToLoadContent(timeStamp: String?) = try {
    networkApi.fetchChapter(timeStamp)
  } catch (ex: Exception) {
    FirebaseCrashlytics.getInstance().recordException(ex)
    null
  }
}
