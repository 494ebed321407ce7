/*
 * Empty ViewModel base type that adds nothing to the androidx ViewModel.
 */
package app.core.fragment;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
