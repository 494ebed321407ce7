/*
 * Shows the end-of-level result and, when it beats the stored one, saves it and refreshes the
 * user's totals. onCreate does the storage work, reading the level id and the result snapshot from
 * the arguments. onViewCreated reads the same snapshot again to fill the views and wire the
 * buttons. The shared view model's realm manager, router and levelID connect both halves.
 */
package spelling.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.fragments.HomeFragmentFactory
import app.fragments.GameFragmentFactory
import app.model.word.Section
import com.airbnb.lottie.LottieAnimationView
import com.brariro.spellingbee.R
import com.brariro.spellingbee.data.Preferences
import com.brariro.spellingbee.data.entity.inner.LevelStatistic
import com.brariro.spellingbee.ui.game.FinishGameViewModel
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.button.MaterialButton
import io.realm.kotlin.where
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class FinishGameFragment : ResultFragmentBase() {

  private val viewModel by viewModels<FinishGameViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(
    R.layout.fragment_finish_game,
    container,
    false
  )

  /**
   * If the fragment is created again, the stored points already equal the snapshot's, so the
   * improved branch writes nothing a second time.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.run {
      // A missing level id fails the !! and a missing snapshot fails the cast, so both arguments
      // are required.
      val levelId = requireArguments().getString("arg_level_id")!!
      val wrapper = requireArguments().getSerializable("arg_level_statistic") as LevelStatistic.Snapshot
      // Kept on the view model so the buttons set up in onViewCreated can reach it.
      levelID = levelId

      val levelStatisticTemp = realmManager.getLevelStatistic(levelId)

      // Only a better result replaces the stored one and updates the user statistics
      if (levelStatisticTemp.points < wrapper.points) {
        realmManager.save {
          // The id is the stored row's primary key and stays as it is.
          levelStatisticTemp.run {
            points = wrapper.points
            uncorrectWords = wrapper.uncorrectWords
            correctWords = wrapper.correctWords
            countWords = wrapper.countWords
            mark = wrapper.mark.name
          }
        }

        val userStatistic =
          gameInteractor.realmManager.getOrCreateUserData()
        val stats = userStatistic.stats

        // Totals are read after the save above, so they already include this level's new result;
        // stored rows of 30 and 50 points plus the new 70 give 150.
        val results = gameInteractor.realmManager.innerRealm.where<LevelStatistic>().findAll()
        val points = results.sum("points").toInt()
        val countThreeStars = gameInteractor.realmManager.innerRealm.where<LevelStatistic>()
          .equalTo("mark", LevelStatistic.Mark.THREE_STARS.name)
          .findAll().size

        stats.run {
          this.points = points
          this.countThreeStars = countThreeStars
          this.correctWords = results.sum("correctWords").toInt()
          this.uncorrectWords = results.sum("uncorrectWords").toInt()
        }
        // Stamps the current time in milliseconds into today's weekday slot; Calendar numbers
        // Sunday 1 to Saturday 7, so a Wednesday (4) sets stats.wednesday.
        Calendar.getInstance().apply {
          time = Date()
          when(get(Calendar.DAY_OF_WEEK)){
            1-> stats.sunday = time.time
            2-> stats.monday = time.time
            3-> stats.tuesday = time.time
            4-> stats.wednesday = time.time
            5-> stats.thursday = time.time
            6-> stats.friday = time.time
            7-> stats.saturday = time.time
          }
        }

        // Copies stats onto the user data row inside a save; maxPoints and countLevels are copied
        // as they stand, since nothing above changes them.
        gameInteractor.realmManager.save {
          userStatistic.run {
            this.correctWords = stats.correctWords
            this.uncorrectWords = stats.uncorrectWords
            this.points = stats.points
            this.maxPoints = stats.maxPoints
            this.monday = stats.monday
            this.tuesday = stats.tuesday
            this.wednesday = stats.wednesday
            this.thursday = stats.thursday
            this.friday = stats.friday
            this.saturday = stats.saturday
            this.sunday = stats.sunday
            this.countThreeStars = stats.countThreeStars
            this.countLevels = stats.countLevels
          }
        }

        // Chapter unlocking suspends on the view model's scope and starts only after the totals
        // are saved.
        viewModelScope.launch {
          gameInteractor.unlockChapters()
        }
      }

      // Runs whether or not the result improved; only NOT_SHOW moves to NEED_SHOW, and any other
      // rating state stays.
      val showRating = preferences.showRating
      if(showRating== Preferences.ShowRating.NOT_SHOW){
        preferences.showRating = Preferences.ShowRating.NEED_SHOW
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val wrapper = requireArguments().getSerializable("arg_level_statistic") as LevelStatistic.Snapshot
    view.run {
      findViewById<TextView>(R.id.countCorrectWords).text =
        getString(
          R.string.label_correct_uncorrcent_words,
          wrapper.correctWords, wrapper.uncorrectWords
        )

      findViewById<TextView>(R.id.points).text = wrapper.points.toString()

      findViewById<LottieAnimationView>(R.id.starsAnimation).run {
        // Caps the animation at the mark's maxProgress, so it stops at the frame for that mark.
        setMaxProgress(wrapper.mark.maxProgress)
        playAnimation()
      }
      findViewById<TextView>(R.id.labelMark).setText(wrapper.mark.label)

      findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener {
        viewModel.run {
          // Next level of the same section, or null when the current one is the last
          var level = realmManager.run {
            val section = spellingRealm
              .where<Section>()
              .equalTo("levels.id", levelID)
              .findFirst()
            val currentLevel = findLevel(levelID)
            val lastId = section?.levels?.map { it.id }
            // A level is last when its id matches the section's final level; otherwise the level
            // with the next order is looked up (order 3 leads to 4), and a missing one gives null.
            if(currentLevel.id != lastId?.last() && section!= null){
              section.levels?.where()?.equalTo("order", currentLevel.order+ 1)?.findFirst()
            } else null
          }
          // With no next level the user leaves through openNextScreen; otherwise the stack is
          // reset to home with the next game on top.
          if(level == null){
            openNextScreen()
          } else router.newRootChain(
            FragmentScreen(fragmentCreator = HomeFragmentFactory.INSTANCE),
            FragmentScreen(fragmentCreator = GameFragmentFactory(level.id)))
        }
      }

      findViewById<MaterialButton>(R.id.btnRepeat).setOnClickListener {
        viewModel.run {
          // Resets the stack to home with the same level's game above it.
          router.newRootChain(
            FragmentScreen(fragmentCreator = HomeFragmentFactory.INSTANCE),
            FragmentScreen(fragmentCreator = GameFragmentFactory(levelID))
          )
        }
      }

      // Tied to the view's lifecycle, this turns back presses into openNextScreen.
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
        viewModel.openNextScreen()
      }

      findViewById<ImageView>(R.id.btnClose).setOnClickListener {
        viewModel.openNextScreen()
      }
    }
  }
}
