/*
 * Creates a RatingViewModel with the Preferences the injected provider returns at each create
 * call; the SavedStateHandle argument is not used.
 */
package app.ui.rating;

import androidx.lifecycle.ViewModel;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.rating.RatingViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class RatingViewModelFactory implements ViewModelAssistedFactory {

    public final Provider<Preferences> preferencesProvider;

    public RatingViewModelFactory(Provider<Preferences> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The provider is read again for each new view model, not once when the factory is built.
        return new RatingViewModel(this.preferencesProvider.get());
    }
}
