package app.offer;

/**
 * The object from generatedComponent() must implement this, or injectIfNeeded fails its cast.
 */
public interface FragmentInjector {
    void inject(LimitedOfferFragment limitedOfferFragment);
}
