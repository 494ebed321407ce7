package spelling.util;

import android.content.Context;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

public final class VibrationManager {

    public static Vibrator vibrator;
    public static final VibrationManager INSTANCE = new VibrationManager();

    public static boolean enabled;

    /**
     * Keeps the system vibrator; vibration is enabled only on a device that has one.
     */
    public static void initialize(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        enabled = vibrator != null && vibrator.hasVibrator();
    }

    /**
     * Plays the pattern once (no repeat).
     */
    public static void vibrate(Pattern pattern) {
        // enabled starts false and turns true only with a vibrator present, so this also returns
        // when initialize was never called.
        if (!enabled) return;
        // Vibrator.vibrate takes a primitive long array, so the boxed list is copied over.
        long[] timings = new long[pattern.pattern.size()];
        for (int i = 0; i < timings.length; i++) {
            timings[i] = pattern.pattern.get(i);
        }
        // Android reads the first entry as the wait before turning on, then alternates on and off,
        // which fits the pause-first layout of Pattern.
        vibrator.vibrate(timings, -1);
    }

    public static final class Pattern {

        /**
         * Even positions hold pauses and odd positions hold vibrations. The list always starts
         * with a pause slot, set to 0 at first.
         */
        public final List<Long> pattern;

        {
            pattern = new ArrayList<Long>();
            // With the leading 0, a pattern that starts with vibrate() buzzes at once.
            pattern.add(0L);
        }

        public final VibrationManager.Pattern vibrate(long millis) {
            int modulo = 2;
            // An even size means the last entry is a vibration, so it is extended. Otherwise a new
            // vibration is appended. For example, [0] with vibrate(100) gives [0, 100], then
            // vibrate(50) gives [0, 150].
            if (pattern.size() % modulo == 0) {
                int lastIndex = pattern.size() - 1;
                pattern.set(lastIndex, pattern.get(pattern.size() - 1) + millis);
            } else {
                pattern.add(millis);
            }
            return this;
        }

        public final VibrationManager.Pattern pause(long millis) {
            int modulo = 2;
            // An even size means the last entry is a vibration, so a new pause is appended.
            // Otherwise the last pause grows. For example, [0] with pause(200) gives [200].
            if (pattern.size() % modulo == 0) {
                pattern.add(millis);
            } else {
                int lastIndex = pattern.size() - 1;
                pattern.set(lastIndex, pattern.get(pattern.size() - 1) + millis);
            }
            return this;
        }

        @Override
        public String toString() {
            return String.format("RumblePattern{internalPattern=%s}",
                    pattern
            );
        }
    }
}
