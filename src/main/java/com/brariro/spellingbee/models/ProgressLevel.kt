package com.brariro.spellingbee.models

import androidx.annotation.StringRes
import com.brariro.spellingbee.R

/**
 * The user's rank by total points. name (a string id for Java's getName()) is the rank's title;
 * pointsRange is the number of points from minPoints to the next rank.
 */
enum class ProgressLevel(
        @StringRes @get:JvmName("getName") val title: Int,
        val minPoints: Int,
        val pointsRange: Int
) {
    /**
     * Each minPoints + pointsRange is the next rank's minPoints (500 + 1000 = 1500); keep that
     * true when editing.
     */
    BEGINNER(R.string.progress_level_beginner, 0, 500),
    STUDENT(R.string.progress_level_student, 500, 1000),
    SPELLER(R.string.progress_level_speller, 1500, 1500),
    WORD_MASTER(R.string.progress_level_word_master, 3000, 2000),
    SPELLING_BEE(R.string.progress_level_spelling_bee, 5000, 3000),
    KING_OF_SPELLING(R.string.progress_level_king_of_spelling, 8000, 4000);

    /**
     * fromPoints relies on ascending minPoints. 1600 gives SPELLER; negative points match no rank,
     * and last() throws.
     */
    companion object {
        /** The highest rank whose minPoints the points reach. */
        @JvmStatic
        fun fromPoints(points: Int): ProgressLevel = values().last { points >= it.minPoints }
    }
}
