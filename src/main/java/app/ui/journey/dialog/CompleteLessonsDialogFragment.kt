package app.ui.journey.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brariro.spellingbee.R
import com.brariro.spellingbee.ui.main.journey.dialog.CompleteLessonsDialogViewModel
import com.google.android.material.button.MaterialButton

/**
 * A locked chapter for a user who can't buy more: it opens once the open chapters' lessons give
 * the points.
 */
class CompleteLessonsDialogFragment : CompleteLessonsDialogBase() {

    private val viewModel: CompleteLessonsDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model logs that the dialog was shown when it is created.
        viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window's default background so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_complete_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ok only closes the dialog.
        view.findViewById<MaterialButton>(R.id.btnOk).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // There is no tag check, so each call adds another dialog; commit() throws once the
            // host has saved its state.
            fragmentManager.beginTransaction().add(CompleteLessonsDialogFragment(), "CompleteLessonsDialogFragment").commit()
        }
    }
}
