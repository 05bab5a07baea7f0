/*
 * Abstract binding for the program settings block that keeps its container, two switches and title
 * text as non-null public fields. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding, then stores those four of its view arguments.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgramSettingsLayoutBinding extends ViewDataBinding {
    @NonNull public final LinearLayout container;
    @NonNull public final SwitchMaterial switchFirst;
    @NonNull public final SwitchMaterial switchSecond;
    @NonNull public final MaterialTextView titleText;

    /**
     * Subclasses must pass views in this parameter order. The two switches share one type, so
     * swapping switchFirst and switchSecond would compile but bind the wrong views.
     */
    protected ProgramSettingsLayoutBinding(Object bindingComponent, View root,
                                           int localFieldCount, View divider, View textChecker,
                                           LinearLayout container, SwitchMaterial switchFirst,
                                           SwitchMaterial switchSecond, MaterialTextView titleText,
                                           MaterialTextView programSettingsSwitchFirstTitle, MaterialTextView programSettingsSwitchSecondTitle,
                                           MaterialTextView switchTextFirst, MaterialTextView switchTextSecond) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.titleText = titleText;
    }

}
