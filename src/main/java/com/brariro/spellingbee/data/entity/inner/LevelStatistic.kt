package com.brariro.spellingbee.data.entity.inner

import androidx.annotation.DrawableRes
import com.brariro.spellingbee.R
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.io.Serializable

/**
 * Progress of one level ("inner" realm), keyed by the level id: whether it is open, the best
 * result and its mark.
 */
open class LevelStatistic(
    @PrimaryKey
    var id: String = "",
    var isUnlocked: Boolean = false,
    var correctWords: Int = 0,
    var uncorrectWords: Int = 0,
    var points: Int = 0,
    var countWords: Int = 0,
    @Required
    var mark: String = Mark.NONE.name
) : RealmObject() {

    /** This run's counters on the game screen, kept beside the stored result and never stored. */
    @Ignore
    var statistic = RunStatistic()

    /** Open to play, as the journey asks it. */
    fun isCompleted() = isUnlocked

    fun isPassed() = isUnlocked

    /**
     * The stored name; Mark.valueOf turns it back into a Mark.
     */
    fun mark() = mark

    /** One run's counters: points scored, words spelled right and wrong, words in the level. */
    class RunStatistic(var score: Int = 0, var countCorrect: Int = 0, var countWrong: Int = 0, var countWord: Int = 0)

    /** Stars for a result; maxProgress is where the stars animation stops. */
    enum class Mark(val maxProgress: Float, val label: String) {
        /**
         * Stored in the mark column by name, so renaming a constant leaves stored rows with a name
         * that valueOf rejects.
         */
        NONE(0f, ""),
        ONE_STAR(0.33f, "Good"),
        TWO_STARS(0.66f, "Great"),
        THREE_STARS(1f, "Excellent");

        /** The stars the journey draws for this mark (none for NONE). */
        @DrawableRes
        fun imageRes(): Int = when (this) {
            // 0 is no drawable, so callers must not load it as an image.
            NONE -> 0
            ONE_STAR -> R.drawable.ic_stars_1
            TWO_STARS -> R.drawable.ic_stars_2
            THREE_STARS -> R.drawable.ic_stars_3
        }
    }

    /** One run's result, passed from the game to the results screen. */
    data class Snapshot(
        var id: String = "",
        var points: Int = 0,
        var correctWords: Int = 0,
        var uncorrectWords: Int = 0,
        var countWords: Int = 0,
        var mark: Mark = Mark.NONE
    ) : Serializable
}
