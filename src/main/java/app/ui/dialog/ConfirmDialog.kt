/*
 * Shows a confirmation alert whose message and button labels are string resource ids read from the
 * fragment arguments. Only a positive tap is reported back, as RESULT_OK through the target
 * fragment's onActivityResult; the negative button has no listener, so it just closes the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ConfirmDialog : DialogFragment() {

    private val positiveListener = DialogInterface.OnClickListener { _, button ->
        if (button != DialogInterface.BUTTON_POSITIVE) return@OnClickListener

        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without an arguments bundle.
        val message = requireArguments().getInt(ARG_MESSAGE)
        val positive = requireArguments().getInt(ARG_POSITIVE_BUTTON)
        val negative = requireArguments().getInt(ARG_NEGATIVE_BUTTON)

        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(positive, positiveListener)
            .setNegativeButton(negative, null)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_POSITIVE_BUTTON = "arg_positive_button"
        private const val ARG_NEGATIVE_BUTTON = "arg_negative_button"
    }
}
