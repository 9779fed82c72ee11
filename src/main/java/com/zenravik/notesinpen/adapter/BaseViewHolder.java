package com.zenravik.notesinpen.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holder that keeps the view binding of its row; the row view is the binding's root.
 */
public class BaseViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    private final V viewBinding;

    public BaseViewHolder(V binding) {
        // itemView is the binding's root, so the typed views come from getViewBinding without
        // findViewById.
        super(binding.getRoot());
        viewBinding = binding;
    }

    public V getViewBinding() {
        return viewBinding;
    }
}
