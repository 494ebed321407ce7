/*
 * Backs the upgrade prompt: creating it logs journey_unlock_shown, and openSellingScreen routes to
 * the store screen.
 */
package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.analytics.AnalyticManager;

import app.fragments.StoreFragmentFactory;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeViewModel extends BaseViewModel {

   public final Router router;

   public final AnalyticManager analyticManager;

   public UpgradeViewModel(Router router, AnalyticManager analyticManager) {
      super();
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      this.router = router;
      this.analyticManager = analyticManager;
      // Logged in the constructor, so the event fires once per instance, however often
      // openSellingScreen is called.
      analyticManager.logEvent("journey_unlock_shown");
   }

   /** Opens the selling screen, where the user can upgrade. */
   public final void openSellingScreen() {
      // navigateTo pushes the store screen on top of the current stack, so going back returns to
      // the previous screen.
      this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, StoreFragmentFactory.INSTANCE));
   }
}
