/*
 * A dialog fragment whose whole content is the sound-off layout, inflated without being attached
 * to the container, with no behaviour of its own.
 */
package spelling.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brariro.spellingbee.R

class SoundOffDialog : DialogFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sound_off, container, false)
    }
}
