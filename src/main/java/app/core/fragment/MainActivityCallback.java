package app.core.fragment;

import com.brariro.spellingbee.ui.MainActivity;

public interface MainActivityCallback {
    /**
     * Same shape as AppCallback, but injectMainActivity receives the MainActivity.
     */
    void injectMainActivity(MainActivity app);
}
