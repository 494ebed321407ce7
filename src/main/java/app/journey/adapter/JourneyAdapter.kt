/*
 * Binds one grid cell per level of a section, read from a live Realm collection. For each level it
 * reads the stored statistic, which sets the completed state, the star image and the three-star
 * badge, and which is also handed to the cell's click listener with the level. The cell image is a
 * drawable looked up by a name built from the level name and the completed state, then loaded with
 * Glide using a center crop and rounded corners. Setting unlocked makes every cell show as
 * completed, and ChapterAdapter resets it to false before each rebind.
 */
package app.journey.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data2.LevelRepository
import app.model.word.Level
import com.brariro.spellingbee.R
import com.brariro.spellingbee.data.entity.inner.LevelStatistic
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class JourneyAdapter(
        context: Context,
        data: OrderedRealmCollection<Level>,
        @JvmField val chapterOrder: Int,
        @JvmField val realmManager: LevelRepository,
        @JvmField val listener: ChapterAdapter.ChapterListener
) : RealmRecyclerViewAdapter<Level, JourneyAdapter.JourneyViewHolder>(data, true) {

    /**
     * When true, every cell in this section is drawn as completed, whatever its own statistic
     * says.
     */
    @JvmField
    var unlocked = false
    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {

        val level = getItem(position)!!
            val levelStatistic = realmManager.getLevelStatistic(level.id)
            // A level shows as completed if its statistic says so or if the whole section is
            // unlocked.
            val completed = levelStatistic.isCompleted() || unlocked
            holder.itemView.findViewById<TextView>(R.id.journeyName).text = level.name
            holder.itemView.findViewById<TextView>(R.id.journeyName).isSelected = completed
            val context = holder.itemView.context
            val radius = context.resources.getDimensionPixelSize(R.dimen.corner_radius_journey_image)
            // drawable name derived from the level name
            var iconName = level.name.toLowerCase().replace("&", "").replace(" ", "_").replace("!", "").trim('_')



            // For a level named "Sun & Moon!", the name becomes "sun__moon", which then gives
            // "lesson_sun__moon" if completed or "lesson_sun__moon_disable" if not.
            iconName = if (completed) {
                "lesson_$iconName"
            } else {
                "lesson_${iconName}_disable"
            }

            Log.d("icon_name", iconName)


            // Looks up the drawable by name in the app's own package; if the lookup throws, -1 is
            // used instead.
            val resourceId = try {
                context.resources.getIdentifier(iconName, "drawable", context.packageName)
            } catch (ex: Exception) {
                Log.d("resource", "Image not found")
                -1
            }

                Glide.with(holder.itemView.findViewById<ImageView>(R.id.journeyImage).context)
                    .load(resourceId)
                    .transform(CenterCrop(),
                            RoundedCorners(radius))
                    .into(holder.itemView.findViewById<ImageView>(R.id.journeyImage))

            // The stored mark string is turned into the enum by its constant name, and NONE hides
            // the star image altogether.
            val mark = LevelStatistic.Mark.valueOf(levelStatistic.mark())
            if (mark == LevelStatistic.Mark.NONE) {
                holder.itemView.findViewById<ImageView>(R.id.imageStars).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imageStars).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imageStars)
                        .setImageResource(mark.imageRes())
            }

            // The completed badge appears only for a three-star mark.
            holder.itemView.findViewById<ImageView>(R.id.imageCompleted).visibility = if (mark === LevelStatistic.Mark.THREE_STARS) View.VISIBLE else View.GONE

            // The listener gets this adapter, the level and the statistic read during this bind.
            holder.itemView.findViewById<ImageView>(R.id.journeyImage)
                    .setOnClickListener(LevelClickListener(this, level, levelStatistic))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return JourneyViewHolder(view)
    }

    /**
     * Every cell uses the same layout id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_journey

    class JourneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
