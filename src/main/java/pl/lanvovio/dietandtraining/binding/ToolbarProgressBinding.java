/*
 * Abstract binding for a screen with a toolbar, a progress bar and a fragment container; it
 * exposes the toolbar and the progress bar.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * containerFragment is accepted but not kept, so only toolbar and progressBar can be reached
     * through this binding.
     */
    protected ToolbarProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull FrameLayout containerFragment, @NonNull ProgressBar progressBar,
        @NonNull MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
