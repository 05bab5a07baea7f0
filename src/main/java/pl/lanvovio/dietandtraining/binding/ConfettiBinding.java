/*
 * Abstract binding for a completion screen with a confetti view, a congratulations box and summary
 * texts. Of the fourteen views its constructor receives, only the root ConstraintLayout is kept as
 * a field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class ConfettiBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    protected ConfettiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull MaterialButton bottomActionButton,
        @NonNull ConstraintLayout congratsBoxLayout, @NonNull ImageView ivConfettiLogo,
        @NonNull ImageView ivKonfettiRight, @NonNull LinearLayout completionBadge,
        @NonNull ConstraintLayout root, @NonNull MaterialTextView title,
        @NonNull MaterialTextView tvTitleAccent, @NonNull TextView tvExercisesCount,
        @NonNull TextView tvTotalTime, @NonNull MaterialTextView tvTrainingTitle,
        @NonNull TextView tvBadgeText, @NonNull KonfettiView konfettiView,
        @NonNull View viewAlphaBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        // The other thirteen views, konfettiView among them, are not kept, so code that needs them
        // cannot get them from this binding.
        this.root = root;
    }
}
