/*
 * Builds CompleteLessonsDialogViewModel instances. Each create call ignores the SavedStateHandle,
 * asks the provider for an AnalyticManager at that moment and returns a new view model; the
 * factory keeps no view model itself.
 */
package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.CompleteLessonsDialogViewModel;

import app.analytics.AnalyticManager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class CompleteLessonsViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<AnalyticManager> analyticManagerProvider;

  public CompleteLessonsViewModelFactory(Provider<AnalyticManager> analyticManagerProvider) {
    this.analyticManagerProvider = analyticManagerProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    return new CompleteLessonsDialogViewModel(analyticManagerProvider.get());
  }
}
