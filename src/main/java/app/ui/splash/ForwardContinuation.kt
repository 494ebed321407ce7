/*
 * Waits until the splash view model reports loading done, launch ready and isBillingUnavailable
 * set, then until readyState emits true. On the main thread it then replaces the back stack with
 * the offer screen, adding a limited-offer screen after it when a stored counter is 2 and
 * subscriptions are off.
 */
package app.ui.splash

import app.fragments.LimitedOfferFragmentFactory
import com.brariro.spellingbee.ui.splash.SplashViewModel
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun forward(viewModel: SplashViewModel, offer: FragmentScreen) {
    while (true) {
        when {
            // Polls once per second, and any of the three flags not yet in place keeps the loop
            // waiting.
            viewModel.isLoading || !viewModel.isLaunchReady || !viewModel.isBillingUnavailable -> delay(1000)
            else -> {
                viewModel.readyState.filter { it }.first()
                break
            }
        }
    }

    withContext(Dispatchers.Main) {

        val badOffersCount = viewModel.preferences.let { it.sharedPreferences.getInt("show_without_limited_offer_count", 0) }
        val showSub = viewModel.preferences.showSubscription()
        val forward: () -> Unit

        // A missing key reads 0. Only a count of exactly 2 with subscription off takes the
        // limited-offer route.
        if (badOffersCount == 2 && !showSub) {
            forward = {
                viewModel.router.newRootChain(offer, FragmentScreen(fragmentCreator = LimitedOfferFragmentFactory.INSTANCE))
            }

        } else {
            forward = {
                viewModel.router.newRootScreen(offer)
            }
        }
        forward()
    }
}
