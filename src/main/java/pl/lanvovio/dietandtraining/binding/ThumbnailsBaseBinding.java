/*
 * Abstract base for the share-thumbnails layout: subclasses pass fifteen located views. The
 * constructor keeps five of them in public final fields: the close button, template image, save
 * and share rows, and the thumbnails list.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThumbnailsBaseBinding extends ViewDataBinding {

    /**
     * These fields are final and assigned once in the constructor, so each keeps the view the
     * subclass passed in for the binding's lifetime.
     */
    public final ImageView closeButton;
    public final ImageView templateImage;
    public final LinearLayout saveButton;
    public final LinearLayout shareButton;
    public final RecyclerView thumbnailsList;

    protected ThumbnailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Space bottomMargin
            , ConstraintLayout content
            , CardView cvTemplate
            , ConstraintLayout flThumbnails
            , ImageView ivClose
            , ImageView ivTemplate
            , LinearLayout llBottomButtons
            , LinearLayout llSave
            , LinearLayout llShare
            , ConstraintLayout progressBar
            , RecyclerView rvThumbnails
            , Space topMargin
            , TextView tvSubtitle
            , TextView tvTitle
            , View viewSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = ivClose;
        this.templateImage = ivTemplate;
        this.saveButton = llSave;
        this.shareButton = llShare;
        this.thumbnailsList = rvThumbnails;
    }

}
