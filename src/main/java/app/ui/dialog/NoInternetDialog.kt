/*
 * Shows a non-cancelable notice from a layout, with a transparent window background and no title
 * bar, that closes only when its button is tapped. Each call to show creates a new instance and
 * adds it with no tag.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brariro.spellingbee.R
import com.google.android.material.button.MaterialButton

class NoInternetDialog : DialogFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_no_internet_dialog, container, false)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to run before the window gets its content, which DialogFragment
            // sets from the view returned here.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val btnNoInternet = view.findViewById<MaterialButton>(R.id.btn_no_internet)

        btnNoInternet.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = NoInternetDialog()
            // Back presses and outside touches don't close it, so the button is the only way out.
            dialog.isCancelable = false
            fragmentManager.beginTransaction().add(dialog, null).commit()
        }
    }


}
