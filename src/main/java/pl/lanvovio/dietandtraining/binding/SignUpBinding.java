/*
 * Concrete binding for the sign-up screen; it binds no variables and only resolves views. The
 * static table places 25 ids in slots 2 to 26, and mapBindings fills a 27-entry array whose slots
 * 0 and 1, missing from the table, hold the root and footer ConstraintLayouts found by tag. The
 * private constructor casts each slot into AbstractSignUpBinding, keeps the two layouts locally,
 * clears their tags, attaches itself to the root and calls invalidateAll. The pass this schedules
 * only resets the dirty bits.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SignUpBinding extends AbstractSignUpBinding {
    /**
     * Null because this layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes read in the private constructor. Renumbering
        // one without the other would cast the wrong view or fail at runtime.
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_client, 2);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.content, 3);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.scroll_view, 4);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.title, 5);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.layout_name, 6);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.input_name, 7);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.name_error_label, 8);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.name_error_label_bottom_space, 9);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.layout_email, 10);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.input_email, 11);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.email_error_label, 12);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.email_error_label_bottom_space, 13);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.layout_password, 14);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.input_password, 15);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.password_error_label, 16);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.auth_error_label_top_space, 17);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.auth_error_label, 18);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.auth_error_label_bottom_space, 19);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.check_box_terms, 20);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.check_box_terms_text, 21);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_sign_up, 22);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.divider, 23);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_facebook, 24);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.progress, 25);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.toolbar, 26);
    }

    /**
     * Both layouts come from the tag-located slots 1 and 0 and are held privately here, not in the
     * abstract base.
     */
    private final ConstraintLayout footerLayout;
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyBits = -1L;

    public SignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; any non-zero value means a pass is pending.
            dirtyBits = 1L;
        }
        requestRebind();
    }

    
    private SignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: authErrorLabel comes from slot
        // 18, then the bottom spacer from slot 19, then the top spacer from slot 17. Neighbours of
        // the same type, such as the TextInputEditTexts from slots 11, 7 and 15 for email, name
        // and password, would still compile if swapped, so check each index against the id table.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[17]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (pl.lanvovio.dietandtraining.ui.components.RotateLoading) bindings[25]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            );
        // Slot 1 is not in the id table, so mapBindings found this layout by tag; the tag is
        // cleared once the view is resolved, as is done for the root below.
        this.footerLayout = (ConstraintLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the inflated view, then invalidateAll sets bit 1 and
        // requests the first rebind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing a value, since no variable field exists here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
