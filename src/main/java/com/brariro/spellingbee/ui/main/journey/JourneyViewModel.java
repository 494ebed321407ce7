/*
 * Decides how a level on the journey screen is opened. openLevel looks the level up in the
 * repository and ignores it when it has no words. It then either pushes the game screen through
 * the router or launches a short coroutine in the view-model scope that posts the level ID on
 * levelEvent for the screen to observe. The coroutine path is taken only when the level's content
 * is incomplete, the request is for the next level and the network is connected. The coroutine
 * class carries the level ID and does no suspending work.
 */
package com.brariro.spellingbee.ui.main.journey;

import com.brariro.spellingbee.data.Preferences;

import app.core.fragment.BaseViewModel;
import app.data2.LevelRepository;
import app.network.NetworkMonitor;
import app.billing.ContentInteractor;
import app.defaults.EventLiveData;
import app.fragments.GameFragmentFactory;

import androidx.lifecycle.ViewModelKt;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class JourneyViewModel extends BaseViewModel {

   /**
    * openLevel's coroutine posts here the ID of a level whose content was incomplete when
    * openLevel ran.
    */
   public final EventLiveData<String> levelEvent;

   public final LevelRepository realmManager;

   public final Router router;

   public final Preferences preferences;

   public final ContentInteractor contentInteractor;

   public final NetworkMonitor networkManager;

   public final void openLevel(String levelID, boolean isOpenNext) {
      Intrinsics.checkNotNullParameter(levelID, "levelID");
      // A level with no words is never opened and nothing is posted, whatever the other conditions
      // are.
      if (this.realmManager.findLevel(levelID).getWords().isEmpty()) {
         return;
      }
      // Incomplete content is announced through levelEvent instead of opening the level directly
      if (!this.contentInteractor.hasCompleteContent(levelID) && isOpenNext && this.networkManager.isConnected()) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenLevelContinuation(levelID, null));
      } else {
         // Reached when content is complete, when isOpenNext is false or when the network is down;
         // in the last two cases the game opens even if content is incomplete.
         this.router.navigateTo(FragmentScreen.Companion.invoke(null, true, new GameFragmentFactory(levelID)));
      }
   }

   public JourneyViewModel(LevelRepository realmManager, Router router, Preferences preferences, ContentInteractor contentInteractor, NetworkMonitor networkManager) {
      super();
      Intrinsics.checkNotNullParameter(realmManager, "realmManager");
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(contentInteractor, "contentInteractor");
      Intrinsics.checkNotNullParameter(networkManager, "networkManager");
      this.realmManager = realmManager;
      this.router = router;
      this.preferences = preferences;
      this.contentInteractor = contentInteractor;
      this.networkManager = networkManager;
      this.levelEvent = new EventLiveData<>();
   }

   /**
    * Suspend body that only posts levelID; create builds a fresh instance bound to a completion,
    * and invoke creates one and runs it once with Unit.
    */
   @DebugMetadata(
      f = "JourneyViewModel.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.brariro.spellingbee.ui.main.journey.JourneyViewModel$openLevel$1"
   )
   final class OpenLevelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

      private final String levelID;

      OpenLevelContinuation(String levelID, Continuation continuation) {
         super(2, continuation);
         this.levelID = levelID;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         // Rethrows if the coroutine was resumed with a failure, so nothing is posted in that
         // case.
         ResultKt.throwOnFailure(result);
         JourneyViewModel.this.levelEvent.post(this.levelID);
         return Unit.INSTANCE;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         Intrinsics.checkNotNullParameter(completion, "completion");
         return (Continuation<Unit>) (Continuation) new OpenLevelContinuation(this.levelID, completion);
      }

      @Override
      public final Object invoke(Object value, Object completion) {
         return ((OpenLevelContinuation) (Continuation) this.create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
      }
   }
}
