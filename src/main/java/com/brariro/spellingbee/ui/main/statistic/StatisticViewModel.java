/*
 * Gives the statistics screen access to the level repository through its public realmManager
 * field; it adds no logic of its own.
 */
package com.brariro.spellingbee.ui.main.statistic;

import app.core.fragment.BaseViewModel;
import app.data2.LevelRepository;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticViewModel extends BaseViewModel {

   public final LevelRepository realmManager;

   public StatisticViewModel(LevelRepository realmManager) {
      super();
      Intrinsics.checkNotNullParameter(realmManager, "realmManager");
      this.realmManager = realmManager;
   }
}
