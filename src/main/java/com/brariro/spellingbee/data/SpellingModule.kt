package com.brariro.spellingbee.data

import app.model.word.Letter
import app.model.word.Level
import app.model.word.LevelWord
import app.model.word.Section
import io.realm.annotations.RealmModule

/** Classes of the "spelling" realm: the catalogue. */
@RealmModule(classes = [Section::class, Level::class, LevelWord::class, Letter::class])
class SpellingModule
