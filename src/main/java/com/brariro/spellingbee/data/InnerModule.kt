package com.brariro.spellingbee.data

import app.model.progress.Statistic
import com.brariro.spellingbee.data.entity.inner.LevelStatistic
import io.realm.annotations.RealmModule

/** Classes of the "inner" realm: the user's progress. */
@RealmModule(classes = [Statistic::class, LevelStatistic::class])
class InnerModule
