package com.brariro.spellingbee.ui.rating;

import com.brariro.spellingbee.data.Preferences;

import app.core.fragment.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RatingViewModel extends BaseViewModel {

   public final Preferences preferences;

   public RatingViewModel(Preferences preferences) {
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      super();
      this.preferences = preferences;
   }
}
