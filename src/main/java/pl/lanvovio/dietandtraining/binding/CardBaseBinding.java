/*
 * Abstract data-binding base for a card layout: subclasses pass the binding component, root, field
 * count and the views they locate, and only the inner ConstraintLayout is kept in a public field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardBaseBinding extends ViewDataBinding {

    /**
     * Assigned once from the layout argument, so it holds the subclass's view for the binding's
     * lifetime.
     */
    public final ConstraintLayout cardLayout;

    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView cardView
            , ConstraintLayout layout
            , MaterialTextView titleView
            , MaterialTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = layout;
    }

}
