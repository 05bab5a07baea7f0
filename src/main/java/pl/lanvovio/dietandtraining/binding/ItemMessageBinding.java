/*
 * Fills a notification row from a Message and a Context. Each setter stores its value, sets its
 * own dirty bit, notifies listeners and requests a rebind. executeBindings then writes the title,
 * short description and date whenever any of the three bits is set, using the stored values as
 * they are at that moment.
 */
package pl.lanvovio.dietandtraining.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.model.Message;

/**
 * Binds one notification row: title, short description and the date formatted with the context (variable 11 = message, 3 = context).
 */
public class ItemMessageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.date, 3);
    }

    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView dateView;
    private final LinearLayout mboundView0;
    /**
     * Both values stay null until their setters run; executeBindings checks each one before use.
     */
    private Message message;
    private Context context;

    private long mDirtyFlags = -1L;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.descriptionView = (TextView) bindings[2];
        this.dateView = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 11 and 3 return false, so the caller sees the variable as not set.
        if (11 == variableId) {
            setMessage((Message) variable);
        } else if (3 == variableId) {
            setContext((Context) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(Message message) {
        this.message = message;
        synchronized (this) {
            // 0x1 marks the message; the OR keeps the context bit if it is pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setContext(Context context) {
        this.context = context;
        synchronized (this) {
            // 0x2 marks the context.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x7 covers both setter bits and the invalidateAll bit 0x4, so any of them leads
        // to a full refresh. If message is null, nothing is written and the views keep their
        // previous text.
        if ((dirtyFlags & 0x7L) != 0 && message != null) {
            titleView.setText(message.getTitle());
            descriptionView.setText(message.getShortDescription());
            // Formatting the date needs the context. For example, if the context was never set,
            // the title and description update while the date view keeps whatever it had.
            if (context != null) {
                dateView.setText(message.getFormatedDate(context));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies outside both setter bits but still inside the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
