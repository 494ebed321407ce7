/*
 * Receives the deep link lookup result, records the outcome in the shared DeepLinkStore (status
 * flow, saved link and logged event name), then releases the coroutine suspended on the given
 * continuation. On success the deep_link_sub1 value is saved through Preferences2 and the status
 * becomes RECEIVED; errors, missing links and empty values leave the status at NONE.
 */
package app.billing.web;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.basenjiapps.billing.web.entity.DeepLinkStatus;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public final class DeepLinkHandler implements DeepLinkListener {

    public final DeepLinkStore store;
    public final CancellableContinuation<? super Unit> scope;

    public DeepLinkHandler(CancellableContinuation<? super Unit> scope, DeepLinkStore store) {
        this.scope = scope;
        this.store = store;
    }

    /**
     * Every path sets the status, logs exactly one event and resumes the waiting start once; later
     * links (AppsFlyer calls again) find it already resumed.
     */
    @Override
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status status = deepLinkResult.getStatus();
        // Error and not-found results never read the link, and on this path the continuation
        // resumes before the event is logged.
        if (status == DeepLinkResult.Status.ERROR || status == DeepLinkResult.Status.NOT_FOUND) {
            this.store.status.setValue(DeepLinkStatus.NONE);
            resumeStart();
            this.store.logEvent.invoke("deep_link_not_found");
            return;
        }
        // Because the value starts empty, a read that throws falls into the fail branch below.
        String deepLinkValue = "";
        try {
            deepLinkValue = deepLinkResult.getDeepLink().getStringValue("deep_link_sub1");
        } catch (Exception unused) {
            // a missing or unreadable deep link leaves the value empty
        }
        if (deepLinkValue == null || Intrinsics.areEqual(deepLinkValue, "")) {
            this.store.status.setValue(DeepLinkStatus.NONE);
            this.store.logEvent.invoke("deep_link_fail");
        } else {
            this.store.preferences.saveDeepLink(deepLinkValue);
            this.store.status.setValue(DeepLinkStatus.RECEIVED);
            this.store.logEvent.invoke("deep_link_success");
        }
        resumeStart();
    }

    private void resumeStart() {
        // This also skips a continuation that its caller has already cancelled; resuming a
        // CancellableContinuation a second time would throw IllegalStateException.
        if (this.scope.isActive()) {
            this.scope.resumeWith(Unit.INSTANCE);
        }
    }
}
