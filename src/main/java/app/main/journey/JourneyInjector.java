/*
 * Declares the injection entry point that HiltBaseFragment calls, through its generated component,
 * to fill a JourneyFragment.
 */
package app.main.journey;

public interface JourneyInjector {
    void injectJourney(JourneyFragment journeyFragment);
}
