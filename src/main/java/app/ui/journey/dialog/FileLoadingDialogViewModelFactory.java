package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.FileLoadingDialogViewModel;

import app.billing.ContentInteractor;
import app.data.analytics.AnalyticManager;

import h.p.u;
import h.p.x;

public final class FileLoadingDialogViewModelFactory implements h.n.a.b {
  public final k.a.a<AnalyticManager> repositoryProvider;

  public final k.a.a<ContentInteractor> preferencesProvider;

  public FileLoadingDialogViewModelFactory(k.a.a<AnalyticManager> repositoryProvider,
      k.a.a<ContentInteractor> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The handle is ignored. Every call builds a new view model, with arguments in field order:
   * AnalyticManager, then ContentInteractor.
   */
  @Override
  public x a(u handle) {
    return new FileLoadingDialogViewModel(repositoryProvider.get(), preferencesProvider.get());
  }
}
