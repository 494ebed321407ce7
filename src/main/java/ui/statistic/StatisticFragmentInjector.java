package ui.statistic;

/**
 * Implemented by the object generatedComponent() returns; the fragment base casts to it on first
 * attach.
 */
public interface StatisticFragmentInjector {
  void injectStatisticFragment(StatisticFragment statisticFragment);
}
