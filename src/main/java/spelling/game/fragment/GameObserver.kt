/*
 * Turns GameViewModel LiveData updates into changes on a GameFragment, with the id chosen at
 * registration picking the branch and the value type it expects. The ids match the registrations
 * in onViewCreated: 0 word info, 1 progress, 2 first launch, 3 tip count, 4 premium access, 5
 * level completed, 6 ad request, 7 hint image and 8 content unavailable. Branches that read the
 * value cast it to their type, so an observer registered under the wrong id throws
 * ClassCastException on its first update.
 */
package spelling.game.fragment

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.brariro.spellingbee.R
import com.bumptech.glide.Glide
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper

import app.ui.dialog.ConfirmDialog
import app.ui.dialog.NoInternetDialog

class GameObserver<T>(private val fragment: GameFragment, private val id: Int) : Observer<T> {
    override fun onChanged(t: T) {
        when (id) {
            0 -> {
                val wordInfo = t as WordInfo
                fragment.apply {
                    // The parsed sound URI is kept on the fragment for the replay button, then
                    // played right away.
                    soundUri = Uri.parse(wordInfo.soundUrl)
                    val textSize = fitTextSize(wordInfo.word, wordRecyclerWidth)
                    adapter.setWord(wordInfo.word, wordInfo.positions, textSize)
                    btnCheck.isEnabled = false
                    soundUri?.let { playSound(it) }
                    // The correct-word sizer is posted to run later on the UI thread rather than
                    // now.
                    gameArea.post(CorrectWordTextSizer(this, wordInfo.word))
                    val correctWord = SpannableString(wordInfo.word)
                    val color = ContextCompat.getColor(requireContext(), R.color.shamrock_green)
                    // Positions are 1-based: position p colors only the character at index p - 1.
                    // For example, "bee" with positions [2, 3] colors both e's; a position of 0 or
                    // beyond the word length makes setSpan throw.
                    for (position in wordInfo.positions) {
                        correctWord.setSpan(
                            ForegroundColorSpan(color),
                            position - 1,
                            position,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    labelCorrectWord.text = correctWord
                }
            }
            1 -> {
                val progress = t as ProgressInfo
                fragment.points.text = progress.points.toString()
                // The bar's maximum is the word count and its progress is the current position,
                // e.g. position 3 of 10 words fills 3/10.
                fragment.progress.setMax(progress.countWords)
                fragment.progress.setProgress(progress.wordPosition)
            }
            2 -> {
                val show = t as Boolean
                if (show) fragment.run {
                    val inflater = LayoutInflater.from(requireContext())
                    val playSoundBubble = inflater.inflate(R.layout.tootlip_play_sound, null, false) as BubbleLayout
                    val playSoundWindow = BubblePopupHelper.create(requireContext(), playSoundBubble)
                    // The play-sound bubble is shown through a runnable posted to btnPlayWord,
                    // while the tip bubble drops down below btnTip at once and gets a layout
                    // listener.
                    btnPlayWord.post(PlayWordTipRunnable(this, playSoundWindow, playSoundBubble))
                    val tipBubble = inflater.inflate(R.layout.tootlip_tip, null, false) as BubbleLayout
                    val tipWindow = BubblePopupHelper.create(requireContext(), tipBubble)
                    tipWindow.showAsDropDown(btnTip)
                    tipBubble.viewTreeObserver.addOnGlobalLayoutListener(
                        TipPopupLayoutListener(this, tipBubble, tipWindow)
                    )
                }
            }
            3 -> {
                // A null count shows as the text "null".
                val tips = t as Int?
                fragment.countTip.text = tips.toString()
            }
            4 -> {
                val hasPremiumAccess = t as Boolean
                fragment.countTip.visibility = if (hasPremiumAccess) View.GONE else View.VISIBLE
            }
            5 -> {
                // The value itself is ignored; any update completes the level.
                fragment.viewModel.onLevelCompleted()
            }
            6 -> {
                val fragmentManager = fragment.parentFragmentManager
                val arguments = Bundle()
                arguments.putInt("arg_message", R.string.message_request_view_ads)
                arguments.putInt("arg_positive_button", R.string.btn_positive_view_ads)
                arguments.putInt("arg_negative_button", R.string.btn_negative_view_ads)
                val dialog = ConfirmDialog()
                dialog.arguments = arguments
                // The fragment becomes the dialog's target under REQUEST_VIEW_ADS, the code
                // GameFragment.onActivityResult checks before calling onViewAdsAccepted.
                dialog.setTargetFragment(fragment, GameFragment.REQUEST_VIEW_ADS)
                // Back presses and outside touches don't dismiss the dialog, so the user has to
                // choose a button.
                dialog.isCancelable = false
                fragmentManager.beginTransaction().add(dialog, null).commit()
            }
            7 -> {
                val url = t as String
                fragment.run {
                    // The hint button and counter stay hidden until GameClickListener id 1
                    // restores them.
                    imageTip.visibility = View.VISIBLE
                    btnCloseImageTip.visibility = View.VISIBLE
                    btnTip.visibility = View.INVISIBLE
                    countTip.visibility = View.INVISIBLE
                    // The url may be a local file path, which GameClickListener substitutes when
                    // the image is already stored.
                    Glide.with(imageTip.context)
                        .load(url)
                        .centerCrop()
                        .into(imageTip)
                }
            }
            8 -> {
                // The dialog is added to the fragment's child manager, so it belongs to the game
                // screen.
                NoInternetDialog.show(fragment.childFragmentManager)
            }
        }
    }
}
