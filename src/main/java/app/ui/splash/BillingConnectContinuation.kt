/*
 * Preloads ads through the splash view model, sets isBillingUnavailable to true, and resumes the
 * given continuation with true.
 */
package app.ui.splash

import com.brariro.spellingbee.ui.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal suspend fun connectBilling(splashViewModel: SplashViewModel, continuation: Continuation<Boolean>) {
    splashViewModel.adsManager.preload()

    splashViewModel.isBillingUnavailable = true
    continuation.resume(true)
}
