package ui.statistic;

/**
 * Implemented by the object d() returns; the fragment base casts to it on first attach.
 */
public interface StatisticFragmentInjector {
  void injectStatisticFragment(StatisticFragment statisticFragment);
}
