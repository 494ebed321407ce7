/*
 * Shows a word as a row of letter cells in a RecyclerView, where some slots are unknown and must
 * be filled in by the player. setWord builds one WrapperItem per character and selects the
 * leftmost unknown slot. A tap on an unknown cell moves the selection, setCurrentLetter writes a
 * typed letter into the selected slot, and getAnswer joins all items back into a string. The
 * holders read the shared items, selectedPosition, textSize and hideFrames each time they bind, so
 * a change to these shows only after the affected items are notified and rebound.
 */
package app.dialog.letter

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.brariro.spellingbee.R

internal class LetterAdapter(context: Context) : RecyclerView.Adapter<LetterAdapter.BaseHolder>() {
    companion object {
    }

    /**
     * Built once from the constructor context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)
    @JvmField
    val items = mutableListOf<WrapperItem>()
    /**
     * Item indices of the unknown slots, in word order.
     */
    @JvmField
    val positions = mutableListOf<Int>()
    /**
     * Item index of the selected unknown slot, or -1 when the word has no unknown slot; the item
     * at this index is the one whose selected flag is true.
     */
    @JvmField
    var selectedPosition = -1
    /**
     * Text colour for unknown slots that are not yet revealed, so their text does not show.
     */
    private val defaultColor =
        ContextCompat.getColor(context, android.R.color.transparent)
    private val blueColor =
        ContextCompat.getColor(context, R.color.sky_blue)
    private val pinkColor =
        ContextCompat.getColor(context, R.color.coral_pink)
    private val greenColor =
        ContextCompat.getColor(context, R.color.shamrock_green)
    /**
     * Pixel size (COMPLEX_UNIT_PX) applied to the letter text, and to the frame text of unknown
     * cells, on every bind.
     */
    var textSize: Float = 0f
    /**
     * When true, unknown cells hide their arrow and colour revealed letters by correctness rather
     * than blue; setWord resets it to false.
     */
    var hideFrames: Boolean = false

    // The view type is the layout resource to inflate for the item.
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isUnknown)
            R.layout.item_letter_unknow
        else
            R.layout.item_letter
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = items[position]
        holder.bind(item, textSize)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The viewType is the layout id returned by getItemViewType, so comparing it to the unknown
     * layout picks the holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val item = inflater.inflate(viewType, parent, false)
        return if (viewType == R.layout.item_letter_unknow)
            UnknowHolder(item)
        else
            LetterHolder(item)
    }

    inner class LetterHolder(itemView: View) : BaseHolder(itemView) {
        override fun bind(letter: WrapperItem, textSize: Float) {
            super.bind(letter, textSize)
            // A space in the word is shown as two spaces.
            val symbol =
                if (letter.char == " ")
                    "  "
                else letter.char
            itemView.findViewById<TextView>(R.id.letter).text = symbol
        }

    }

    inner class UnknowHolder(itemView: View) : BaseHolder(itemView) {
        override fun bind(letter: WrapperItem, textSize: Float) {
            super.bind(letter, textSize)
            itemView.findViewById<TextView>(R.id.frameLetter).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize
            )
            // The listener is reattached on every bind and reads adapterPosition when tapped. Both
            // items are notified before selectedPosition changes, so the second call still rebinds
            // the old cell. Example: with slot 2 selected, tapping 5 selects item 5, clears item
            // 2, rebinds both and stores 5.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != selectedPosition) {
                    items[position].selected = true
                    items[selectedPosition].selected = false
                    notifyItemChanged(position)
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                }
            }
            if (hideFrames) {
                itemView.findViewById<ImageView>(R.id.arrowLetter).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.frameLetter).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.frameLetter).visibility = View.VISIBLE
                if (letter.selected) {
                    itemView.findViewById<ImageView>(R.id.arrowLetter).visibility = View.VISIBLE
                    // The arrow's drawable may be the platform or the compat animated vector type,
                    // and either is started; other drawable types are left still.
                    itemView.findViewById<ImageView>(R.id.arrowLetter).drawable.let {
                        when (it) {
                            is AnimatedVectorDrawable -> it.start()
                            is AnimatedVectorDrawableCompat -> it.start()
                        }
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.arrowLetter).visibility = View.INVISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.letter).run {
                text = letter.shownText
                // Colour rule: an unrevealed slot uses the transparent colour; a revealed one is
                // blue while frames show; once frames are hidden it is pink if the typed letter
                // differs from the expected one, ignoring case, and green otherwise.
                if (letter.revealed) {
                    setTextColor(
                        if (hideFrames) {
                            if (letter.isIncorrect()) {
                                pinkColor
                            } else {
                                greenColor
                            }
                        } else {
                            blueColor
                        }
                    )
                } else {
                    setTextColor(defaultColor)
                }
            }
            // This overrides the frame visibility set above: an empty slot always shows its frame,
            // even with hideFrames on, and a filled slot always hides it.
            itemView.findViewById<TextView>(R.id.frameLetter).visibility =
                if (letter.shownText.isEmpty()) View.VISIBLE else View.INVISIBLE
        }

    }

    /**
     * Subclasses call super.bind first, so every cell gets the text size before its own content is
     * set.
     */
    abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(letter: WrapperItem, textSize: Float) {
            itemView.findViewById<TextView>(R.id.letter).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize
            )
        }
    }

    /**
     * Lays out a new word. Positions of the unknown letters are 1-based, as the content gives
     * them: position p is the item at index p - 1. The first unknown slot is selected.
     */
    fun setWord(word: String, positionsUnknown: List<Int>, textSize: Float) {
        this.textSize = textSize
        hideFrames = false
        items.clear()
        positions.clear()
        // Positions are matched as index + 1 because they are 1-based. Example: "cat" with [3, 1]
        // marks c and t unknown, positions become [0, 2] and item 0 is selected.
        word.forEachIndexed { index, char ->
            items.add(WrapperItem(char.toString(), positionsUnknown.contains(index + 1), false))
        }
        // Sorting keeps positions in word order, so the first entry is the leftmost unknown slot.
        positionsUnknown.sorted().mapTo(positions) { it - 1 }
        selectedPosition = positions.firstOrNull() ?: -1
        if (selectedPosition != -1) items[selectedPosition].selected = true
        notifyDataSetChanged()
    }

    /**
     * The word as written: typed letters in the unknown slots, the known letters elsewhere.
     */
    fun getAnswer(): String = items.joinToString("", transform = ChoiceSelector.INSTANCE)

    /**
     * The expected letter of the selected slot.
     */
    fun getSelectedLetter(): String = items[selectedPosition].char

    /**
     * Fills only the selected slot and does not move the selection. Marking it revealed switches
     * its text from the transparent colour to a visible one.
     */
    fun setCurrentLetter(letter: String) {
        items[selectedPosition].shownText = letter
        items[selectedPosition].revealed = true
        notifyItemChanged(selectedPosition)
    }

    /**
     * char is the expected letter, and isUnknown picks the layout. selected drives the arrow.
     */
    internal data class WrapperItem(
        var char: String,
        val isUnknown: Boolean,
        @JvmField
        var selected: Boolean
    ) {
        /**
         * The letter typed into the slot; it stays empty until setCurrentLetter sets it.
         */
        var shownText = ""
        /**
         * Known letters start revealed, while unknown slots start hidden until a letter is set.
         */
        var revealed = !isUnknown
        /**
         * An empty shownText counts as incorrect against any non-empty expected letter.
         */
        fun isIncorrect() =
            !char.equals(shownText, ignoreCase = true)
    }
}
