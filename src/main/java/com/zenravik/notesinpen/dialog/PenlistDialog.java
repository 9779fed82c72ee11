/*
 * Attaches a white, scrolling list of pens to an anchor view using XPopup's attach-list layout.
 * The pens are copied at construction. onCreate binds each HomeBean to a row showing brand plus
 * type, colour, ink type and ink colour, with an image loaded by Glide behind a placeholder.
 * Tapping a row gives its position and bean to the select listener, if one is set, and then
 * dismisses the popup.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.AttachPopupView;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PenlistDialog extends AttachPopupView {
    private List<HomeBean> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        // Reuses the library's attach-list layout, which must contain a view with the id
        // recyclerView for onCreate to find.
        return R.layout._xpopup_attach_impl_list;
    }

    public PenlistDialog(Context context, List<HomeBean> list) {
        super(context);
        // The rows show a copy of the list, so later changes to the caller's list do not affect
        // them. A null list throws here.
        data.addAll(list);
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // Paints the list white, which gives each row a solid background.
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CommonAdapter<HomeBean>(getContext(), R.layout.item_home2, data) {
            @Override
            protected void convert(ViewHolder holder, HomeBean homeBean, int i) {
                ((TextView) holder.getView(R.id.tv_title)).setText(homeBean.getBrand() + homeBean.getType());
                ((TextView) holder.getView(R.id.tv_color)).setText(homeBean.getColor());
                ((TextView) holder.getView(R.id.tv_moshui)).setText(homeBean.getInk_type() + " " + homeBean.getInk_color());
                // The placeholder shows while the image loads.
                Glide.with(mContext).load(homeBean.getImg()).placeholder(R.mipmap.ic_pen_placeholder).into((ImageView) holder.getView(R.id.iv_icon));
                // The listener captures this row's bean and index i. Dismissal runs whether or not
                // a listener is set.
                holder.itemView.setOnClickListener(v -> {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(i, homeBean);
                    }
                    dismiss();
                });
            }
        });

    }


    public interface OnSelectListener {
        void onSelect(int position, HomeBean homeBean);
    }
}
