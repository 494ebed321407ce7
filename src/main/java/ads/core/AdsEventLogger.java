/*
 * Builds an AdShownEvent for each ad display and passes it straight to the callback given at
 * construction, which decides where events go.
 */
package ads.core;

import ads.events.AdEvent;
import ads.events.AdPlacement;
import ads.events.AdShownEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdsEventLogger {

    public final Function1<AdEvent, Unit> onEventLog;

    public AdsEventLogger(Function1<? super AdEvent, Unit> onEventLog) {
        // The cast holds because a function that accepts any supertype of AdEvent also accepts
        // AdEvent.
        this.onEventLog = (Function1<AdEvent, Unit>) onEventLog;
    }

    public final void logAdShown(String source, AdPlacement adsType) {
        onEventLog.invoke(new AdShownEvent(source, adsType));
    }

}
