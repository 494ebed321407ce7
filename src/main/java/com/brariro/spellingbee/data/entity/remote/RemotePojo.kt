package com.brariro.spellingbee.data.entity.remote

import kotlinx.serialization.Serializable

/** The content API's answer: the chapters (all, or changed since a time stamp) and its time stamp. */
@Serializable
data class RemotePojo(
    val chapters: List<ChapterRemotePojo>,
    val timeStamp: String
)
