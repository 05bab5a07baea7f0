/*
 * Holds the views of the terms acceptance screen as public final fields: a scrolling content area
 * with sixteen row layouts and several texts, a check box for the terms, an accept button, a
 * progress bar and the nested toolbar binding. The toolbar binding is registered as contained in
 * the constructor, so a subclass can drive its updates together with this one's. No views are
 * looked up here; a subclass supplies them all.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the pregnancy alert: rows of text, the terms check box, the accept button and the toolbar.
 */
public abstract class TermsAcceptBinding extends ViewDataBinding {

    /**
     * The button that confirms acceptance.
     */
    public final MaterialButton btnAccept;

    /**
     * The check box that marks the terms as accepted.
     */
    public final CheckBox checkTerms;

    public final ConstraintLayout clContent;

    /**
     * Rows are numbered 1 to 16; each field keeps the view a subclass passes at the matching
     * constructor position.
     */
    public final LinearLayout llRow1;

    public final LinearLayout llRow10;

    public final LinearLayout llRow11;

    public final LinearLayout llRow12;

    public final LinearLayout llRow13;

    public final LinearLayout llRow14;

    public final LinearLayout llRow15;

    public final LinearLayout llRow16;

    public final LinearLayout llRow2;

    public final LinearLayout llRow3;

    public final LinearLayout llRow4;

    public final LinearLayout llRow5;

    public final LinearLayout llRow6;

    public final LinearLayout llRow7;

    public final LinearLayout llRow8;

    public final LinearLayout llRow9;

    /**
     * The scroll container around the content.
     */
    public final NestedScrollView nsvRoot;

    /**
     * A progress indicator kept apart from the button.
     */
    public final ProgressBar progressBar;

    /**
     * A nested binding for the included toolbar rather than a plain view.
     */
    public final ToolbarBinding toolbarLayout;

    public final TextView tvSubtitleFirst;

    public final TextView tvSubtitleSecond;

    public final TextView tvTerms;

    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the field names, so llRow10 to llRow16 come
     * before llRow2; a subclass passing views by position has to keep that order.
     */
    protected TermsAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAccept,
            CheckBox checkTerms,
            ConstraintLayout clContent,
            LinearLayout llRow1,
            LinearLayout llRow10,
            LinearLayout llRow11,
            LinearLayout llRow12,
            LinearLayout llRow13,
            LinearLayout llRow14,
            LinearLayout llRow15,
            LinearLayout llRow16,
            LinearLayout llRow2,
            LinearLayout llRow3,
            LinearLayout llRow4,
            LinearLayout llRow5,
            LinearLayout llRow6,
            LinearLayout llRow7,
            LinearLayout llRow8,
            LinearLayout llRow9,
            NestedScrollView nsvRoot,
            ProgressBar progressBar,
            ToolbarBinding toolbarLayout,
            TextView tvSubtitleFirst,
            TextView tvSubtitleSecond,
            TextView tvTerms,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.checkTerms = checkTerms;
        this.clContent = clContent;
        this.llRow1 = llRow1;
        this.llRow10 = llRow10;
        this.llRow11 = llRow11;
        this.llRow12 = llRow12;
        this.llRow13 = llRow13;
        this.llRow14 = llRow14;
        this.llRow15 = llRow15;
        this.llRow16 = llRow16;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
        this.llRow4 = llRow4;
        this.llRow5 = llRow5;
        this.llRow6 = llRow6;
        this.llRow7 = llRow7;
        this.llRow8 = llRow8;
        this.llRow9 = llRow9;
        this.nsvRoot = nsvRoot;
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as a child as soon as it is stored.
        setContainedBinding(this.toolbarLayout);
        this.tvSubtitleFirst = tvSubtitleFirst;
        this.tvSubtitleSecond = tvSubtitleSecond;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
    }
}
