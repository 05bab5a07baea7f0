/*
 * Binds the program details screen to a TrainingProgramMetadata item. setProgram stores the item
 * in the base's item field, marks bit 0x4 and asks for a rebind. executeBindings later turns the
 * item's minimum days per week and days-per-week range into the title text and into the visibility
 * of the divider, tags layout, title and subtitle. Two included layouts, a toolbar and a program
 * settings block, are invalidated and executed together with this binding, and hasPendingBindings
 * reports them too. Dirty flags are read and cleared under a lock on this object before any view
 * is touched.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.ui.components.ErrorEditTextCalendar;
import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata;

public class ProgramSettingsBindingImpl extends ProgramDetailsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 18-entry table matches the slot array size. Slot 0, the root, holds the toolbar
        // include at slot 9, and slot 1 holds the program settings include at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {9}, new int[] {R.layout.layout_toolbar});
        sIncludes.setIncludes(1, new String[] {"layout_program_settings"}, new int[] {10}, new int[] {R.layout.layout_program_settings});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 have no id here; mapBindings finds those views by their layout tags, which
        // the constructor clears afterwards.
        sViewsWithIds.put(R.id.divider_days, 6);
        sViewsWithIds.put(R.id.divider_start_date, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.nsv_root, 11);
        sViewsWithIds.put(R.id.tv_training_start_date, 12);
        sViewsWithIds.put(R.id.edt_container, 13);
        sViewsWithIds.put(R.id.edt_start_date, 14);
        sViewsWithIds.put(R.id.bt_start_training, 15);
        sViewsWithIds.put(R.id.bt_buy_program, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Every bit starts set. The constructor's invalidateAll then replaces this with 0x8, the
     * full-refresh bit tested in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProgramSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProgramSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 10 hold binding objects for the included layouts rather than views, so they
        // are cast to ToolbarBinding and ProgramSettingsLayoutBinding.
        super(bindingComponent, root, 2, (MaterialButton) bindings[16], (MaterialButton) bindings[15], (ProgramSettingsLayoutBinding) bindings[10], (View) bindings[8], (View) bindings[6], (View) bindings[7], (FrameLayout) bindings[13], (ErrorEditTextCalendar) bindings[14], (FrameLayout) bindings[5], (FlexboxLayout) bindings[4], (NestedScrollView) bindings[11], (ProgressBar) bindings[17], (ToolbarBinding) bindings[9], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[12]);
        // These views were located by tag, so their tags are cleared once the references are held.
        this.progressLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Calls the invalidateAll override, so both included layouts are invalidated and scheduled
        // along with this one.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the program variable, the same id passed to notifyPropertyChanged in
        // setProgram. A value that is not a TrainingProgramMetadata fails the cast with
        // ClassCastException, and any other id returns false so the caller knows it was not
        // handled.
        if (15 == variableId) {
            setProgram((TrainingProgramMetadata) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed: executeBindings then keeps daysPerWeekValue at 0, so the day-related views
     * stay visible.
     */
    public void setProgram(@Nullable TrainingProgramMetadata Program) {
        this.item = Program;
        synchronized(this) {
            // OR-ing keeps any pending full-refresh bit 0x8, so a program change made after
            // invalidateAll does not downgrade the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Notifies callbacks registered on this binding that property 15 changed, before the
        // rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setProgram that arrives
            // during a pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one item even if setProgram replaces it
        // meanwhile.
        TrainingProgramMetadata program = item;

        int daysPerWeekValue = 0;
        boolean visibility = false;
        java.lang.String programDaysPerWeekRange = null;
        java.lang.String temporalProgramDaysPerWeekRangeAndroidInfoTrainingDaysPerWeekMinProgramDaysPerWeekRangeTitleText = null;
        // 0xc: the program changed (0x4) or everything was invalidated (0x8)
        if ((dirtyFlags & 0xcL) != 0) {
            if (program != null) {
                daysPerWeekValue = program.getMinDaysPerWeek();
                programDaysPerWeekRange = program.getDaysPerWeekRange();
            }


            // Worked example: a program whose minimum is 7 days gives false and hides the
            // day-related views. A minimum of 3, or a null program (value 0), gives true and shows
            // them.
            visibility = daysPerWeekValue != 7;

            // The range is passed as the format argument of the title string resource, which is
            // looked up through the title view's resources.
            temporalProgramDaysPerWeekRangeAndroidInfoTrainingDaysPerWeekMinProgramDaysPerWeekRangeTitleText = titleText.getResources().getString(R.string.program_settings_select_number_of_days, programDaysPerWeekRange);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // One boolean drives all four views through ViewExtensionsKt.setVisible, so they are
            // always shown or hidden together.
            ViewExtensionsKt.setVisible(this.divider, visibility);
            ViewExtensionsKt.setVisible(this.tagsLayout, visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, temporalProgramDaysPerWeekRangeAndroidInfoTrainingDaysPerWeekMinProgramDaysPerWeekRangeTitleText);
            ViewExtensionsKt.setVisible(this.titleText, visibility);
            ViewExtensionsKt.setVisible(this.subtitleText, visibility);
        }
        // Included bindings run after this binding's own views, on every pass, even when none of
        // this binding's flags were set.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include keeps the whole binding pending, so a caller waiting on
        // hasPendingBindings also waits for the toolbar and the settings block.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
