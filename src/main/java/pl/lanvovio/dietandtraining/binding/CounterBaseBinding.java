/*
 * Abstract binding for a counter layout; subclasses keep the StartModel in counts and must bind it
 * in setCounts.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.ui.start.StartModel;

public abstract class CounterBaseBinding extends ViewDataBinding {

    protected StartModel counts;

    protected CounterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCounts(StartModel Counts);

}
