package com.brariro.spellingbee.ui.game

import app.billing.ChapterUnlocker
import app.core.fragment.BaseViewModel
import app.data2.LevelRepository
import app.fragments.HomeFragmentFactory
import com.brariro.spellingbee.data.Preferences
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The results screen's dependencies: FinishGameFragment saves the result through [realmManager],
 * unlocks chapters through [gameInteractor] and arms the rating prompt in [preferences].
 */
class FinishGameViewModel(
    val router: Router,
    val realmManager: LevelRepository,
    val gameInteractor: ChapterUnlocker,
    val preferences: Preferences
) : BaseViewModel() {

    /**
     * Set by the results screen before use; reading it earlier throws.
     */
    lateinit var levelID: String

    /** Leaves the results for the home screen, as its only screen. */
    fun openNextScreen() {
        // newRootScreen clears the back stack, so back from home does not return to the results.
        router.newRootScreen(FragmentScreen(fragmentCreator = HomeFragmentFactory.INSTANCE))
    }
}
