/*
 * Callback contract whose apply method receives the App instance.
 */
package app.di;

import com.brariro.spellingbee.App;

public interface AppCallback {
    void apply(App app);
}
