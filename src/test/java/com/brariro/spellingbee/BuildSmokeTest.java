package com.brariro.spellingbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Proves the build's wiring: the app's resources (target/app.ap_) and the library R classes work at run time. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    @Test
    public void appResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // Read from the packaged resources, not from a library.
        assertEquals("Spelling Bee", app.getString(R.string.app_name));
    }

    @Test
    public void materialViewInflatesWithAppTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this theme the button cannot be built.
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);

        // MaterialButton checks for a Theme.MaterialComponents theme and reads its styleables
        // through com.google.android.material.R: both must line up with the packaged resources.
        MaterialButton button = new MaterialButton(themed);
        button.setText(R.string.app_name);
        assertEquals("Spelling Bee", button.getText().toString());

        TypedValue value = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(
                com.google.android.material.R.attr.colorPrimary, value, true));
        // Equal ids show the material and appcompat R classes share one resource table.
        assertEquals(com.google.android.material.R.attr.colorPrimary,
                androidx.appcompat.R.attr.colorPrimary);
        // Passes for any radius but -1. The point is that reading the styled value completes.
        assertNotEquals(0, button.getCornerRadius() + 1);
    }
}
