/*
 * Shows a mixed list of section titles and pen rows, picking the layout from each entry's type: 0
 * for a title, anything else for a pen. Pen rows show usage counts, ink, last-update time, a
 * status badge and an image. Taps on the row's action buttons are passed with the pen and its
 * position to an OnClickListener set by the caller. Tapping a row opens its action panel and
 * closes all others, then redraws the whole list. Open state lives in each HomeBean's showTap
 * flag.
 */
package com.zenravik.notesinpen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.bean.home.HomeTagBean;
import com.zenravik.notesinpen.bean.home.helper.HomeDataHelper;
import com.zenravik.notesinpen.dialog.ImageShowDialog;
import com.zenravik.notesinpen.dialog.ShangmoListDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry pairs a view type with a payload: a HomeTagBean for type 0 and a HomeBean
     * otherwise; onBindViewHolder casts on that pairing.
     */
    private List<HomeDataHelper.HomeTypeData> datas = new ArrayList<>();
    private Context mContext;
    private OnClickListener mOnClickListener;
    /**
     * When false, bound pen rows hide the daily-use button and its divider v1.
     */
    private boolean isCanChange = true;

    public HomeAdapter(List<HomeDataHelper.HomeTypeData> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<HomeDataHelper.HomeTypeData> newData) {
        datas = newData;
        notifyDataSetChanged();
    }

    /**
     * Sends no notify, so the new value only shows on rows bound afterwards.
     */
    public void setCanChange(boolean canChange) {
        isCanChange = canChange;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据不同类型加载不同的布局文件
        switch (viewType) {
            // Type 0 is a section title row.
            case 0:
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_home_tag, parent, false);
                return new TagViewHolder(headerView);
            // Type 1 and every other type inflate the same pen row layout.
            case 1:
                View item1 = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
                return new ItemViewHolder(item1);
            default: // 默认普通物品的布局
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
                return new ItemViewHolder(item);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder headerViewHolder = (TagViewHolder) holder;
            // A type-0 entry whose payload is not a HomeTagBean throws ClassCastException here.
            HomeTagBean data = (HomeTagBean) datas.get(position).getData();
            headerViewHolder.tvTag.setText(data.getTitle());
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder serviceViewHolder = (ItemViewHolder) holder;
            HomeBean data = (HomeBean) datas.get(position).getData();
            SpanUtils.with(serviceViewHolder.tv_count)
                    .append("上墨")
                    .append(String.valueOf(data.getInk_count()))
                    .setForegroundColor(Color.parseColor("#07C160"))
                    .append("次  ")
                    .append("清洗")
                    .append(String.valueOf(data.getClean_count()))
                    .setForegroundColor(Color.parseColor("#07C160"))
                    .append("次  ")
                    .append("换墨")
                    .append(String.valueOf(data.getReplace_ink_count()))
                    .setForegroundColor(Color.parseColor("#07C160"))
                    .append(  "次")
                    .append("      累计")
                    .append(String.valueOf(data.getCapacity()))
                    .setForegroundColor(Color.parseColor("#07C160"))
                    .append("ml")
                    .append(" 详情>")
                    .create();

            // Capacity is compared as the exact string "0.00". When it matches, the cumulative
            // millilitre total and the details link are left out, and the details listener a
            // reused row may still hold from another pen is cleared, so a tap reaches the row.
            if (StringUtils.equals(data.getCapacity(), "0.00")) {
                serviceViewHolder.tv_count.setOnClickListener(null);
                serviceViewHolder.tv_count.setClickable(false);
                // Each setForegroundColor colours only the text appended just before it, so only
                // the numbers are green; ink count 3 renders as "上墨3次" with the 3 in green.
                SpanUtils.with(serviceViewHolder.tv_count)
                        .append("上墨")
                        .append(String.valueOf(data.getInk_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次  ")
                        .append("清洗")
                        .append(String.valueOf(data.getClean_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次  ")
                        .append("换墨")
                        .append(String.valueOf(data.getReplace_ink_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次")
                        .create();
            } else {
                // Any capacity other than the exact "0.00" lands here, including "0" or "12.50";
                // the latter renders "…累计12.50ml 详情>" with the amount in green.
                SpanUtils.with(serviceViewHolder.tv_count)
                        .append("上墨")
                        .append(String.valueOf(data.getInk_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次  ")
                        .append("清洗")
                        .append(String.valueOf(data.getClean_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次  ")
                        .append("换墨")
                        .append(String.valueOf(data.getReplace_ink_count()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("次")
                        .append("      累计")
                        .append(String.valueOf(data.getCapacity()))
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("ml")
                        .append(" 详情>")
                        .create();
                // The details link opens the ink history dialog for this pen, passing its id as a
                // string.
                serviceViewHolder.tv_count.setOnClickListener(v -> {
                    new XPopup.Builder(mContext)
                            .asCustom(new ShangmoListDialog(mContext, data.getId() + ""))
                            .show();
                });
            }
            // Brand and type are joined with no separator between them.
            serviceViewHolder.tvTitle.setText(data.getBrand() + data.getType());
            serviceViewHolder.tvColor.setText(data.getColor());
            serviceViewHolder.tv_moshui.setText(data.getInk_type() + " " + data.getInk_color());
            // updatetime is multiplied by 1000 to get milliseconds; the long literal makes the
            // product a long, so large second counts don't overflow int.
            serviceViewHolder.tv_time.setText(TimeUtils.getTime(data.getUpdatetime() * 1000L, TimeUtils.DATE_FORMAT_DATE1));
            serviceViewHolder.tv_use_time.setText(data.getUpdatetime_text());
            Glide.with(mContext)
                    .load(data.getImg())
                    .placeholder(R.mipmap.ic_pen_placeholder)
                    .into(serviceViewHolder.iv_icon);
            // Opens the pen's image in an ImageShowDialog; the callback given here only returns
            // null.
            serviceViewHolder.iv_icon.setOnClickListener(v -> {
                new XPopup.Builder(mContext).asCustom(new ImageShowDialog(mContext, data, true, () -> {
                    return null;
                })).show();
            });
            // A daily_switch of 0 offers to set the pen as daily use; any other value offers to
            // cancel it.
            if (data.getDaily_switch() == 0) {
                serviceViewHolder.tv_use.setText("设为日用");

            } else {
                serviceViewHolder.tv_use.setText("取消日用");
            }
            // Each status branch sets the colour, tint, background and visibility of every status
            // view, because holders are reused and would otherwise keep another pen's red tint or
            // hidden clock.
            if (data.getStatus().equals("normal")) {
                serviceViewHolder.iv_clock.setVisibility(View.VISIBLE);
                serviceViewHolder.tv_use_time.setVisibility(View.VISIBLE);
                // For pens in use, the elapsed-time text and clock icon turn red when isAfter6M is
                // true and go back to gray and untinted otherwise.
                Boolean after6M = data.isAfter6M();
                serviceViewHolder.tv_use_time.setTextColor(after6M ? Color.parseColor("#FA5151") : Color.parseColor("#aaaaaa"));
                serviceViewHolder.iv_clock.setImageTintList(after6M ? ColorStateList.valueOf(Color.parseColor("#FA5151")) : null);
                serviceViewHolder.tv_status.setTextColor(Color.parseColor("#ffffff"));
                serviceViewHolder.tv_status.setBackgroundResource(R.drawable.use_bg_green);
                serviceViewHolder.tv_status.setText("使用中");
            } else if (data.getStatus().equals("hidden")) {
                serviceViewHolder.tv_use_time.setTextColor(Color.parseColor("#aaaaaa"));
                serviceViewHolder.iv_clock.setImageTintList(null);
                serviceViewHolder.iv_clock.setVisibility(View.GONE);
                serviceViewHolder.tv_use_time.setVisibility(View.GONE);
                serviceViewHolder.tv_status.setTextColor(Color.parseColor("#07C160"));
                serviceViewHolder.tv_status.setBackgroundResource(R.drawable.qingxi_bg_green);
                serviceViewHolder.tv_status.setText("已清洗");
            } else {
                serviceViewHolder.iv_clock.setVisibility(View.GONE);
                serviceViewHolder.tv_use_time.setVisibility(View.GONE);
                serviceViewHolder.tv_use_time.setTextColor(Color.parseColor("#aaaaaa"));
                serviceViewHolder.iv_clock.setImageTintList(null);
                serviceViewHolder.tv_status.setTextColor(Color.parseColor("#ffffff"));
                serviceViewHolder.tv_status.setBackgroundResource(R.drawable.use_bg_red);
                serviceViewHolder.tv_status.setText("未使用");
            }
            // The showTap flag, toggled by a row tap below, decides whether the action panel is
            // shown.
            if (data.isShowTap()) {
                serviceViewHolder.ll_tag.setVisibility(View.VISIBLE);
            } else {
                serviceViewHolder.ll_tag.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the triangle's space in the layout, unlike the GONE used for the
            // panel.
            serviceViewHolder.sanjiaoxing.setVisibility(data.isShowTap()? View.VISIBLE: View.INVISIBLE);

            // Each action listener captures the pen and position of this bind; the full redraws
            // done by row taps and setData rebind them with fresh values.
            serviceViewHolder.tv_shangmo.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onShangMoClick(data, position);
                }
            });
            serviceViewHolder.tv_qingxi.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onQingxiClick(data, position);
                }
            });
            serviceViewHolder.tv_huanmo.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onHuanmoClick(data, position);
                }
            });

            // No branch here sets these views back to VISIBLE.
            if (!isCanChange) {
                serviceViewHolder.tv_use.setVisibility(View.GONE);
                serviceViewHolder.v1.setVisibility(View.GONE);
            }

            serviceViewHolder.tv_use.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onRiyongClick(data, position);
                }
            });

            serviceViewHolder.tv_del.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onShanchuClick(data, position);
                }
            });

            serviceViewHolder.tv_edit.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onEdit(data, position);
                }
            });


            // Closes the panel of every other pen, compared by identity, then flips this one and
            // redraws. With A open, tapping B leaves only B open; tapping B again closes all.
            serviceViewHolder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < datas.size(); i++) {
                    HomeDataHelper.HomeTypeData typeData = datas.get(i);
                    if (typeData.getData() instanceof HomeBean) {
                        HomeBean oldBean = (HomeBean) typeData.getData();
                        if (oldBean != data) {
                            oldBean.setShowTap(false);
                        }
                    }
                }
                data.setShowTap(!data.isShowTap());
                notifyDataSetChanged();
            });
        }
    }

    /**
     * The layout choice in onCreateViewHolder comes from the type stored in each entry.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the title text of a section row.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        public TagViewHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Looks up the pen row's views once per inflated row, so each bind only sets values; the
     * action panel comes from R.id.ll_tap.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        View sanjiaoxing;
        TextView tvTitle;
        TextView tvColor;
        TextView tv_count;
        TextView tv_moshui;
        TextView tv_time;
        TextView tv_use_time;
        TextView tv_status;
        ImageView iv_clock;
        TextView tv_shangmo;
        TextView tv_qingxi;
        TextView tv_huanmo;
        TextView tv_use;
        TextView tv_edit;
        TextView tv_del;
        View ll_tag;
        View v1;

        public ItemViewHolder(View view) {
            super(view);
            tv_count = view.findViewById(R.id.tv_count);
            tvTitle = view.findViewById(R.id.tv_title);
            iv_icon = view.findViewById(R.id.iv_icon);
            tvColor = view.findViewById(R.id.tv_color);
            tv_moshui = view.findViewById(R.id.tv_moshui);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_use_time = view.findViewById(R.id.tv_use_time);
            tv_shangmo = view.findViewById(R.id.tv_shangmo);
            tv_qingxi = view.findViewById(R.id.tv_qingxi);
            tv_huanmo = view.findViewById(R.id.tv_huanmo);
            tv_use = view.findViewById(R.id.tv_use);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_del = view.findViewById(R.id.tv_del);
            ll_tag = view.findViewById(R.id.ll_tap);
            sanjiaoxing = view.findViewById(R.id.sanjiaoxing);
            iv_clock = view.findViewById(R.id.iv_clock);
            v1 = view.findViewById(R.id.v1);
        }
    }

    /**
     * Callbacks for the buttons in a pen's action panel. Each receives the bound pen and its
     * adapter position. With no listener set, these taps do nothing.
     */
    public interface OnClickListener {

        void onShangMoClick(HomeBean pen, int position);

        void onQingxiClick(HomeBean pen, int position);

        void onHuanmoClick(HomeBean pen, int position);

        void onShanchuClick(HomeBean pen, int position);

        void onEdit(HomeBean pen, int position);

        void onRiyongClick(HomeBean pen, int position);
    }
}
