/*
 * onViewCreated reads the level id, starts two collectors on the view's lifecycle, and asks the
 * view model to load only on first creation. Each file name from fileNameChannel is put into the
 * label, and a loadingSignal emission posts the level id as a fragment result and closes the
 * dialog.
 */
package app.ui.journey.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brariro.spellingbee.R
import com.brariro.spellingbee.ui.main.journey.dialog.FileLoadingDialogViewModel
import kotlinx.coroutines.launch

/**
 * Loads the missing media of a level's chapter, showing each file's name, then hands the level
 * back to the journey (REQUEST_KEY), which opens it.
 */
class FileLoadingDialogFragment : FileLoadingDialogBase() {

    private val viewModel: FileLoadingDialogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_file_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only show() sets ARG_LEVEL_ID, so a dialog created any other way fails here on the !!.
        val levelId = requireArguments().getString(ARG_LEVEL_ID)!!
        val label = view.findViewById<TextView>(R.id.labelMessage)
        // Both collectors run in the view lifecycle's scope, so they stop when the view is
        // destroyed and are launched again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fileNameChannel.collect { label.text = getString(R.string.label_loading_file, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingSignal.collect {
                // The level id goes to parentFragmentManager, where a listener registered under
                // REQUEST_KEY receives it.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ARG_LEVEL_ID to levelId))
                dismiss()
            }
        }
        // The view model keeps loading across a configuration change.
        if (savedInstanceState == null) {
            viewModel.loadContent(levelId)
        }
    }

    companion object {
        const val REQUEST_KEY = "file_loading"
        const val ARG_LEVEL_ID = "arg_level_id"

        /**
         * Added through a transaction with a fixed tag; commit is asynchronous, so the dialog is
         * attached on a later pass of the main thread.
         */
        fun show(fragmentManager: FragmentManager, levelId: String) {
            val dialog = FileLoadingDialogFragment()
            dialog.arguments = bundleOf(ARG_LEVEL_ID to levelId)
            fragmentManager.beginTransaction().add(dialog, "FileLoadingDialogFragment").commit()
        }
    }
}
