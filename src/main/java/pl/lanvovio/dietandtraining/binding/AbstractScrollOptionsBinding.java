/*
 * Base class with the same eleven-view constructor shape as the frequency base: three option rows
 * with title and subtitle, a bottom Button and a ScrollView. Only registration with
 * ViewDataBinding happens here, so a subclass must supply the views in exactly this parameter
 * order.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollOptionsBinding extends ViewDataBinding {

    protected AbstractScrollOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
