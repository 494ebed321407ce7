package com.brariro.spellingbee

import android.app.Application
import app.analytics.RouterHolder
import app.billing.web.DeepLinkHandler
import app.billing.web.DeepLinkStore
import app.di.AppCallback
import app.di.AppComponent
import app.spelling.core.di.modules.ModuleRepo
import app.spelling.core.di.modules.NetworkModule
import app.spelling.core.di.modules.RepoModule
import app.spelling.core.di.modules.StorageModule
import billing.google.ActivityTracker
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import io.realm.Realm
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The application: builds the component, injects itself, opens Realm and waits for the web
 * purchase deep link.
 */
class App : Application(), GeneratedComponentManager<Any> {
    /**
     * Set by the injection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityObserver: ActivityTracker
    /**
     * dagger.Lazy: the store is built only when the deep link subscription calls get().
     */
    lateinit var analyticsRepository: dagger.Lazy<DeepLinkStore>

    private val componentManager = ApplicationComponentManager {
        AppComponent(
            ModuleRepo(),
            ApplicationContextModule(this),
            RepoModule(),
            StorageModule(),
            RouterHolder(),
            NetworkModule()
        )
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // Realm is initialised before the injection so that anything the component builds can
        // already open a realm.
        Realm.init(this)
        (generatedComponent() as AppCallback).apply(this)
        // The main-thread scope is never cancelled, so the wait lasts as long as the process.
        MainScope().launch {
            // The handler records the purchase id of a web purchase and resumes once AppsFlyer
            // has answered, with a link or without one.
            suspendCancellableCoroutine<Unit> { cont ->
                AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler(cont, analyticsRepository.get()))
            }
        }
        AppsFlyerLib.getInstance().start(this)
    }
}
