/*
 * Supplies UpgradeViewModel instances from providers for the navigation Router and the
 * AnalyticManager. The providers are read only when create runs, so each view model gets the
 * values they return at creation time, not at factory construction.
 */
package app.ui.journey.dialog;

import com.brariro.spellingbee.ui.main.journey.dialog.UpgradeViewModel;

import app.analytics.AnalyticManager;

import com.github.terrakok.cicerone.Router;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class UpgradeViewModelFactory implements ViewModelAssistedFactory {
  /**
   * Held as a provider, not an instance, so no Router is fetched until create is called.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AnalyticManager> analyticManagerProvider;

  public UpgradeViewModelFactory(Provider<Router> routerProvider,
      Provider<AnalyticManager> analyticManagerProvider) {
    this.routerProvider = routerProvider;
    this.analyticManagerProvider = analyticManagerProvider;
  }

  /**
   * The handle is ignored. Every call builds a new view model, passing the Router instance first and
   * AnalyticManager second.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    return new UpgradeViewModel(routerProvider.get(), analyticManagerProvider.get());
  }
}
