// Stand-in for base-rvadapter (com.zhy.adapter.recyclerview): wraps an adapter and shows header
// views before its rows and footer views after them, each as its own view type. The inner
// adapter binds its rows with its own positions (wrapper position minus the header count).
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's wrapper also makes headers and footers span the whole row under GridLayoutManager
 * and StaggeredGridLayoutManager; this stub sets no span, so there they fill one cell only.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * The library stores the view as given, but this stub first gives a view without layout params
     * full-width params.
     */
    public void addHeaderView(View view) {
        mHeaders.add(fullWidth(view));
    }

    public void addFootView(View view) {
        mFooters.add(fullWidth(view));
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    // Views inflated without a parent have no layout params; give them the full row width.
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private boolean isInnerItem(int position) {
        return position >= mHeaders.size() && position < mHeaders.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        if (!isInnerItem(position)) {
            return TYPE_FOOTER + position - mHeaders.size() - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new ViewHolder(mFooters.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER) {
            return new ViewHolder(mHeaders.get(viewType - TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isInnerItem(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaders.size(), payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInnerAdapter.getItemCount() + mFooters.size();
    }
}
