// Stands in for Realm's io.realm.RealmRecyclerViewAdapter (io.realm:android-adapters); plain JVM code.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over RealmResults or a RealmList. With autoUpdate, while it is attached to a
 * RecyclerView, every commit on the Realm holding its data posts notifyDataSetChanged() to the main looper.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean hasAutoUpdates;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable listener = () -> mainHandler.post(this::notifyDataSetChanged);
    private final OrderedRealmCollection<T> adapterData;
    private RealmStore watched;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        // Unmanaged data is accepted here, whereas Realm's adapter throws for it.
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && watched == null) {
            watched = RealmStore.of(adapterData);
            if (watched != null) watched.listeners.add(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (watched != null) {
            watched.listeners.remove(listener);
            watched = null;
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    /** The item at the index, or null past the end of the data (for extra rows a subclass adds). */
    public T getItem(int index) {
        if (index < 0) throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        if (adapterData == null || index >= adapterData.size()) return null;
        return adapterData.get(index);
    }

    /**
     * Rows a subclass shows before the data (headers); Realm's change notices for item ranges are
     * shifted by it. This stand-in sends only whole-list notices, so it reads no offset.
     */
    public int dataOffset() {
        return 0;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
