package app.billing

import ads.consent.ContentLoader
import android.content.Context
import android.net.Uri
import app.data2.LevelRepository
import app.defaults.AppStorage
import app.network.NetworkMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@Suppress("BlockingMethodInNonBlockingContext")
class ContentInteractor(
    private val context: Context,
    private val pathProvider: AppStorage,
    private val contentLoader: ContentLoader,
    private val realmManager: LevelRepository,
    private val networkManager: NetworkMonitor,
    private val repository: SuspendTask
) {

  /** Brings the content up to date: runs the catalogue sync. */
  suspend fun awaitReady() {
    repository.execute()
  }

  /**
   * Checks if a chapter's content is already cached locally.
   *
   * @param levelId The ID of the level whose chapter is checked.
   * @return `true` if the chapter's content is cached, `false` otherwise.
   */
  fun hasCompleteContent(levelId: String): Boolean {
    val chapter = realmManager.findChapterByLevelId(levelId)
    val allSpeechItems = mutableListOf<String>()
    val allImageItems = mutableListOf<String>()
    chapter.levels.flatMap { it.words }.forEach { word ->
      allSpeechItems.add(word.speech)
      allImageItems.add(word.image)
    }
    // A chapter with no words counts as complete.
    val hasAllSpeechFiles = if (allSpeechItems.isEmpty()) true
    else allSpeechItems.all { contentLoader.isLoaded(pathProvider.speechDir, it) }
    val hasAllImageFiles = if (allImageItems.isEmpty()) true
    else allImageItems.all { contentLoader.isLoaded(pathProvider.imageDir, it) }
    return hasAllSpeechFiles && hasAllImageFiles
  }

  suspend fun copyFilesFromAssets(assetPath: String, targetDir: String) {
    context.assets?.run {
      val files = list(assetPath)
      coroutineScope {
        withContext(Dispatchers.IO) {
          // A null listing copies nothing.
          for (filename in files ?: return@withContext) {
            val outFile = File("$targetDir/$filename")
            // Creates intermediate directories for nested target paths.
            outFile.parentFile?.mkdirs()
            open("$assetPath/$filename").use { inputStream ->
              BufferedOutputStream(outFile.outputStream()).use {
                inputStream.copyTo(it, 1024)
              }
            }
          }
        }
      }
    }
  }

  suspend fun copyFromAssets() {
    // Separate try blocks, so a failure copying one folder still lets the other copy.
    try {
      copyFilesFromAssets("images", pathProvider.imageDir)
    } catch (ioException: IOException) {
      FirebaseCrashlytics.getInstance().recordException(ioException)
    }
    try {
      copyFilesFromAssets("sound", pathProvider.speechDir)
    } catch (ioException: IOException) {
      FirebaseCrashlytics.getInstance().recordException(ioException)
    }
  }

  suspend fun loadContentForAvailableChapters() {
    if (networkManager.isConnected().not()) return

    val allSpeechItems = mutableListOf<String>()
    val allImageItems = mutableListOf<String>()

    // The lists are filled inside this block and are read only after withContext returns.
    withContext(Dispatchers.Main) {
      // indexOfFirst gives -1 when no chapter is unlocked, so take(1) loads only the first
      // chapter. Otherwise, index 3 gives take(5): chapters 0 through 4, one past the last
      // unlocked.
      // (findLastUnlockedChapter falls back to the last chapter, so -1 comes only with no chapters.)
      val index = realmManager.findAllChapters()
          .indexOfFirst { it.id == realmManager.findLastUnlockedChapter()?.id }
      val chapters = realmManager.findAllChapters().take(index + 2)

      chapters.flatMap { it.levels }.flatMap { it.words }.forEach { word ->
        allSpeechItems.add(word.speech)
        allImageItems.add(word.image)
      }
    }

    tryLoadFiles(allSpeechItems, allImageItems)
  }

  suspend fun tryLoadFiles(speechItems: List<String>, imageItems: List<String>) {
    try {
      // Each list gets its own 10-second limit. A timeout or failure on speech is recorded and the
      // image attempt still runs.
      withTimeout(10000) {
        contentLoader.loadMissing(speechItems, pathProvider.speechDir)
      }
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }

    try {
      withTimeout(10000) {
        contentLoader.loadMissing(imageItems, pathProvider.imageDir)
      }
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  fun cacheResource(url: String): Boolean {
    val lastSegment = Uri.parse(url).lastPathSegment ?: return false
    // A segment with no dot is tested whole as its extension.
    val extension = lastSegment.split(".").last()

    val pathDir = when {
      "jpeg,jpg,png,jfif".contains(extension, ignoreCase = true) -> pathProvider.imageDir
      else -> pathProvider.speechDir
    }

    return contentLoader.isLoaded(pathDir, url)
  }

  /**
   * Loads the missing speech and image files of the level's chapter one by one (the file-loading
   * dialog), passing each file's name to onFile before it loads.
   */
  suspend fun loadLevelContent(levelId: String, onFile: suspend (String) -> Unit) {
    val words = realmManager.findChapterByLevelId(levelId).levels.flatMap { it.words }
    val speechItems = words.map { it.speech }.distinct().filterNot { contentLoader.isLoaded(pathProvider.speechDir, it) }
    val imageItems = words.map { it.image }.distinct().filterNot { contentLoader.isLoaded(pathProvider.imageDir, it) }
    for (item in speechItems) {
      onFile(Uri.parse(item).lastPathSegment ?: item)
      tryLoadFiles(listOf(item), emptyList())
    }
    for (item in imageItems) {
      onFile(Uri.parse(item).lastPathSegment ?: item)
      tryLoadFiles(emptyList(), listOf(item))
    }
  }
}
