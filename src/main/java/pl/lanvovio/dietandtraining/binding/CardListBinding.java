/*
 * Abstract binding for a card with a collapsible header and a list; it exposes only the header
 * layout, the logo and the title to callers.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * The training day shown; set by the subclass's setter.
     */
    protected pl.lanvovio.dietandtraining.presentation.training.programs.details.item.TrainingDay item;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    /**
     * Of the nine views passed in, only collapsableHeader, ivLogo and title are kept, under the
     * names root, icon and label. The CardView, the backgrounds, the header layout, the
     * RecyclerView and the subtitle are not stored.
     */
    protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ConstraintLayout collapsableHeader, @NonNull CardView container,
        @NonNull ImageView ivHeaderBackground, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutHeader,
        @NonNull RecyclerView list, @NonNull TextView subtitle, @NonNull TextView title,
        @NonNull View viewLogoBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = collapsableHeader;
        this.icon = ivLogo;
        this.label = title;
    }
}
