/*
 * Abstract type combining MainActivityCallback with Hilt's activity component and fragment-builder
 * entry point interfaces, declaring nothing further.
 */
package app.di;

import app.core.fragment.MainActivityCallback;

public abstract class AppComponent2 implements
        MainActivityCallback,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
