/*
 * Abstract binding for a checkable list item whose root CheckableFrameLayout is exposed as
 * checkable.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public abstract class CheckableItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CheckableFrameLayout checkable;
    /**
     * tvValue is accepted but not stored, so callers can reach only the root through this binding.
     */
    protected CheckableItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull CheckableFrameLayout root, @NonNull MaterialTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkable = root;
    }
}
