/*
 * Generic RecyclerView adapter base for lists whose rows use a ViewBinding. Subclasses inflate the
 * binding in onBindingView, which onCreateViewHolder wraps in a BaseViewHolder. They fill it in
 * onBindingData, which gets the item at the bound position.
 */
package com.zenravik.notesinpen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * Holds the caller's list reference; changes to it only show after a notify call.
     */
    protected List<T> data;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public BaseViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(onBindingView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindingData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return data == null ? 0 : data.size();
    }

    protected abstract V onBindingView(@NonNull ViewGroup parent);

    protected abstract void onBindingData(BaseViewHolder<V> holder, T bean, int position);

}
