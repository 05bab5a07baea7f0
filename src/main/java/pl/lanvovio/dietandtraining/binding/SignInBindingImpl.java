/*
 * Binds the sign-in form: a ConstraintLayout root, an inner ConstraintLayout in slot 1 and 22
 * id-mapped views in slots 2 to 23. These cover the email and password inputs with their layouts
 * and error labels, an auth error label with spacing, the sign-in button and two further buttons,
 * the forgot-password texts, a scroll view, a loading view and a toolbar. The constructor hands
 * them to the AuthFormLayoutBinding base in its parameter order, clears the tags of the two
 * unmapped layouts and schedules a pass. With no variables, executeBindings only resets the dirty
 * flag.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.components.RotateLoading;

public class SignInBindingImpl extends AuthFormLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 (the root) and slot 1 (the inner layout) have no id entry and are found by tag.
        // Every other view is located by id into the slot given here, so mapBindings needs an
        // array of 24.
        sViewsWithIds.put(R.id.button_client, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.layout_email, 6);
        sViewsWithIds.put(R.id.input_email, 7);
        sViewsWithIds.put(R.id.email_error_label, 8);
        sViewsWithIds.put(R.id.email_error_label_bottom_space, 9);
        sViewsWithIds.put(R.id.layout_password, 10);
        sViewsWithIds.put(R.id.input_password, 11);
        sViewsWithIds.put(R.id.password_error_label, 12);
        sViewsWithIds.put(R.id.auth_error_label_top_space, 13);
        sViewsWithIds.put(R.id.auth_error_label, 14);
        sViewsWithIds.put(R.id.auth_error_label_bottom_space, 15);
        sViewsWithIds.put(R.id.button_sign_in, 16);
        sViewsWithIds.put(R.id.forgot_password, 17);
        sViewsWithIds.put(R.id.forgot_password_part1, 18);
        sViewsWithIds.put(R.id.forgot_password_part2, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.button_facebook, 21);
        sViewsWithIds.put(R.id.progress, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order, starting with the auth error label in 14. Several
        // arguments share a type (TextView, Space, Button, TextInputEditText), so a misplaced
        // index would compile and bind the wrong view instead of failing the cast.
        super(bindingComponent, root, 0, (TextView) bindings[14], (Space) bindings[15], (Space) bindings[13], (View) bindings[2], (Button) bindings[21], (Button) bindings[16], (FrameLayout) bindings[3], (TextView) bindings[20], (TextView) bindings[8], (Space) bindings[9], (LinearLayout) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextInputEditText) bindings[7], (TextInputEditText) bindings[11], (TextInputLayout) bindings[6], (TextInputLayout) bindings[10], (TextView) bindings[12], (RotateLoading) bindings[22], (ScrollView) bindings[4], (TextView) bindings[5], (Toolbar) bindings[23]);
        // The two layouts without ids are held only in this class, not in the base.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings matched these layouts through their tags, so the tags are cleared once the
        // references are taken.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and nothing is kept.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only marks the binding clean for hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
