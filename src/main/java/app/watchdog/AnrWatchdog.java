/*
 * Detects a stalled main thread. A background ticker posts a flag-setting task to the main looper
 * and sleeps one second. It calls the listener once the task has failed to run at four straight
 * checks.
 */
package app.watchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * [ANR] Application Not Responding
 */
public class AnrWatchdog {

    public static final long INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AnrListener listener;
    public final Thread ticker = new Ticker();

    public final AtomicBoolean responded = new AtomicBoolean();
    public final Runnable markRespondedTask = new Runnable() {
        @Override
        public void run() {
            responded.set(true);
        }
    };

    public AnrWatchdog(AnrListener listener) {
        this.listener = listener;
    }

    public interface AnrListener {
        void onAnr();
    }

    public class Ticker extends Thread {
        @Override
        public void run() {
            boolean reported = false;
            // reported means the last posted task is still pending, so no new task is posted and
            // misses keeps counting against it.
            int misses = 0;

            while (!isInterrupted()) {
                if (!reported) {
                    responded.set(false);
                    handler.post(markRespondedTask);
                    misses = 0;
                }

                try {
                    sleep(INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }

                if (!responded.get()) {
                    reported = true;
                    misses++;

                    // Equality fires onAnr once per stall. Example: a task posted at 0 s and
                    // missed at 1, 2, 3 and 4 s triggers the listener at about 4 s; later misses
                    // are ignored until the task runs.
                    if (misses == 4) {
                        // Skipped while a debugger is attached, so pauses at breakpoints are not
                        // reported.
                        if (!Debug.isDebuggerConnected()) {
                            listener.onAnr();
                        }
                    }
                } else {
                    reported = false;
                }
            }
        }
    }
}
