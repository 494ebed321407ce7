/*
 * Builds a new JourneyFragment on each invoke; MainFragment hands the shared INSTANCE to a Kotlin
 * lazy, so it runs at most once per MainFragment.
 */
package app.main;

import app.main.journey.JourneyFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JourneyFragmentFactory extends Lambda implements Function0 {
  public static final JourneyFragmentFactory INSTANCE = new JourneyFragmentFactory();

  public JourneyFragmentFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new JourneyFragment();
  }
}
