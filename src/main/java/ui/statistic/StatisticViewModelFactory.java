package ui.statistic;

import com.brariro.spellingbee.ui.main.statistic.StatisticViewModel;

import app.data2.LevelRepository;

import h.p.u;
import h.p.x;

public final class StatisticViewModelFactory implements h.n.a.b {
  public final k.a.a<LevelRepository> repositoryProvider;

  public StatisticViewModelFactory(k.a.a<LevelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The handle is ignored. Each call builds a new view model from the provider's current
   * LevelRepository.
   */
  @Override
  public x a(u handle) {
    return new StatisticViewModel(repositoryProvider.get());
  }
}
