/*
 * Base class for a screen with three option rows, each a LinearLayout with a title and a subtitle
 * TextView, plus a bottom Button and a ScrollView. The constructor only forwards the first three
 * arguments to ViewDataBinding, so a subclass must pass the views in exactly this parameter order.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrequencyBinding extends ViewDataBinding {

    protected AbstractFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button bottomBar, 
        LinearLayout littleButton, 
        TextView littleButtonSubtitle, 
        TextView littleButtonTitle, 
        LinearLayout occasionallyButton, 
        TextView occasionallyButtonSubtitle, 
        TextView occasionallyButtonTitle, 
        LinearLayout oftenButton, 
        TextView oftenButtonSubtitle, 
        TextView oftenButtonTitle, 
        ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
