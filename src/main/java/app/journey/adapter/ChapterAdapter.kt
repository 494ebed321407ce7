/*
 * Shows one header row followed by one row per section, and each section row holds a nested
 * two-column grid of that section's levels. Sections come from a live Realm collection;
 * getItemCount adds the header row and dataOffset shifts change notices to match, so a section's
 * index is always its adapter position minus one. The nested JourneyAdapter for each section is
 * built on its first bind, cached by section index, and reset and reattached on every later bind.
 * Chapter-name taps get a click listener holding this adapter and the section, and level events
 * reach the listener that is passed down to each nested adapter.
 */
package app.journey.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UiUtils
import app.data2.LevelRepository
import app.model.word.Level
import app.model.word.Section
import com.brariro.spellingbee.R
import com.daasuu.bl.BubbleLayout
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class ChapterAdapter(
        context: Context,
        @JvmField val realmManager: LevelRepository,
        data: OrderedRealmCollection<app.model.word.Section>,
        private val listener: ChapterListener
) : RealmRecyclerViewAdapter<Section, ChapterAdapter.ChapterViewHolder>(data, true) {

    private val inflater = LayoutInflater.from(context)
    /**
     * One bubble view and one popup window are created per adapter, not per row, and are public
     * fields rather than being rebuilt on each bind.
     */
    @JvmField val bubbleLayout = inflater.inflate(R.layout.tootlip_chapter, null, false) as BubbleLayout
    @JvmField val popupWindow =
            UiUtils.createPopupWindow(context, bubbleLayout)

    /**
     * Keyed by section index (position − 1), not adapter position; entries are never removed, so
     * each cached adapter stays bound to the levels collection it was built with.
     */
    private val nestedAdapters = SparseArray<JourneyAdapter>()

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        // position 0 is the header, chapters start at 1
        if (position > 0) {
            // Converts the adapter position to a section index, e.g. position 3 reads the section
            // at index 2.
            val realPosition = position - 1
            val section = getItem(realPosition)!!
            var adapter = nestedAdapters.get(realPosition)
            if (adapter == null) {
                adapter = JourneyAdapter(holder.itemView.context,
                        section.levels,
                        section.order,
                        realmManager,
                        listener)
                nestedAdapters.put(realPosition, adapter)
            }
            // Clears any earlier unlocked override and refreshes, so every level cell is redrawn
            // from its stored statistics.
            adapter.unlocked = false
            adapter.notifyDataSetChanged()
            val name = "Chapter ${section.name}"
            // The chapter counts as unlocked only if its first level is completed; a section with
            // no levels gives false.
            var unlocked = getItem(realPosition)?.levels?.firstOrNull()?.id
                    ?.let { realmManager.getLevelStatistic(it).isCompleted() } ?: false

            holder.itemView.findViewById<TextView>(R.id.chapterName).text = name
            holder.itemView.findViewById<TextView>(R.id.chapterName).isSelected = unlocked
            // Rows are recycled, so the section's own cached adapter must be attached again on
            // each bind.
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            holder.itemView.findViewById<TextView>(R.id.chapterName)
                    .setOnClickListener(ChapterTooltipClickListener(this, section))
        }
    }

    // Realm's change notices count sections from 0; the header shifts them by one row.
    override fun dataOffset(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return ChapterViewHolder(view)
    }

    /**
     * Five sections give six rows: the header plus one row per section.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1

    override fun getItemViewType(position: Int): Int = when (position) {
        // The layout id itself serves as the view type, so onCreateViewHolder can inflate it
        // directly.
        0 -> R.layout.item_jorney_header
        else -> R.layout.item_chapter
    }

    interface ChapterListener {
        fun onLevelSelected(level: Level)
        fun onLevelEmpty()
        fun onPointsRequired(points: Int)
    }

    class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The header layout has no recyclerView, so the safe call skips setup for header rows.
            val layoutManager = GridLayoutManager(itemView.context, 2)
            layoutManager.spanSizeLookup = ChapterSpanSizeLookup()
            itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.layoutManager = layoutManager
            }
        }

        // every third item spans the full row
        class ChapterSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
            /**
             * With two columns, positions 0, 3 and 6 each fill a whole row, while 1–2 and 4–5
             * share a row.
             */
            override fun getSpanSize(position: Int): Int = if (position % 3 == 0) 2 else 1
        }

    }

}
