/*
 * Handles the game screen's buttons, with the id given at construction choosing the action: 0 asks
 * for a hint, 1 closes the hint picture, 2 goes back and 3 replays the word's sound. It reads and
 * changes GameFragment views and the fragment's GameViewModel directly. Results such as showing
 * the hint image, asking to watch ads or reporting missing content are published through view
 * model LiveData, and GameObserver turns them into UI.
 */
package spelling.game.fragment

import android.net.Uri
import android.view.View

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File

class GameClickListener(private val fragment: GameFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> { // Tips
                val viewModel = fragment.viewModel
                // The hint is logged before the word is checked, so it is logged with an empty
                // word when no word is set.
                val word = viewModel.currentWord?.word ?: ""
                val params = mapOf(
                    "category_name" to viewModel.level.name,
                    "chapter_number" to viewModel.chapterNumber(),
                    "word" to word
                )
                viewModel.analytics.logEvent("hint", params)
                // Without a current word, nothing beyond the analytics event happens.
                val currentWord = viewModel.currentWord ?: return
                var picturePath = currentWord.image
                // A local copy is looked up by the last path segment of the image address,
                // appended straight to getImageDir(). For example, an image ending in /bee.png is
                // looked for as getImageDir() + "bee.png", and that path replaces the address only
                // when the file exists.
                val localPath = viewModel.fileStorage.getImageDir() + Uri.parse(picturePath).lastPathSegment
                if (File(localPath).exists()) picturePath = localPath
                // Loading is judged by cacheResource on the word's original image address, not on
                // the local path chosen above; a null image counts as not loaded.
                val isLoaded = viewModel.currentWord?.image?.let {
                    viewModel.contentManager.cacheResource(it)
                } ?: false
                if (isLoaded) {
                    // Premium users see the hint without spending a stored tip.
                    if (viewModel.preferences.isPremium) {
                        viewModel.showTipImage.value = picturePath
                        return
                    }
                    if (viewModel.preferences.countTips > 0) {
                        // Otherwise one stored tip is spent, e.g. 3 becomes 2, and tipsCount is
                        // updated so the counter label follows.
                        viewModel.preferences.countTips = viewModel.preferences.countTips - 1
                        viewModel.tipsCount.value = viewModel.preferences.countTips
                        viewModel.showTipImage.value = picturePath
                        return
                    }
                    // With no tips left, requestViewAds fires, and GameObserver answers it with
                    // the confirm dialog for watching ads.
                    viewModel.requestViewAds.value = null
                } else {
                    // When content is missing while online, the case is only recorded and the tap
                    // shows nothing; offline, contentUnavailable leads to the no-internet dialog.
                    if (viewModel.networkChecker.isConnected()) {
                        FirebaseCrashlytics.getInstance().recordException(Exception("Content is not loaded"))
                        return
                    }
                    viewModel.contentUnavailable.value = null
                }
            }
            1 -> { // Clear image tip
                fragment.apply {
                    btnCloseImageTip.visibility = View.GONE
                    imageTip.visibility = View.INVISIBLE
                    btnTip.visibility = View.VISIBLE
                    // The counter reappears unless premium access is exactly true, so a value that
                    // is not yet set counts as non-premium.
                    if (viewModel.hasPremiumAccess.value != true) {
                        countTip.visibility = View.VISIBLE
                    }
                }
            }
            2 -> { // Back
                fragment.viewModel.onBackClick(null)
            }
            3 -> { // Play word sound
                // Does nothing until a word has set soundUri.
                fragment.soundUri?.let { uri ->
                    val viewModel = fragment.viewModel
                    val word = viewModel.currentWord?.word ?: ""
                    val params = mapOf(
                        "category_name" to viewModel.level.name,
                        "chapter_number" to viewModel.chapterNumber(),
                        "word" to word
                    )
                    viewModel.analytics.logEvent("pronunciation_repeat", params)
                    // requestContent gets the URI's path, or an empty string when it has none,
                    // before the sound is played again.
                    fragment.viewModel.requestContent(uri.path ?: "")
                    fragment.playSound(uri)
                }
            }
        }
    }
}
