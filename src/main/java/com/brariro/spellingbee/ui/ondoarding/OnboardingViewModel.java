/*
 * Drives the onboarding flow: it times each card and the whole session for analytics, and it ends
 * onboarding by clearing the first-launch flag and replacing the stack with the home screen. It
 * also forwards every ProductActions call to the injected purchaser. Its constructor starts
 * loading the spelling_week product at once, and a load error sends the user straight home.
 * logCardStart must run before logCardEnd, since the end event reads the start time and the step
 * count that the start sets.
 */
package com.brariro.spellingbee.ui.ondoarding;

import com.brariro.spellingbee.data.Preferences;

import app.core.fragment.BaseViewModel;
import app.ui.product.ProductActions;
import app.analytics.AnalyticManager;
import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;
import app.fragments.HomeFragmentFactory;

import androidx.lifecycle.LiveData;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.billing.model.BillingError;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnboardingViewModel extends BaseViewModel implements ProductActions {
   /**
    * Counts logCardStart calls over the view model's life and is never reset, so revisiting a card
    * raises it: starting cards 1, 2 and then 1 again gives step 3.
    */
   public int stepNumber;
   /**
    * Set once at construction; finishOnboarding measures total_time from it.
    */
   public final Date sessionStartDate;
   /**
    * Null until the first logCardStart; each start overwrites it, so an end always measures from
    * the most recently started card.
    */
   public Date dateCardStart;
   public final Router router;
   public final Preferences preferences;
   public final AnalyticManager analyticManager;
   public final ProductActions purchaser;


   public final void logCardEnd(int cardNumber, String cardName) {
      Intrinsics.checkNotNullParameter(cardName, "cardName");
      Date date = new Date();
      AnalyticManager.Companion companion = AnalyticManager.Companion;
      Date cardStart = this.dateCardStart;
      // Ending a card before any card has started throws UninitializedPropertyAccessException
      // instead of logging.
      if (cardStart == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dateCardStart");
         throw null;
      } else {
         String time = companion.formatTime(date, cardStart);
         // step_number is the count at end time, which equals the value the matching start
         // produced unless another card started in between.
         Map params = MapsKt.mapOf(new Pair[]{new Pair<>("card_number", String.valueOf(cardNumber)), new Pair<>("name", cardName), new Pair<>("step_number", String.valueOf(this.stepNumber)), new Pair<>("time", time)});
         this.analyticManager.logEvent("onboarding_card_end", params);
      }
   }

   /**
    * Starts the timing of one card and counts the step; logCardEnd reports both.
    */
   public final void logCardStart(int cardNumber, String cardName) {
      Intrinsics.checkNotNullParameter(cardName, "cardName");
      this.dateCardStart = new Date();
      this.stepNumber++;
      Map params = MapsKt.mapOf(new Pair[]{new Pair<>("card_number", String.valueOf(cardNumber)), new Pair<>("name", cardName)});
      this.analyticManager.logEvent("onboarding_card_start", params);
   }

   public final void finishOnboarding() {
      // Clears is_first_launch before navigating, so the flag is stored even though the screen is
      // replaced right after.
      this.preferences.storage.edit().putBoolean("is_first_launch", false).apply();
      Date date = new Date();
      String time = AnalyticManager.Companion.formatTime(date, this.sessionStartDate);
      Map params = MapsKt.mapOf(new Pair<>("total_time", time));
      this.analyticManager.logEvent("onboarding_closed", params);
      // newRootScreen clears the back stack, so pressing back on home does not return to
      // onboarding.
      this.router.newRootScreen(FragmentScreen.Companion.invoke(null, true, HomeFragmentFactory.INSTANCE));
   }

   public OnboardingViewModel(Router router, Preferences preferences, AnalyticManager analyticManager, ProductActions purchaser) {
      super();
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      Intrinsics.checkNotNullParameter(purchaser, "purchaser");
      this.router = router;
      this.preferences = preferences;
      this.analyticManager = analyticManager;
      this.purchaser = purchaser;
      this.sessionStartDate = new Date();
      // Leaves onboarding when the products can't be loaded
      final class PurchaseErrorHandler extends Lambda implements Function1 {
         PurchaseErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object error) {
            Intrinsics.checkNotNullParameter((Exception) error, "it");
            // This path neither clears is_first_launch nor logs onboarding_closed; it only
            // replaces the stack with home.
            OnboardingViewModel.this.router.newRootScreen(FragmentScreen.Companion.invoke(null, true, HomeFragmentFactory.INSTANCE));
            return Unit.INSTANCE;
         }
      }
      // Goes through this class's own loadProducts override, which forwards to purchaser; only
      // spelling_week is requested.
      this.loadProducts(Collections.singletonList("spelling_week"), new PurchaseErrorHandler(), EmptyCompleteAction.INSTANCE);
   }

   /**
    * This and every ProductActions method below forwards to purchaser unchanged, after null checks
    * on object parameters.
    */
   @Override
   public void cancelJobs() {
      this.purchaser.cancelJobs();
   }

   @Override
   public LiveData<List<SpellingProductItem>> getProducts() {
      return this.purchaser.getProducts();
   }

   @Override
   public void selectProduct(SpellingProductItem productItem) {
      Intrinsics.checkNotNullParameter(productItem, "productItem");
      this.purchaser.selectProduct(productItem);
   }

   @Override
   public EventLiveData<BillingError> getRestoreResult() {
      return this.purchaser.getRestoreResult();
   }

   @Override
   public void restorePurchases() {
      this.purchaser.restorePurchases();
   }

   @Override
   public LiveData<BillingError> getPurchaseResult() {
      return this.purchaser.getPurchaseResult();
   }

   @Override
   public void startBilling() {
      this.purchaser.startBilling();
   }

   @Override
   public void loadProducts(List<String> products, Function1<? super Exception, Unit> onError, Function0<Unit> onComplete) {
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(onError, "onError");
      Intrinsics.checkNotNullParameter(onComplete, "onComplete");
      this.purchaser.loadProducts(products, onError, onComplete);
   }

   @Override
   public EventLiveData<Unit> getNoInternetEvent() {
      return this.purchaser.getNoInternetEvent();
   }

   @Override
   public boolean purchaseProduct(String source, Function1<? super BillingError, Unit> onComplete) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(onComplete, "onComplete");
      return this.purchaser.purchaseProduct(source, onComplete);
   }

   @Override
   protected void onCleared() {
      // Same effect as cancelJobs: both call purchaser.cancelJobs.
      this.purchaser.cancelJobs();
   }
}
