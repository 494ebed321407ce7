package app.di;

import com.brariro.spellingbee.App;

/**
 * Lets a caller act on the App instance through one injectApp call.
 */
public interface AppCallback {
    void injectApp(App app);
}
