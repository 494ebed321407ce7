/*
 * Contract through which the Hilt component injects LimitedOfferFragment.
 */
package app.offer;

public interface LimitedOfferFragmentInjector {
    void inject(LimitedOfferFragment limitedOfferFragment);
}
