/*
 * Injection contract that fills an OnboardingFragment's dependencies; HiltFragmentBase calls it on
 * its generated component.
 */
package app.core.onboarding;

public interface OnboardingInjector {
    void injectOnboarding(OnboardingFragment fragment);
}
