package com.brariro.spellingbee.data.entity.remote

import kotlinx.serialization.Serializable

/** A chapter as the content API and the offline catalogue give it; status -1 means deleted. */
@Serializable
data class ChapterRemotePojo(
    val id: String,
    val name: String,
    val order: Int,
    val status: Int = 0,
    val lessons: List<Lesson> = emptyList()
) {

    /**
     * A lesson without a words key decodes with an empty list.
     */
    @Serializable
    data class Lesson(
        val id: String,
        val order: Int,
        val name: String,
        val words: List<Word> = emptyList()
    )

    /** letters: "letter:count" pairs separated by ';'; image and speech: paths on the media host. */
    @Serializable
    data class Word(
        val id: String,
        val word: String,
        val level: Int,
        val category: String? = null,
        val letters: String,
        val image: String,
        val speech: String,
        val transcription: String
    )
}
