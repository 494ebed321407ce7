package app.core.onboarding;

/**
 * The slide page used when the onboarding has three slides.
 */
public class OnboardingSlidePageNoBonus extends OnboardingSlidePage {
}
