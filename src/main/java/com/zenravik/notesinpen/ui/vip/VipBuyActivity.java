/*
 * Lets the user pick one of six fixed membership tiers in a grid and a monthly or yearly term,
 * shows the matching price, and sends the tier id and term to PayActivity. The chosen tier lives
 * in currentBean, which the grid click handler, the shared radio listener and the pay button all
 * read. Each onResume refetches the user profile, stores it in MyApp.userInfoBean, drops a
 * membership whose expiry has passed or cannot be parsed, and sets the membership badge. The sixth
 * tier can be chosen only when that stored profile holds a membership that allows it.
 */
package com.zenravik.notesinpen.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.kproduce.roundcorners.RoundTextView;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VipBuyActivity extends DDBaseActivity {
    private TextView mTvVip;
    private TextView mTvMoney;
    private RoundTextView mTvNext;
    private TextView tv_xy;
    private RadioButton mRbYue;
    private RadioButton mRbNian;
    /**
     * The tier currently marked selected; it is set in initView before any listener is attached,
     * so the listeners and pay button can dereference it.
     */
    private VipBean currentBean;

    /**
     * Both radio buttons share this listener, which ignores which button changed and reads only
     * the yearly button: with VIP2 selected the price reads "198" when yearly is checked and "18"
     * otherwise.
     */
    CompoundButton.OnCheckedChangeListener mChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mRbNian.isChecked()) {
                mTvMoney.setText(currentBean.price_nian);
            }else{
                mTvMoney.setText(currentBean.price);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void initView() {
        super.initView();
        // A "type" of 0 means renewal and switches the title and button text; any other value,
        // including the default -1 when the extra is missing, uses the opening text.
        int type = getIntent().getIntExtra("type", -1);
        setTitle(type==0 ? "VIP续费" : "开通VIP");
        setupTopColor(R.color.white);

        mTvVip=findViewById(R.id.tv_vip);
        mTvMoney=findViewById(R.id.tv_money);
        tv_xy=findViewById(R.id.tv_xy);

        mRbYue=findViewById(R.id.rb_yue);
        mRbNian =findViewById(R.id.rb_nian);
        mTvNext =findViewById(R.id.tv_next);
        mTvNext.setText(type==0 ? "立即续费" : "开通");

        // Builds the agreement sentence with a green clickable span whose click opens the same
        // page as the agreement row on the version screen.
        SpanUtils.with(tv_xy)
                .append("开通VIP会员代表接受")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        LogUtils.e("用户协议");

                        Uri uri = Uri.parse("https://admin.sketchpad.example/index/page/index/id/2");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .create();
        // "8" is the monthly price of the first tier, which is preselected below.
        mTvMoney.setText("8");

        // mRecyclerView comes from the base class; with three columns the six tiers fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        // Tiers are built locally as id, display name, monthly price and yearly price; prices are
        // strings shown unchanged.
        List<VipBean> vipBeans=new ArrayList<>();
        vipBeans.add(getVipBean(1,"VIP1","8","88"));
        vipBeans.add(getVipBean(2,"VIP2","18","198"));
        vipBeans.add(getVipBean(3,"VIP3","28","298"));
        vipBeans.add(getVipBean(4,"VIP4","38","398"));
        vipBeans.add(getVipBean(5,"VIP5","48","498"));
        vipBeans.add(getVipBean(6,"VIP大佬","98","998"));

        // Preselecting the first tier here gives currentBean a value before any listener can fire.
        currentBean=vipBeans.get(0);
        currentBean.setSelect(true);

        mRecyclerView.setAdapter(new CommonAdapter<VipBean>(mContext,R.layout.item_vip,vipBeans) {
            @Override
            protected void convert(ViewHolder holder, VipBean vipBean, int position) {
                holder.setText(R.id.tv_name,vipBean.name);
                // The cell background follows isSelect, and the notifyDataSetChanged call in the
                // click handler rebinds every cell so both the old and the new choice redraw.
                holder.getView(R.id.tv_name).setBackgroundResource(vipBean.isSelect ? R.drawable.vip_select_bg : R.drawable.vip_norbg);
                holder.itemView.setOnClickListener(v->{

                    // The sixth tier is refused with a toast, leaving the selection unchanged,
                    // when the stored profile has no membership, including one cleared as expired
                    // in getUserInfo, or its can_buy_v6 flag is 0.
                    if (vipBean.id == 6) {
                        UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                        if (vip == null||vip.getCan_buy_v6()==0) {
                            ToastUtil.showToast("VIP大佬需要满足3个月VIP5会员才能购买");
                            return;
                        }
                    }
                    // The new tier is flagged before the old one is cleared; the price is then
                    // taken from the new tier for the checked term, and only then does it become
                    // currentBean.
                    vipBean.setSelect(true);
                    currentBean.setSelect(false);
                    notifyDataSetChanged();
                    if (mRbNian.isChecked()) {
                        mTvMoney.setText(vipBean.price_nian);
                    }else{
                        mTvMoney.setText(vipBean.price);
                    }
                    currentBean=vipBean;
                });
            }
        });
        mRbNian.setOnCheckedChangeListener(mChangeListener);
        mRbYue.setOnCheckedChangeListener(mChangeListener);
        // Sends the tier id as "id" and a boolean "type" that is true for the yearly term, so VIP3
        // yearly sends id 3 and true.
        mTvNext.setOnClickListener(v->{
            Intent intent = new Intent(mContext, PayActivity.class);
            intent.putExtra("id", currentBean.getId());
            intent.putExtra("type",mRbNian.isChecked());
            startActivity(intent);
        });

    }

    /**
     * Refetching on every resume means that coming back from PayActivity or any other screen
     * refreshes the badge and the data the sixth-tier check reads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        HttpUtils.getUserInfo(new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {
                UserInfoBean userInfoBean = userInfoBeanBaseResponse.getData();
                MyApp.userInfoBean = userInfoBean;
                UserInfoBean.VipBean vip = userInfoBean.getVip();
                // The expiry must match "yyyy-MM-dd HH:mm:ss"; if the current time is after it or
                // it fails to parse, the membership is removed from the shared profile and from
                // the local variable, so the user shows as ordinary.
                if (vip != null) {
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vip.getExpiredate());

                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);

                        boolean after = Calendar.getInstance().after(instance);
                        if (after) {
                            userInfoBean.setVip(null);
                            vip = null;
                        }
                    } catch (ParseException e) {
                        userInfoBean.setVip(null);
                        vip = null;
                    }
                }
                // An ordinary user gets the plain label on a green background, and a member gets
                // the membership name on the VIP background.
                if (vip == null) {
                    mTvVip.setText("普通用户");
                    mTvVip.setBackgroundResource(R.drawable.btn_bg_green);
                }else{
                    mTvVip.setText(vip.getName());
                    mTvVip.setBackgroundResource(R.drawable.vip_bg);
                }
            }

            // Network failures and server errors leave both the badge and MyApp.userInfoBean as
            // they were.
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Builds an unselected tier and leaves type at 0.
     */
    private VipBean getVipBean(int id,String name, String price,String price_nian) {
        VipBean vipBean = new VipBean();
        vipBean.setName(name);
        vipBean.setPrice(price);
        vipBean.setPrice_nian(price_nian);
        vipBean.setId(id);
        return vipBean;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Holds one tier for the grid; isSelect drives the cell background, and getVipBean leaves type
     * at 0.
     */
    class VipBean{
        private int id;
        private boolean isSelect;
        private String price_nian;
        private String price;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice_nian() {
            return price_nian;
        }

        public void setPrice_nian(String price_nian) {
            this.price_nian = price_nian;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}
