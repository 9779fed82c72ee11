/*
 * Shows the user's pens as a selectable list for sharing. Each row shows usage counts, ink, image
 * and a status badge. A check mark is active when the pen's share_pen object is non-null. Tapping
 * a row toggles that object, redraws the list and posts an UPDATE_SHARE event. Because the
 * selection is stored in the HomeBean objects themselves, anyone holding the same list can read
 * which pens are chosen.
 */
package com.zenravik.notesinpen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.bean.home.SharePenBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.ImageShowDialog;

import java.util.ArrayList;
import java.util.List;

public class SharePenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every entry renders as the same row type, so there is a single layout and holder.
     */
    private List<HomeBean> datas = new ArrayList<>();
    private Context mContext;

    public SharePenAdapter(List<HomeBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<HomeBean> newData) {
        datas = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item1 = LayoutInflater.from(mContext).inflate(R.layout.item_share_pen, parent, false);
        return new ItemViewHolder(item1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder serviceViewHolder = (ItemViewHolder) holder;
        HomeBean bean = datas.get(position);
        // Unlike the home list, only the three counts are shown, without the cumulative amount or
        // a details link.
        SpanUtils.with(serviceViewHolder.tv_count)
                .append("上墨")
                .append(String.valueOf(bean.getInk_count()))
                .setForegroundColor(Color.parseColor("#07C160"))
                .append("次  ")
                .append("清洗")
                .append(String.valueOf(bean.getClean_count()))
                .setForegroundColor(Color.parseColor("#07C160"))
                .append("次  ")
                .append("换墨")
                .append(String.valueOf(bean.getReplace_ink_count()))
                .setForegroundColor(Color.parseColor("#07C160"))
                .append("次")
                .create();
        serviceViewHolder.tvTitle.setText(bean.getBrand() + bean.getType());
        serviceViewHolder.tvColor.setText(bean.getColor());
        serviceViewHolder.tv_moshui.setText(bean.getInk_type() + " " + bean.getInk_color());
        Glide.with(mContext)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_pen_placeholder)
                .into(serviceViewHolder.iv_icon);

        serviceViewHolder.iv_icon.setOnClickListener(v -> {
            // Opens the pen's image with false as the flag and a callback that only returns null.
            new XPopup.Builder(mContext).asCustom(new ImageShowDialog(mContext, bean, false, () -> {
                return null;
            })).show();
        });

        // Selection is shown through the image's activated state; the row counts as selected
        // exactly when share_pen is non-null.
        serviceViewHolder.checkBox.setActivated(bean.getShare_pen() != null);

        // Each branch sets text colour, background and label together so a reused holder shows
        // only the current pen's status.
        if (bean.getStatus().equals("normal")) {
            serviceViewHolder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            serviceViewHolder.tv_status.setBackgroundResource(R.drawable.use_bg_green);
            serviceViewHolder.tv_status.setText("使用中");
        } else if (bean.getStatus().equals("hidden")) {
            serviceViewHolder.tv_status.setTextColor(Color.parseColor("#07C160"));
            serviceViewHolder.tv_status.setBackgroundResource(R.drawable.qingxi_bg_green);
            serviceViewHolder.tv_status.setText("已清洗");
        } else {
            serviceViewHolder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            serviceViewHolder.tv_status.setBackgroundResource(R.drawable.use_bg_red);
            serviceViewHolder.tv_status.setText("未使用");
        }

        serviceViewHolder.itemView.setOnClickListener(v -> {
            // A null share_pen becomes a new, empty SharePenBean, and a second tap sets it back to
            // null; only its presence matters for selection here.
            bean.setShare_pen(bean.getShare_pen() != null? null:new SharePenBean());
            notifyDataSetChanged();
            // Posted after the redraw and carries only the event code, so receivers must read the
            // selection from the beans.
            EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_SHARE));
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches a share row's views; the check image comes from R.id.rb_check.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView checkBox;
        ImageView iv_icon;
        TextView tvTitle;
        TextView tvColor;
        TextView tv_count;
        TextView tv_moshui;
        TextView tv_status;
        View v1;

        public ItemViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.rb_check);
            tv_count = view.findViewById(R.id.tv_count);
            tvTitle = view.findViewById(R.id.tv_title);
            iv_icon = view.findViewById(R.id.iv_icon);
            tvColor = view.findViewById(R.id.tv_color);
            tv_moshui = view.findViewById(R.id.tv_moshui);
            tv_status = view.findViewById(R.id.tv_status);
            v1 = view.findViewById(R.id.v1);
        }
    }
}
