package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.CompleteLessonsDialogViewModel;

import app.data.analytics.AnalyticManager;

import h.p.u;
import h.p.x;

public final class CompleteLessonsViewModelFactory implements h.n.a.b {
  public final k.a.a<AnalyticManager> repositoryProvider;

  public CompleteLessonsViewModelFactory(k.a.a<AnalyticManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The handle is ignored. Every call builds a new view model from the provider's current value.
   */
  @Override
  public x a(u handle) {
    return new CompleteLessonsDialogViewModel(repositoryProvider.get());
  }
}
