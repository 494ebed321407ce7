package spelling.game.fragment;

/**
 * FinishGameFragment is injected through whatever ResultFragmentBase.generatedComponent() returns, cast to this
 * type.
 */
public interface ResultFragmentInjector {
    void injectResultFragment(FinishGameFragment fragment);
}
