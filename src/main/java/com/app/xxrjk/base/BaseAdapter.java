/*
 * An adapter over a list held by reference. onCreateViewHolder asks the subclass for a binding
 * class and calls its static inflate(LayoutInflater, ViewGroup, boolean) by reflection.
 * onBindViewHolder wires a click listener, then passes the binding, the item and the view type to
 * onBindView. Changes to data made outside addItem must be followed by the matching notify call.
 */
package com.app.xxrjk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over the list it is given. Subclasses name the item binding class in
 * {@link #itemBindingClass}; the base inflates it and hands it to {@link #onBindView}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    /**
     * The list given to the constructor, not a copy made here; callers and subclasses change it
     * directly.
     */
    public final ArrayList<T> data;
    /**
     * Set in onCreateViewHolder, which always runs before any onBindView, so subclasses can use it
     * while binding.
     */
    public Context context;
    /**
     * While this is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public abstract Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType);

    public abstract int getItemViewType(int position, T item);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addItem(T item) {
        data.add(item);
        // The new item is the last, so its index is size - 1.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the item at the position to the subclass's two-argument overload.
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        Class<? extends ViewBinding> type = itemBindingClass(parent, viewType);
        try {
            // Passing false lets parent supply the layout params while RecyclerView attaches the
            // view itself.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked exception naming the binding class.
            throw new IllegalStateException("Cannot inflate " + type.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        // The position is read at tap time, so the listener still reports the right item after
        // inserts or moves since the bind.
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the row was removed or is not laid out yet, so the tap is dropped.
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, adapterPosition, data.get(adapterPosition));
            }
        });
        // Passes the bind-time position, and recomputes the view type for it.
        onBindView(holder.binding, item, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
