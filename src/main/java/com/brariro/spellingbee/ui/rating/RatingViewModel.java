/*
 * Holds the Preferences instance for the rating screen in a public field and adds no logic of its
 * own.
 */
package com.brariro.spellingbee.ui.rating;

import com.brariro.spellingbee.data.Preferences;

import app.core.fragment.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RatingViewModel extends BaseViewModel {

   public final Preferences preferences;

   public RatingViewModel(Preferences preferences) {
      super();
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.preferences = preferences;
   }
}
