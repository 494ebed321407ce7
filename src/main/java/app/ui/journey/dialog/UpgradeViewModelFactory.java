package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.UpgradeViewModel;

import app.data.analytics.AnalyticManager;

import e.k.a.a.j_2;

import h.p.u;
import h.p.x;

public final class UpgradeViewModelFactory implements h.n.a.b {
  public final k.a.a<j_2> billingManagerProvider;

  public final k.a.a<AnalyticManager> repositoryProvider;

  public UpgradeViewModelFactory(k.a.a<j_2> billingManagerProvider,
      k.a.a<AnalyticManager> repositoryProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The handle is ignored. Every call builds a new view model, passing the j_2 instance first and
   * AnalyticManager second.
   */
  @Override
  public x a(u handle) {
    return new UpgradeViewModel(billingManagerProvider.get(), repositoryProvider.get());
  }
}
