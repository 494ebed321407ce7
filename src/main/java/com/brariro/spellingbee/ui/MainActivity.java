/*
 * Hilt injects this activity's fields from its component before anything else runs. The Cicerone
 * router is then given a navigator, but only while the activity is between resume and pause, and a
 * fresh start roots the stack at the splash. The order inside onCreate matters: injection first,
 * then super.onCreate, then the layout and the navigator.
 */
package com.brariro.spellingbee.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.analytics.AnalyticManager;
import app.billing2.TrackableActivity;
import app.core.fragment.MainActivityCallback;
import app.fragments.SplashFragmentFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The one screen host: the Cicerone navigator puts each screen's fragment into main_container,
 * starting with the splash.
 */
public class MainActivity extends AppCompatActivity implements TrackableActivity, GeneratedComponentManager<Object> {
    /**
     * These four public fields are filled by the component's apply call in onCreate; they are null
     * before that call.
     */
    public NavigatorHolder navigatorHolder;
    public Router router;
    public AnalyticManager analyticManager;
    public Preferences preferences;

    /**
     * Built lazily in generatedComponent, not in the field initializer.
     */
    private ActivityComponentManager componentManager;
    private Navigator navigator;

    @Override
    public Object generatedComponent() {
        // Made on first use: the activity must be attached to the application by then.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainActivityCallback) generatedComponent()).apply(this);
        // Injection runs before super.onCreate because super.onCreate can restore fragments that
        // may use these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigator = new AppNavigator(this, R.id.main_container);
        // A null bundle means a first creation; after recreation the fragment manager restores the
        // stack itself, so adding the splash again would duplicate it.
        if (savedInstanceState == null) {
            router.newRootScreen(FragmentScreen.Companion.invoke(null, true, SplashFragmentFactory.INSTANCE));
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Attached here and detached in onPause, so the router's commands reach fragments only
        // while the activity is resumed.
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
