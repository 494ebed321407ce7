/*
 * Builds StatisticViewModel from a LevelRepository. Each create call ignores the SavedStateHandle,
 * asks the provider again and returns a new view model; the factory keeps none of its own.
 */
package ui.statistic;

import com.brariro.spellingbee.ui.main.statistic.StatisticViewModel;

import app.data2.LevelRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class StatisticViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<LevelRepository> repositoryProvider;

  public StatisticViewModelFactory(Provider<LevelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    return new StatisticViewModel(repositoryProvider.get());
  }
}
