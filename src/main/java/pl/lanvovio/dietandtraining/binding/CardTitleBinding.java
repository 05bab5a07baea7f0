/*
 * Base binding that keeps the card, its root layout and its title view in public final fields,
 * each set once by the subclass constructor, so screens reach the views directly.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for a filter card with one title.
 */
public abstract class CardTitleBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    /**
     * Root of the item layout, handed in by the subclass from its mapped views.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleView;

    protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView,
            ConstraintLayout rootLayout,
            MaterialTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
