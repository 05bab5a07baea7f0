/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and binds each
 * item to a chosen binding variable. On each bind, it also sets binding variable 3 to the row's
 * context and installs a click handler that reports the row's position through BaseListAdapter.
 */
package pl.lanvovio.dietandtraining.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingAdapter<T> extends BaseListAdapter<T, DataBindingAdapter.BindingViewHolder> {

    /**
     * Layout resource inflated for every row, whatever the view type.
     */
    private final int layoutId;
    /**
     * Binding variable id that receives the row's item.
     */
    private final int variableId;

    public DataBindingAdapter(final int layoutId, final int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, final int position) {
        // binding variable 3 receives the view's context
        holder.binding.setVariable(3, holder.binding.getRoot().getContext());
        // Binding the item after the context means a layout that reacts to the item already has
        // its context set.
        holder.binding.setVariable(variableId, getItem(position));
        // The handler is replaced on every bind, and dispatchItemClick reads the position at click
        // time, so recycled rows report their current position.
        holder.binding.getRoot().setOnClickListener(view -> dispatchItemClick(holder));
    }

    @Override
    public final BindingViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        final ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingViewHolder(view);
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can set variables without looking it up
     * again.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;

        public BindingViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
