/*
 * Base RecyclerView adapter that keeps its rows in an in-memory list and forwards row clicks to a
 * single OnItemClickListener as adapter positions. Subclasses bind views through getItem and call
 * dispatchItemClick from their click handlers.
 */
package pl.lanvovio.dietandtraining.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnItemClickListener listener;
    private List<T> items = new ArrayList<>();
    private Set<T> selected = new HashSet<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * clearItems fires notifyDataSetChanged before the new elements are inserted, and this method
     * sends no further notice. Passing null leaves the list empty.
     */
    public void replaceItems(List<T> elements) {
        clearItems();
        if (elements != null)
            items.addAll(0, elements);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    protected void dispatchItemClick(RecyclerView.ViewHolder holder) {
        // Reports the holder's current adapter position, which RecyclerView gives as NO_POSITION
        // (-1) if the row is no longer bound. With no listener set, the click is dropped.
        if (listener != null) listener.onItemClick(holder.getAdapterPosition());
    }

    public T getItem(final int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return items.get(position);
    }
}
