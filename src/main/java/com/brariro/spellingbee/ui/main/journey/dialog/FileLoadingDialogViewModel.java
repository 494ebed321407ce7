package com.brariro.spellingbee.ui.main.journey.dialog;

import app.core.fragment.BaseViewModel;
import app.spelling.core.data.analytics.AnalyticManager;
import app.billing.ContentInteractor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import m.a.k2.n_2;

public final class FileLoadingDialogViewModel extends BaseViewModel {

   public final n_2<String> fileNameChannel;

   public final n_2<Unit> loadingSignal;

   public final ContentInteractor contentInteractor;

   /**
    * analyticManager is only null-checked and is not stored. Both channels are built with
    * identical arguments, so they behave the same apart from their element type.
    */
   public FileLoadingDialogViewModel(AnalyticManager analyticManager, ContentInteractor contentInteractor) {
      Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
      Intrinsics.checkNotNullParameter(contentInteractor, "contentInteractor");
      super();
      this.contentInteractor = contentInteractor;
      this.loadingSignal = m.a.k2.q.a(0, 1, null, 5);
      this.fileNameChannel = m.a.k2.q.a(0, 1, null, 5);
   }
}
