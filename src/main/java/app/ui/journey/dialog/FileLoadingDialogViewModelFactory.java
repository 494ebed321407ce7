/*
 * Creates FileLoadingDialogViewModel instances from two providers, one for AnalyticManager and one
 * for ContentInteractor. Both providers are queried only inside create, so each new view model
 * gets whatever they hand out at that moment. The SavedStateHandle is not used.
 */
package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.FileLoadingDialogViewModel;

import app.billing.ContentInteractor;
import app.analytics.AnalyticManager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class FileLoadingDialogViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<AnalyticManager> analyticManagerProvider;

  public final Provider<ContentInteractor> contentInteractorProvider;

  public FileLoadingDialogViewModelFactory(Provider<AnalyticManager> analyticManagerProvider,
      Provider<ContentInteractor> contentInteractorProvider) {
    this.analyticManagerProvider = analyticManagerProvider;
    this.contentInteractorProvider = contentInteractorProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    // AnalyticManager is passed first and ContentInteractor second.
    return new FileLoadingDialogViewModel(analyticManagerProvider.get(), contentInteractorProvider.get());
  }
}
