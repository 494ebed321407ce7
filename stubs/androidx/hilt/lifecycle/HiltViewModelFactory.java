// Stand-in for androidx.hilt.lifecycle.HiltViewModelFactory (androidx.hilt:hilt-lifecycle-viewmodel,
// not served). Built by app/di/AppComponent for each fragment: a view model whose canonical class name
// is a key of assistedFactories is made by that factory with the SavedStateHandle; any other by the
// delegate factory.
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final ViewModelProvider.Factory delegateFactory;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> assistedFactories;

    public HiltViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            ViewModelProvider.Factory delegateFactory,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> assistedFactories) {
        super(owner, defaultArgs);
        this.delegateFactory = delegateFactory;
        this.assistedFactories = assistedFactories;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Provider<ViewModelAssistedFactory<? extends ViewModel>> provider =
                assistedFactories.get(modelClass.getCanonicalName());
        if (provider == null) {
            return delegateFactory.create(modelClass);
        }
        return (T) provider.get().create(handle);
    }
}
