/*
 * Holds the two flows a loading dialog listens to and starts the content load for a level. The
 * load itself runs in FileLoadingCoroutineKt.loadLevelFiles, which receives this view model and so
 * reaches its flows and contentInteractor.
 */
package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.analytics.AnalyticManager;
import app.billing.ContentInteractor;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FileLoadingDialogViewModel extends BaseViewModel {

   /**
    * Both flows have no replay and an extra buffer of one; an emit with no collector is dropped,
    * and with SUSPEND an emit waits when a slow collector leaves that buffer full.
    */
   public final MutableSharedFlow<String> fileNameChannel;

   public final MutableSharedFlow<Unit> loadingSignal;

   public final ContentInteractor contentInteractor;

   public FileLoadingDialogViewModel(AnalyticManager analyticManager, ContentInteractor contentInteractor) {
      super();
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      Intrinsics.checkNotNullParameter(contentInteractor, "contentInteractor");
      this.contentInteractor = contentInteractor;
      this.loadingSignal = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
      this.fileNameChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
   }

   /**
    * Starts loading the missing media of the level's chapter: each file's name goes to
    * fileNameChannel, and loadingSignal fires when all are done.
    */
   public final void loadContent(String levelId) {
      Intrinsics.checkNotNullParameter(levelId, "levelId");
      // Each call launches its own coroutine in viewModelScope, so loads are cancelled when the
      // view model is cleared and two calls run side by side.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> FileLoadingCoroutineKt.loadLevelFiles(this, levelId, continuation));
   }
}
