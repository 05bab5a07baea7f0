/*
 * Declares the abstract binding base that holds the additional-menu entry for a list row; the
 * subclass fills mAdditionalMenu through its setter and reads it when binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu;

public abstract class AdditionalMenuItemBinding2 extends ViewDataBinding {
    protected AdditionalMenu mAdditionalMenu;
    protected AdditionalMenuItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
