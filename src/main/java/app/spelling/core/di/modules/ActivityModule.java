package app.spelling.core.di.modules;

/**
 * A module instance the component is built with; its bindings live in Providers.
 */
public final class ActivityModule {
}
