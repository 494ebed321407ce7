/*
 * Receives taps on the bottom navigation item that is already selected and does nothing beyond a
 * Kotlin null check, so reselecting leaves the current tab untouched.
 */
package app.main;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class ReselectIgnorer implements BottomNavigationView.OnNavigationItemReselectedListener {
  public static final ReselectIgnorer INSTANCE = new ReselectIgnorer();

  public ReselectIgnorer() {
  }

  @Override
  public final void onNavigationItemReselected(@NonNull MenuItem it) {
    Intrinsics.checkNotNullParameter(it, "it");
  }
}
