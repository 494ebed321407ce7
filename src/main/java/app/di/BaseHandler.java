/*
 * Abstract type joining AppCallback with Hilt's activity-retained builder entry point interfaces.
 */
package app.di;

public abstract class BaseHandler implements AppCallback,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
