package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.spelling.core.data.analytics.AnalyticManager;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteLessonsDialogViewModel extends BaseViewModel {
   /**
    * Logs "journey_complete_lessons_shown" once per instance built. The analytic manager is not
    * kept.
    */
   public CompleteLessonsDialogViewModel(AnalyticManager analyticManager) {
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      super();
      AnalyticManager.logEvent$default(analyticManager, "journey_complete_lessons_shown", null, 2);
   }
}
