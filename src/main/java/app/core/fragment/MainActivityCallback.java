/*
 * Callback contract whose apply method receives the MainActivity instance.
 */
package app.core.fragment;

import com.brariro.spellingbee.ui.MainActivity;

public interface MainActivityCallback {
    void apply(MainActivity app);
}
