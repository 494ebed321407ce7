/*
 * Abstract type that gathers Hilt's activity-retained component interfaces and entry points into
 * one type, declaring no members of its own.
 */
package app.di;

public abstract class AppBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
