package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.spelling.core.data.analytics.AnalyticManager;

import e.k.a.a.j_2;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeViewModel extends BaseViewModel {

   public final j_2 router;

   public final AnalyticManager analyticManager;

   /**
    * Logs "journey_unlock_shown" every time an instance is built. This happens before the router
    * is used for anything.
    */
   public UpgradeViewModel(j_2 router, AnalyticManager analyticManager) {
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      super();
      this.router = router;
      this.analyticManager = analyticManager;
      AnalyticManager.logEvent$default(analyticManager, "journey_unlock_shown", null, 2);
   }
}
