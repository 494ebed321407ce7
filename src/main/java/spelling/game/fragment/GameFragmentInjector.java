package spelling.game.fragment;

/**
 * GameFragmentBase casts its generatedComponent() result to this type to inject GameFragment.
 */
public interface GameFragmentInjector {
  /**
   * Injects dependencies into the type {@link GameFragment}.
   */
  void injectGameFragment(GameFragment gameFragment);
}
