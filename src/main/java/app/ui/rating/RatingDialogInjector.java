package app.ui.rating;

/**
 * generatedComponent() in RatingDialogBase is cast to this type to inject RatingDialog on first attach.
 */
public interface RatingDialogInjector {
    /**
     * Called at most once per instance; the null check in initHiltContext prevents a repeat.
     */
    void inject(RatingDialog injectedFragment);
}
