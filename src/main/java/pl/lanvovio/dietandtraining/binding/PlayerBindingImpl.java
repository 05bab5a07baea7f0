/*
 * Binds the workout player screen, which has no variables of its own and two included layouts. A
 * static table maps nine slots: the root, both include bindings and six views found by id. The
 * private constructor passes them to the base class. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding first and then on the subtitles and pause-options
 * children in that order, so a change in either child surfaces through this parent.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.PlayerController;

public class PlayerBindingImpl extends PlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots, indexed 0 to 8.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit directly under the root in slot 0. The subtitles binding goes into
        // slot 1 and the pause-options binding into slot 2.
        includes.setIncludes(0
            , new String[] {"layout_player_subtitles", "layout_player_pause_options"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_player_subtitles,R.layout.layout_player_pause_options});
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are filled by these ids. Each index must match the cast in the private
        // constructor.
        viewsWithIds.put(R.id.pc_controller, 3);
        viewsWithIds.put(R.id.bt_next_exercise, 4);
        viewsWithIds.put(R.id.bt_previous_exercise, 5);
        viewsWithIds.put(R.id.player, 6);
        viewsWithIds.put(R.id.tv_exercise_title, 7);
        viewsWithIds.put(R.id.fl_spotify_container, 8);
    }

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two included bindings.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (SubtitlesBinding) bindings[2]
            , (TextStatsLayoutBinding) bindings[1]
            , (FrameLayout) bindings[8]
            , (PlayerController) bindings[3]
            , (PlayerView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[7]
            );
        // this.root is the field the base class set from slot 0. The bare root on the next line is
        // the constructor's View parameter, which shadows that field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; bits 0 and 1 stay clear.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so a full rebind reaches every view on the screen.
        this.subtitles.invalidateAll();
        this.pauseOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole screen report pending, even when this
        // binding's own flags are 0.
        if (subtitles.hasPendingBindings()) {
            return true;
        }
        if (pauseOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children's pending passes run after this binding clears its flags, subtitles first
        // and then pause options.
        ViewDataBinding.executeBindingsOn(subtitles);
        ViewDataBinding.executeBindingsOn(pauseOptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
