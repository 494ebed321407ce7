package com.brariro.spellingbee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: puts the Play Store's billing service stand-in on this device, where Play Billing
 * looks for it (package manager) and binds it. Call it before the billing client starts.
 */
public final class PlayStore {

    private PlayStore() {
    }

    /** The stand-in with the store listing of listing.json. */
    public static InAppBillingService install() {
        return install(new InAppBillingService());
    }

    public static InAppBillingService install(InAppBillingService service) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolution and binding both key on this action plus the package; an intent lacking
        // either matches neither registration.
        Intent intent = new Intent(InAppBillingService.ACTION).setPackage(InAppBillingService.PACKAGE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = InAppBillingService.PACKAGE;
        info.serviceInfo.name = InAppBillingService.SERVICE;
        // Lets package-manager queries for the billing intent find the service; without it the
        // client finds no store.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        ComponentName component = new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.SERVICE);
        // Binding matches the intent with its component set, so the registered intent carries the
        // component; bindService then hands back this service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(intent).setComponent(component), component, service);
        return service;
    }
}
