package app.ui.rating;

/**
 * d() in HiltBaseFragment is cast to this type to inject RatingDialog on first attach.
 */
public interface RatingFragmentInjector {
    void inject(RatingDialog injectedFragment);
}
