/*
 * Builds a new StatisticFragment on each invoke; MainFragment hands the shared INSTANCE to a
 * Kotlin lazy, so it runs at most once per MainFragment.
 */
package app.main;

import ui.statistic.StatisticFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatisticFragmentFactory extends Lambda implements Function0 {
  public static final StatisticFragmentFactory INSTANCE = new StatisticFragmentFactory();

  public StatisticFragmentFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new StatisticFragment();
  }
}
