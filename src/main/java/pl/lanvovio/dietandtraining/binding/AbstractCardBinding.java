/*
 * Base class for a card layout's data binding. A concrete subclass finds the views and passes them
 * to this constructor, which registers with ViewDataBinding and keeps only the root
 * ConstraintLayout as a public field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractCardBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the subclass's lookup result.
     */
    public final ConstraintLayout rootLayout;

    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, 
        ConstraintLayout rootLayout, 
        MaterialTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
