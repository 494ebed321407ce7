package spelling.game.fragment;

/**
 * FinishGameFragment is injected through whatever ResultFragmentBase.d() returns, cast to this
 * type.
 */
public interface ResultFragmentInjector {
    void injectResultFragment(FinishGameFragment fragment);
}
