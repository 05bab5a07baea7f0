package pl.lanvovio.dietandtraining.core;

/**
 * An interface which defines an item click event on {@link BaseListAdapter}.
 */
public interface OnItemClickListener {

    /**
     * Called when an item on an adapter is clicked.
     *
     * @param position The position of the item which was clicked.
     */
    void onItemClick(int position);
}
