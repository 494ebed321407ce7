/*
 * Logs the analytics event journey_complete_lessons_shown once for each instance created; it keeps
 * no reference to the analytics manager and has no other behavior.
 */
package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.analytics.AnalyticManager;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteLessonsDialogViewModel extends BaseViewModel {
   public CompleteLessonsDialogViewModel(AnalyticManager analyticManager) {
      super();
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      analyticManager.logEvent("journey_complete_lessons_shown");
   }
}
