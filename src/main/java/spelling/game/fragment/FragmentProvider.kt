/*
 * Wraps one fragment as a function that always returns that same fragment.
 */
package spelling.game.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
