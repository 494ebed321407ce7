/*
 * Shared holder for deep link state, written by DeepLinkHandler: a status flow starting at NONE
 * that observers can collect, the preferences used to persist the link, and the callback that logs
 * events.
 */
package app.billing.web;

import com.basenjiapps.billing.web.entity.DeepLinkStatus;

import app.billing2.Preferences2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeepLinkStore {

    public final MutableStateFlow<DeepLinkStatus> status;
    public final Preferences2 preferences;
    public final Function1<String, Unit> logEvent;

    public DeepLinkStore(Preferences2 preferences, Function1<? super String, Unit> logEvent) {
        this.preferences = preferences;
        this.logEvent = (Function1<String, Unit>) logEvent;
        this.status = StateFlowKt.MutableStateFlow(DeepLinkStatus.NONE);
    }
}
