/*
 * Runs one spelling level. onCreate loads the level into a fragment-scoped GameViewModel and
 * builds the letter adapter, audio player and size limits; onViewCreated binds the layout and
 * wires GameClickListener and GameObserver instances whose integer ids pick their behavior. Each
 * finished drawing goes through the handwriting engine and an on-device classifier, and their
 * merged guesses become the letter that is animated into the selected slot of the word row. The
 * check button compares the adapter's answer with the level word, updates the shared level
 * statistic, gives feedback and after 1500 ms advances wordPosition or ends the level. Fields set
 * in onCreate (adapter, exoPlayer, wordRecyclerWidth, maxCharSize) are read by the listeners and
 * observers, so onCreate must run before onViewCreated wires them.
 */
package spelling.game.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.brariro.spellingbee.R
import com.brariro.spellingbee.models.ProgressLevel
import com.brariro.spellingbee.ui.game.GameViewModel
import com.brariro.spellingbee.widgets.DrawingView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.material.button.MaterialButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.phatware.android.RecoInterface.WritePadAPI
import com.phatware.android.WritePadManager

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

import spelling.data.classifier.CharClassifier
import app.dialog.letter.LetterAdapter
import spelling.util.VibrationManager

class GameFragment : GameFragmentBase() {

    /**
     * The store owner is this fragment itself, so the view model is scoped to the fragment rather
     * than its activity; the null factory producer leaves creation to the fragment's default
     * factory.
     */
    val viewModel: GameViewModel by createViewModelLazy(
        GameViewModel::class,
        ViewModelOwnerProvider(FragmentProvider(this)),
        null
    )

    /**
     * Used only by fitTextSize, to measure text at candidate sizes.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    internal lateinit var adapter: LetterAdapter
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Set by GameObserver for each new word and read by the replay button; it stays null until the
     * first word arrives.
     */
    var soundUri: Uri? = null
    /**
     * Screen width minus the word row margin, computed in onCreate and passed to fitTextSize as
     * the space letters must fit in.
     */
    var wordRecyclerWidth: Float = 0f
    private var maxCharSize: Float = 0f
    /**
     * Both animators are kept so onDestroyView can cancel a running recognition animation.
     */
    private var recognizeAnimator: ValueAnimator? = null
    private var recognizeAnimatorSet: AnimatorSet? = null
    /**
     * One rotator feeds the success labels and the other the fail labels shown on btnNextWord.
     */
    private lateinit var answeredSuccessLabels: LabelRotator
    private lateinit var answeredFailLabels: LabelRotator
    @JvmField
    var startEndMargin = 0f

    // Views of fragment_game, bound in onViewCreated.
    lateinit var adView: AdView
    lateinit var title: TextView
    lateinit var btnBack: View
    lateinit var recyclerView: RecyclerView
    lateinit var drawingView: DrawingView
    lateinit var btnPlayWord: ImageView
    lateinit var btnCheck: MaterialButton
    lateinit var btnCloseImageTip: View
    lateinit var btnNextWord: TextView
    lateinit var labelCorrectWord: TextView
    lateinit var btnTip: ImageButton
    lateinit var charRecognized: TextView
    lateinit var latterFrameRecognized: FrameLayout
    lateinit var letterHook: TextView
    lateinit var labelNothingRecognize: TextView
    lateinit var gameArea: ImageView
    lateinit var points: TextView
    lateinit var progress: ProgressBar
    lateinit var countTip: TextView
    lateinit var imageTip: ImageView

    /**
     * The view with this id in the screen's view, or null when there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * The ad confirm dialog (GameObserver branch 6) targets this fragment with REQUEST_VIEW_ADS.
     * Only a positive result starts onViewAdsAccepted; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_VIEW_ADS && resultCode == Activity.RESULT_OK) {
            viewModel.onViewAdsAccepted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The level id argument is required; a missing arg_id_level throws here, before any state
        // is set.
        val levelID = requireArguments().getString("arg_id_level")!!
        viewModel.apply {
            this.levelID = levelID
            // When the level's content is incomplete, content is requested with an empty path
            // before the first word is shown.
            if (!contentManager.hasCompleteContent(levelID)) requestContent("")
            levelStatistic = repository.getLevelStatistic(levelID)
            val currentLevel = repository.findLevel(levelID)
            level = currentLevel
            // The counters are reset on every onCreate, and countWord is set to the level's word
            // count, e.g. 12 words gives countWord 12. That count later bounds when the level
            // ends.
            levelStatistic.statistic.apply {
                score = 0
                countCorrect = 0
                countWrong = 0
                countWord = currentLevel.words.size
            }
            showWord()
            updateProgress()
            // The rank sent with lesson_started is derived from the stored user points.
            val progressLevel = ProgressLevel.fromPoints(repository.getOrCreateUserData().points)
            analytics.logEvent(
                "lesson_started",
                mapOf(
                    "level" to progressLevel.name,
                    "category_name" to level.name,
                    "chapter_number" to chapterNumber()
                )
            )
        }

        // Ads initialization is started with a listener that ignores its result.
        MobileAds.initialize(requireContext(), NoOpInitListener)
        VibrationManager.initialize(requireContext().applicationContext)
        // The handwriting engine is set up with the language the user chose (English by default).
        val language = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString(getString(R.string.preference_main_settings_language_key), "English")
        WritePadManager.setLanguage(language, requireContext())
        adapter = LetterAdapter(requireContext())
        // playWhenReady is set once here, so each later playSound starts playing as soon as its
        // source is prepared; playback errors go to PlayerEventListener.
        val player = SimpleExoPlayer.Builder(requireContext()).build()
        exoPlayer = player
        player.playWhenReady = true
        exoPlayer.addListener(PlayerEventListener())

        startEndMargin = resources.getDimension(R.dimen.margin_start_end_correct_word)
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // The word row width is the screen width minus the row margin, e.g. a 1080 px wide screen
        // with a 96 px margin gives 984 px.
        windowManager.defaultDisplay.getSize(point)
        wordRecyclerWidth = point.x - resources.getDimension(R.dimen.margin_start_end_word_recycler)
        maxCharSize = resources.getDimension(R.dimen.max_size_char)

        val audio = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only a music stream volume of exactly 0 shows SoundOffDialog.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            parentFragmentManager.beginTransaction().add(SoundOffDialog(), null).commit()
        }

        answeredSuccessLabels = LabelRotator(resources.getStringArray(R.array.success_answer_labels))
        answeredFailLabels = LabelRotator(resources.getStringArray(R.array.fail_answer_labels))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    /**
     * Running recognition animators are cancelled before the views they animate are released.
     */
    override fun onDestroyView() {
        recognizeAnimator?.cancel()
        recognizeAnimatorSet?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adView = view.findViewById(R.id.adView)
        title = view.findViewById(R.id.title)
        btnBack = view.findViewById(R.id.btnBack)
        recyclerView = view.findViewById(R.id.recyclerView)
        drawingView = view.findViewById(R.id.drawingView)
        btnPlayWord = view.findViewById(R.id.btnPlayWord)
        btnCheck = view.findViewById(R.id.btnCheck)
        btnCloseImageTip = view.findViewById(R.id.btnCloseImageTip)
        btnNextWord = view.findViewById(R.id.btnNextWord)
        labelCorrectWord = view.findViewById(R.id.labelCorrectWord)
        btnTip = view.findViewById(R.id.btnTip)
        charRecognized = view.findViewById(R.id.charRecognized)
        latterFrameRecognized = view.findViewById(R.id.latterFrameRecognized)
        letterHook = view.findViewById(R.id.letterHook)
        labelNothingRecognize = view.findViewById(R.id.labelNothingRecognize)
        gameArea = view.findViewById(R.id.gameArea)
        points = view.findViewById(R.id.points)
        progress = view.findViewById(R.id.progress)
        countTip = view.findViewById(R.id.countTip)
        imageTip = view.findViewById(R.id.imageTip)
        // Banner ads load only for non-premium users; premium users keep an AdView that was never
        // loaded.
        if (!viewModel.preferences.isPremium)
            adView.loadAd(AdRequest.Builder().build())
        title.text = viewModel.run {
            repository.findLevel(levelID).name
        }
        // GameClickListener ids are 0 hint, 1 close hint picture, 2 back and 3 replay sound.
        btnBack.setOnClickListener(GameClickListener(this, 2))

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL,
            false
        )

        // Each completed drawing is handed to drawingListener for recognition.
        drawingView.setDrawingListener(drawingListener)
        viewModel.apply {
            // Each GameObserver id must match its LiveData's value type: 0 for WordInfo and 1 for
            // ProgressInfo; the other ids are registered further down.
            wordInfo.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 0))
            levelProgress.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 1))
        }

        btnPlayWord.setOnClickListener(GameClickListener(this, 3))
        btnCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing the hint picture first runs GameClickListener id 1, which restores the
                // hint button and counter.
                btnCloseImageTip.callOnClick()
                // The button stays disabled from here; GameObserver branch 0 also disables it when
                // the next word arrives.
                btnCheck.isEnabled = false
                val answer = adapter.getAnswer()
                btnNextWord?.visibility = View.VISIBLE
                viewModel.apply {
                    // Analytics counts revealed letters that are not marked incorrect. For
                    // example, revealed a, x, c with x wrong sends correct "2", written_letters
                    // "a,x,c" and correct_letters "a,c".
                    val correctLetter = adapter.items.filter { it.revealed && !it.isIncorrect() }.size
                    val typedLetters = adapter.items.filter { it.revealed && !it.isIncorrect() }
                        .joinToString(",") { it.shownText }
                    val pressedLetters = adapter.items.filter { it.revealed }.joinToString(",") { it.shownText }
                    val correctWord = currentWord?.word ?: ""
                    analytics.logEvent(
                        "word_answered",
                        mapOf(
                            "category_name" to level.name,
                            "chapter_number" to chapterNumber(),
                            "word" to correctWord,
                            "correct" to correctLetter.toString(),
                            "written_letters" to pressedLetters,
                            "correct_letters" to typedLetters
                        )
                    )
                }
                // The labelled lambda returns false through check@ when wordPosition has no word
                // in the level.
                val correct = viewModel.run check@{
                    val currentLevelWord = try {
                        level.words[wordPosition]!!
                    } catch (e: IndexOutOfBoundsException) {
                        FirebaseCrashlytics.getInstance().recordException(
                            Throwable(
                                "Cant find word. Level ${level.id}, " +
                                    "wordPos $wordPosition, ${levelStatistic.statistic.countWord} ${level.words.size}"
                            )
                        )
                        // With no word to check, premium users finish the level directly; others
                        // get levelCompleted, which GameObserver branch 5 turns into
                        // onLevelCompleted.
                        if (preferences.isPremium) finishLevel() else levelCompleted.value = null
                        return@check false
                    }
                    Log.d("Test", "current word: ${currentLevelWord.word}")
                    Log.d("Test", "word: $answer")
                    // The comparison ignores case, so "Bee" against "bee" is correct: countCorrect
                    // rises by 1 and score by 10. Otherwise only countWrong rises.
                    currentLevelWord.word.equals(answer, true).also { correct ->
                        if (correct) {
                            levelStatistic.statistic.countCorrect += 1
                            levelStatistic.statistic.score += 10
                        } else {
                            levelStatistic.statistic.countWrong += 1
                        }
                    }
                }
                btnNextWord?.isSelected = correct
                // The label text cycles through the success or fail array, and btnNextWord is
                // selected only for a correct answer.
                btnNextWord?.text = (if (correct) answeredSuccessLabels else answeredFailLabels).nextLabel()
                playSound(
                    if (correct) Uri.parse("asset:///sound/correct.mp3") else Uri.parse("asset:///sound/incorrect.mp3")
                )
                // Change animations are turned off just around the full refresh that hides the
                // letter frames.
                setAnimationEnabled(false)
                adapter.apply { hideFrames = true }.notifyDataSetChanged()
                setAnimationEnabled(true)
                // Only a wrong answer shows the correct word, with its target letters colored by
                // GameObserver branch 0.
                if (correct.not()) labelCorrectWord.visibility = View.VISIBLE
                viewModel.updateProgress()

                // After 1500 ms the feedback is hidden and wordPosition advances. The next word is
                // shown only while the position is below both countWord and the word list size;
                // e.g. with 5 words, answering the fifth moves the position to 5 and ends the
                // level.
                btnNextWord?.postDelayed({
                    btnNextWord?.visibility = View.INVISIBLE
                    labelCorrectWord?.visibility = View.GONE
                    viewModel.apply {
                        wordPosition += 1
                        updateProgress()
                        if (levelStatistic.statistic.countWord > wordPosition &&
                            wordPosition <= level.words.lastIndex
                        ) showWord()
                        else if (preferences.isPremium) finishLevel() else levelCompleted.value = null
                    }
                }, 1500)

                // Correct answers vibrate twice for 200 ms with a 100 ms gap; wrong ones vibrate
                // three times for 150 ms with 50 ms gaps.
                val pattern = if (correct) {
                    VibrationManager.Pattern().apply {
                        vibrate(200)
                        pause(100)
                        vibrate(200)
                    }
                } else {
                    VibrationManager.Pattern().apply {
                        vibrate(150)
                        pause(50)
                        vibrate(150)
                        pause(50)
                        vibrate(150)
                    }
                }
                VibrationManager.vibrate(pattern)
            }
        })

        viewModel.apply {
            // Ids 2 to 6 cover first launch, tips count, premium access, level completed and the
            // ad request.
            isFirstLaunch.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 2))
            tipsCount.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 3))
            hasPremiumAccess.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 4))
            levelCompleted.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 5))
            requestViewAds.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 6))
        }

        btnTip.setOnClickListener(GameClickListener(this, 0))
        btnCloseImageTip.setOnClickListener(GameClickListener(this, 1))
        viewModel.apply {
            // Id 7 shows the hint image and id 8 shows the no-internet dialog.
            showTipImage.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 7))
            contentUnavailable.observe(viewLifecycleOwner, GameObserver(this@GameFragment, 8))
        }
    }

    /**
     * Hands out labels in order and starts over after the last, e.g. three labels give indexes 0,
     * 1, 2, 0; the array must not be empty.
     */
    class LabelRotator(private val labels: Array<String>) {
        private var index = 0
        fun nextLabel(): String {
            if (index >= labels.size) index = 0
            return labels[index++]
        }
    }

    /**
     * Recognizes one finished drawing as a letter, then either animates it into the word row or
     * shows the nothing-recognized label.
     */
    private val drawingListener = object : DrawingView.DrawingListener {
        override fun onDrawingFinished(coordinates: List<PointF>, bmp: Bitmap) {
            // The expected letter of the selected slot; it stays the result whenever any guess
            // matches it ignoring case.
            val correctChar = adapter.getSelectedLetter()
            var symbol: String? = correctChar
            if (drawingView != null) {
                val thickness = drawingView.strokeWidth
                val color = drawingView.color
                val recognizer = viewModel.charRecognizer
                // The engine's ink is cleared first, so only this drawing is recognized; its
                // points are added as a single stroke with the view's width and color.
                WritePadManager.recoResetInk()
                val stroke = WritePadManager.recoNewStroke(thickness, color)
                for (point in coordinates) WritePadManager.recoAddPixel(stroke, point.x, point.y)

                // Get results
                val results = ArrayList<String>()
                // The ink holds one stroke; its index is 0, so the stroke count is index + 1.
                val recogChar = WritePadManager.recoInkData(stroke + 1, false, false, false)
                // The engine's best string comes first in results, followed by every valid
                // alternative from its column and row table, all lowercased; duplicates are kept.
                if (recognizer.isValidCharacter(recogChar)) results.add(recogChar.toLowerCase(Locale.ENGLISH))
                val columnCount = WritePadManager.recoResultColumnCount()
                for (i in 0 until columnCount) {
                    val rowCount = WritePadManager.recoResultRowCount(i)
                    // Every string is kept only if the recognizer accepts it.
                    for (j in 0 until rowCount) {
                        val str = WritePadManager.recoResultWord(i, j)
                        if (recognizer.isValidCharacter(str)) results.add(str.toLowerCase(Locale.ENGLISH))
                    }
                }

                // The classifier path turns the bitmap into a two-valued, inverted, downscaled
                // image written as floats.
                val classifier = recognizer.classifier
                // Binarize the drawing on a white background
                val grayscale = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
                val grayscaleCanvas = Canvas(grayscale)
                val grayscalePaint = Paint()
                // The matrix sets each color channel to 85 × (r + g + b) + threshold, clamped to
                // 0..255. All channels at 128 give 0 (black) and all at 129 give 255 (white), so
                // the result is nearly two-valued; alpha passes through unchanged.
                val threshold = 128 * -255f
                grayscalePaint.colorFilter = ColorMatrixColorFilter(
                    ColorMatrix(
                        floatArrayOf(
                            85f, 85f, 85f, 0f, threshold,
                            85f, 85f, 85f, 0f, threshold,
                            85f, 85f, 85f, 0f, threshold,
                            0f, 0f, 0f, 1f, 0f
                        )
                    )
                )
                // Painting white first gives transparent parts of the drawing a white background.
                grayscaleCanvas.drawColor(Color.WHITE)
                grayscaleCanvas.drawBitmap(bmp, 0f, 0f, grayscalePaint)

                // Invert the colors
                val inverted = Bitmap.createBitmap(grayscale.width, grayscale.height, Bitmap.Config.ARGB_8888)
                val invertedCanvas = Canvas(inverted)
                val invertedPaint = Paint()
                val saturation = ColorMatrix()
                saturation.setSaturation(0f)
                val inversion = ColorMatrix()
                inversion.set(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                // preConcat applies the desaturation before the inversion, so each pixel becomes
                // 255 minus its gray value: dark strokes turn white and the white background turns
                // black.
                inversion.preConcat(saturation)
                invertedPaint.colorFilter = ColorMatrixColorFilter(inversion)
                invertedCanvas.drawBitmap(grayscale, 0f, 0f, invertedPaint)

                // Scaling without filtering samples the nearest pixels, so the square image of
                // side inputSize stays mostly pure black and white.
                val scaled = Bitmap.createScaledBitmap(inverted, classifier.inputSize, classifier.inputSize, false)
                // The buffer uses native byte order and bufferSize bytes, filled with one float
                // per pixel.
                val buffer = ByteBuffer.allocateDirect(classifier.bufferSize)
                buffer.order(ByteOrder.nativeOrder())
                val pixels = IntArray(classifier.inputSize * classifier.inputWidth)
                scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)
                // Black pixels become 0, white pixels become 1
                var pixelIndex = 0
                // Pixels are read row by row, in the order getPixels stored them.
                for (y in 0 until classifier.inputSize) {
                    for (x in 0 until classifier.inputWidth) {
                        val pixel = pixels[pixelIndex++]
                        // Every pixel writes one float, so the buffer stays aligned with the image;
                        // a grey one (a blended stroke edge) counts as white.
                        if (pixel == Color.BLACK) {
                            buffer.putFloat(0f)
                        } else {
                            buffer.putFloat(1f)
                        }
                    }
                }

                // The model writes one score per label into a single-row output.
                val output = Array(1) { FloatArray(CharClassifier.labels.size) }
                classifier.interpreter.run(buffer, output)
                val probabilities = HashMap<String, Float>()
                val scores = output.first()
                for (i in 0 until CharClassifier.labels.size) {
                    probabilities[CharClassifier.labels[i]] = scores[i]
                }
                // Labels are ordered by descending score and only those above 0.4 are kept, e.g.
                // scores a 0.7, o 0.5, e 0.1 give [a, o].
                val tfResults = probabilities.toList()
                    .sortedByDescending { it.second }
                    .toMap().entries.toList()
                    .filter { it.value > 0.4f }
                    .map { it.key }

                // Ensembling
                val bestResult = results + tfResults
                // When neither source contains the expected letter, the result is replaced. An
                // uppercase target takes the first engine guess (else the first classifier guess)
                // in uppercase; otherwise the classifier's top guess is used, else the engine's.
                // E.g. target "e" with engine [c] and classifier [o] gives "o", and target "B"
                // with engine [] and classifier [p] gives "P".
                if (!bestResult.contains(correctChar.toLowerCase(Locale.ENGLISH))) {
                    val firstResult = bestResult.firstOrNull()
                    symbol = if (Character.isUpperCase(correctChar.first())) {
                        firstResult?.toUpperCase(Locale.ENGLISH)
                    } else {
                        tfResults.firstOrNull() ?: firstResult
                    }
                }

                // A null result means both guess lists were empty; the nothing-recognized label is
                // then shown and hidden after 2000 ms.
                if (symbol != null) {
                    charRecognized?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    adapter.setCurrentLetter("")
                    latterFrameRecognized.visibility = View.VISIBLE
                    charRecognized.text = symbol
                    // The hook letter is sized the same way as the word row's letters.
                    val textSize = fitTextSize(symbol, wordRecyclerWidth)
                    letterHook.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    val recognizedTextSize = charRecognized.textSize
                    // The selected slot's view must be laid out; a missing layout manager or an
                    // off-screen slot throws here.
                    val selectedLetter = recyclerView.layoutManager!!.findViewByPosition(
                        adapter.selectedPosition
                    )!!

                    val selectedLetterLocation = IntArray(2)
                    selectedLetter.findViewById<TextView>(R.id.frameLetter).getLocationInWindow(selectedLetterLocation)
                    val startPoint = IntArray(2)
                    charRecognized.getLocationInWindow(startPoint)

                    // The recognized frame moves in window coordinates to the slot's frameLetter
                    // position. At the same time the text size animator runs from 0 to the gap
                    // between the recognized size and the fitted size, all over 500 ms.
                    val animX = ObjectAnimator.ofFloat(latterFrameRecognized, "x", selectedLetterLocation[0].toFloat())
                    val animY = ObjectAnimator.ofFloat(latterFrameRecognized, "y", selectedLetterLocation[1].toFloat())
                    val textSizeAnimator = ValueAnimator.ofFloat(0f, recognizedTextSize - textSize)
                    recognizeAnimator = textSizeAnimator
                    textSizeAnimator?.addUpdateListener(TextSizeUpdateListener(this@GameFragment, recognizedTextSize))
                    // The set is stored with recognizeAnimator so onDestroyView can cancel it;
                    // NextLetterAnimationListener receives both movers and the symbol.
                    recognizeAnimatorSet = AnimatorSet().apply {
                        interpolator = FastOutSlowInInterpolator()
                        playTogether(animX, animY, recognizeAnimator)
                        duration = 500
                        addListener(NextLetterAnimationListener(this@GameFragment, animX, animY, symbol))
                        start()
                    }
                } else {
                    labelNothingRecognize?.visibility = View.VISIBLE
                    labelNothingRecognize?.postDelayed(HideNothingRecognizedLabel(this@GameFragment), 2000)
                }
            }
        }
    }

    /**
     * Fit text char size to the container, see [wordRecyclerWidth]
     */
    fun fitTextSize(text: String, containerSize: Float): Float {
        // Steps down by TEXT_SIZE_STEP from maxCharSize until the text measures no wider than the
        // container or the size is no longer above 24. E.g. starting at 100, text that first fits
        // at 64 returns 64 after trying 88 and 76; text that never fits stops at 16.
        var textSize = maxCharSize
        while (true) {
            textPaint.textSize = textSize
            if (!(textPaint.measureText(text) > containerSize) || !(textSize > 2 * TEXT_SIZE_STEP)) {
                return textSize
            }
            textSize -= TEXT_SIZE_STEP
        }
    }

    /**
     * Does nothing when the item animator is not a SimpleItemAnimator.
     */
    private fun setAnimationEnabled(isEnabled: Boolean) {
        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = isEnabled
    }

    override fun onDestroy() {
        // The player holds a playback thread; it is released with the screen.
        exoPlayer.release()
        super.onDestroy()
    }

    fun playSound(uri: Uri) {
        exoPlayer.apply {
            // Cross-protocol redirects are allowed, and the string is sent as the user agent on
            // network requests.
            val dataSource = DefaultDataSource(requireContext(), "word_game_player", true)
            val mediaSource = ProgressiveMediaSource.Factory(DataSource.Factory { dataSource }, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri))
            setMediaSource(mediaSource)
            // prepare starts playback at once, because playWhenReady was set in onCreate.
            prepare()
        }
    }

    companion object {
        /**
         * Request code shared with the ad confirm dialog in GameObserver and checked in
         * onActivityResult.
         */
        const val REQUEST_VIEW_ADS = 4
        /**
         * Pixel step for fitTextSize; sizes stop shrinking once they are no longer above twice
         * this value.
         */
        private const val TEXT_SIZE_STEP = 12f
    }
}
