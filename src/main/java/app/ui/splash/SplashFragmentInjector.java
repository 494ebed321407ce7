package app.ui.splash;

/**
 * generatedComponent() in SplashBaseFragment is cast to this type to inject SplashFragment on first attach.
 */
public interface SplashFragmentInjector {
    void inject(SplashFragment injectedFragment);
}
