/*
 * The view model is created in onCreate, the window's background is cleared in onCreateView, and
 * onViewCreated fills the message with the points still needed and wires the upgrade and cancel
 * buttons.
 */
package app.ui.journey.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.brariro.spellingbee.R
import com.brariro.spellingbee.ui.main.journey.dialog.UpgradeViewModel
import com.google.android.material.button.MaterialButton

/**
 * A locked chapter: shows the points still needed (JourneyFragment passes them under
 * "arg_need_points") and offers the selling screen.
 */
class UpgradeDialogFragment : UpgradeDialogBase() {

    private val viewModel: UpgradeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model logs that the dialog was shown when it is created.
        viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background lets only the inflated layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 when the argument is absent, so the message then shows 0 points.
        val needPoints = requireArguments().getInt(ARG_NEED_POINTS)
        view.findViewById<TextView>(R.id.labelMessage).text = getString(R.string.message_upgrade, needPoints)
        view.findViewById<MaterialButton>(R.id.btnUpgrade).setOnClickListener {
            // The dialog is dismissed first; openSellingScreen is called after it.
            dismiss()
            viewModel.openSellingScreen()
        }
        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Private, so callers that build the arguments must use the same literal key.
         */
        private const val ARG_NEED_POINTS = "arg_need_points"
    }
}
