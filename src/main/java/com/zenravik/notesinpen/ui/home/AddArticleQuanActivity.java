/*
 * Lets the user write a post with a title, body text, up to five pictures and an optional pen.
 * When the intent's "type" extra is 1, it instead edits the post whose "id" extra is loaded from
 * the server. The picture grid is backed by imgs, which holds remote URLs or local paths followed
 * by an empty add tile while fewer than five pictures are chosen. Pushing snapshots imgs, then
 * uploads local pictures one at a time through UploadCallback, which drains imgs as a queue,
 * appends each returned URL to uploadImgs and then submits the comma-joined list. Success posts
 * UPDATE_ARTICLE_LIST and closes the screen; failure restores imgs from the snapshot.
 */
package com.zenravik.notesinpen.ui.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.ArticleInfoBean;
import com.zenravik.notesinpen.bean.UploadBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.PushTipsDialog;
import com.zenravik.notesinpen.dialog.SelectPenDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.util.KTUtilKt;
import com.zenravik.notesinpen.util.PhotoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen state lives in package-visible fields shared between the UI callbacks and the static
 * UploadCallback, which reads type, imgs, imgsTemp and uploadImgs directly.
 */
public class AddArticleQuanActivity extends DDBaseActivity {
    private TextView mTvPush;
    private CheckBox mCb;
    private EditText mEtContent;
    /**
     * Backing list of the picture grid, shared with the adapter: URLs or local paths in display
     * order, with an empty string at the end as the add tile while fewer than five pictures are
     * present.
     */
    List<String> imgs = new ArrayList<>();
    /**
     * Snapshot of imgs taken before uploading, because add/edit consume imgs as a queue; the
     * upload and submit error paths restore imgs from this copy.
     */
    List<String> imgsTemp = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommonAdapter mCommonAdapter;
    private CircleImageView mIvHeader;
    private TextView mTvNick;
    private TextView tvImgNumber;
    private EditText mEtBiaoti;
    private BasePopupView mBottomDialog;
    private String selectPath;
    private ImageView mTvVip;
    private EditText mEtJiage;

    /**
     * Badge images indexed by VIP level minus one, so levels 1 to 6 map to the six entries in
     * order.
     */
    int[] vipRes = new int[]{
            R.mipmap.v1,
            R.mipmap.v2,
            R.mipmap.v3,
            R.mipmap.v4,
            R.mipmap.v5,
            R.mipmap.vss,
    };
    private TextView tv_pen_name;
    private TextView tv_color;
    private TextView tv_pen_ink;
    private ImageView iv_pen;
    private LinearLayoutCompat ll_hint;
    private LinearLayoutCompat ll_select_pen;
    private RoundLinearLayout ll_pen;

    @Override
    protected void initView() {
        super.initView();
        // With the swipe gesture off, the back key and the back icon remain as ways out, and both
        // call checkEdit.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // -1 when the extra is absent, which is handled like any value other than 1: add mode.
        type = getIntent().getIntExtra("type", -1);
        ll_pen = findViewById(R.id.ll_pen);
        iv_pen = findViewById(R.id.iv_pen);
        ll_hint = findViewById(R.id.ll_hint);
        ll_select_pen = findViewById(R.id.ll_select_pen);
        tv_pen_name = findViewById(R.id.tv_pen_name);
        tv_color = findViewById(R.id.tv_color);
        tv_pen_ink = findViewById(R.id.tv_pen_ink);
        mIvHeader = findViewById(R.id.iv_header);
        mTvVip = findViewById(R.id.tv_vip);
        mTvNick = findViewById(R.id.tv_nick);
        mEtBiaoti = findViewById(R.id.et_biaoti);
        mEtJiage = findViewById(R.id.et_jiage);
        mEtContent = findViewById(R.id.et_content);
        mCb = findViewById(R.id.cb);
        mTvPush = findViewById(R.id.tv_push);
        if (type == 1) {
            mTvPush.setText("修改");
        }
        mTvPush.setOnClickListener(v -> {
            if (type == 1) {
                edit();
            } else {
                add();
            }
        });
        ll_pen.setOnClickListener(v -> showSelectPenDialog());
        // Bolds the title while it has text and returns it to the normal weight once it is
        // cleared.
        mEtBiaoti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mEtBiaoti.setTypeface(Typeface.create(mEtBiaoti.getTypeface(), Typeface.BOLD), Typeface.BOLD);
                    mEtBiaoti.invalidate(); //这样调用就可以改变了
                } else {
                    mEtBiaoti.setTypeface(Typeface.create(mEtBiaoti.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);  //设置不加粗
                    mEtBiaoti.invalidate(); //这样调用就可以改变了
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; the button
        // stays disabled until the content watcher sees text.
        mTvPush.setClickable(false);
        // The body is the only required field: this watcher enables the button and turns it red
        // while the body has text, and grey otherwise. In edit mode the setText in updateData
        // fires it too, so a loaded post with a body arrives with the button enabled.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTvPush.setClickable(true);
                    mTvPush.setTextColor(Color.parseColor("#FA5151"));
                } else {
                    mTvPush.setClickable(false);
                    mTvPush.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        tvImgNumber = findViewById(R.id.tv_img_number);
        findViewById(R.id.tv_tips).setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .asCustom(new PushTipsDialog(mContext)).show();
        });
        // Seeds the grid with the add tile, so an empty grid still offers a way to pick pictures.
        imgs.add("");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Each tile's side is a third of the screen width left after 48dp of padding; e.g. a
        // 1080px screen at density 3 gives (1080 - 144) / 3 = 312px.
        int width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 3;
        recyclerView.setAdapter(mCommonAdapter = new CommonAdapter<String>(mContext, R.layout.item_imgs, imgs) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv = holder.getView(R.id.iv);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.iv).getLayoutParams();
                params.width = width;
                params.height = width;
                // The column sets the gutters. The left column gets only a 2dp right margin, the
                // middle one 2dp on both sides, the right one only 2dp on the left, and every tile
                // 4dp below.
                if (position % 3 == 0) {
                    params.setMargins(0, 0, MyUtil.dp2px(mContext, 2.0f), MyUtil.dp2px(mContext, 4.0f));
                } else if (position % 3 == 1) {
                    params.setMargins(MyUtil.dp2px(mContext, 2.0f), 0, MyUtil.dp2px(mContext, 2.0f), MyUtil.dp2px(mContext, 4.0f));
                } else {
                    params.setMargins(MyUtil.dp2px(mContext, 2.0f), 0, 0, MyUtil.dp2px(mContext, 4.0f));
                }
                // An empty entry is the add tile: it shows the add icon, has no delete button and
                // opens the album/camera sheet.
                if (TextUtils.isEmpty(s)) {
                    Glide.with(mContext).load(R.mipmap.ic_add_img).into(iv);
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    iv.setOnClickListener(v -> mBottomDialog.show());
                } else {
                    Glide.with(mContext).load(s).into(iv);
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                        // A full grid has no add tile, so one is appended before the removal; e.g.
                        // [a,b,c,d,e] becomes [a,b,c,d,e,""], then [a,b,d,e,""] when c is deleted.
                        // position is the index from the last bind, kept current because
                        // notifyDataSetChanged rebinds every tile.
                        if (imgs.size() == 5 && !imgs.get(4).equals("")) {
                            imgs.add("");
                        }
                        imgs.remove(position);
                        updateIMGSize();
                        notifyDataSetChanged();
                    });
                    iv.setOnClickListener(v -> {
                        // The viewer gets only real pictures; because the add tile sits at the
                        // end, position still points at the same picture in realImgs.
                        List<String> realImgs = new ArrayList<>();
                        for (int i = 0; i < imgs.size(); i++) {
                            if (!TextUtils.isEmpty(imgs.get(i))) {
                                realImgs.add(imgs.get(i));
                            }
                        }
                        ImageActivity.start(mContext, realImgs, position);
                    });
                }
            }
        });
        initDialog();
        // Fills the header with the avatar, nickname and VIP badge from MyApp.userInfoBean.
        updateUser();
        // Edit mode loads the existing post by the intent's id; its fields replace the empty form
        // when the response arrives.
        if (type == 1) {
            getData(getIntent().getIntExtra("id", -1));
        }
        mIvBack.setOnClickListener(v -> checkEdit());
    }

    /**
     * A pick replaces the hint row with the pen's brand and type, colour, ink and picture. It also
     * stores the pen so that addArticle can send its id.
     */
    private void showSelectPenDialog() {
        SelectPenDialog dialog = new SelectPenDialog(mContext);
        dialog.setOnClick(selectPen -> {
            ll_hint.setVisibility(View.GONE);
            ll_select_pen.setVisibility(View.VISIBLE);
            tv_pen_name.setText(selectPen.getBrand() + selectPen.getType());
            tv_color.setText(selectPen.getColor());
            tv_pen_ink.setText(selectPen.getInk_type() + " " + selectPen.getInk_color());
            Glide.with(mContext).load(selectPen.getImg())
                    .placeholder(R.mipmap.ic_pen_placeholder)
                    .into(iv_pen);
            this.selectPen = selectPen;
        });
        new XPopup.Builder(mContext).asCustom(dialog).show();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        checkEdit();
    }

    /**
     * Leaves at once only when nothing was entered: an empty title, an empty body and no picture,
     * which shows as an empty list or the add tile at index 0, since the tile sits last. Anything
     * else asks first; confirming finishes, and cancelling keeps the screen.
     */
    private void checkEdit() {
        String biaoti = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(biaoti) && (imgs.size() == 0 || TextUtils.isEmpty(imgs.get(0))) && TextUtils.isEmpty(content)) {
            finish();
        } else {
            showTipsDialog();
        }
    }

    private void showTipsDialog() {
        new XPopup.Builder(mContext).asConfirm("提示", "退出后未提交的数据将不会被保存，是否退出？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_article_quan;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isDark() {
        return true;
    }

    /**
     * Mode from the intent's "type" extra: 1 edits an existing post, anything else adds one;
     * UploadCallback also reads it to pick the submit call.
     */
    int type = -1;

    /**
     * Shows progress, fetches the post and fills the form from its data; on an error only the
     * progress is dismissed and the form stays empty.
     */
    private void getData(int id) {
        showProgress();
        HttpUtils.getArticleInfo(id + "", new BaseHttpCallback<BaseResponse<ArticleInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleInfoBean> articleInfoBean) {
                dismissProgress();
                updateData(articleInfoBean.getData());
            }

            @Override
            public void onError(String error) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * images is a comma-separated string; e.g. "u1,u2" becomes [u1, u2, ""], while five URLs get
     * no add tile, just like a grid the user filled.
     */
    private void updateData(ArticleInfoBean data) {
        mEtBiaoti.setText(data.getTitle());
        mEtContent.setText(data.getContent());
        imgs.clear();
        String images = data.getImages();
        if (TextUtils.isEmpty(images)) {
            imgs.add("");
        } else {
            imgs.addAll(Arrays.asList(images.split(",")));
            if (imgs.size() < 5) {
                imgs.add("");
            }
        }
        updateIMGSize();
        mCommonAdapter.notifyDataSetChanged();
    }

    // The list ends with an empty "add" slot unless all five images are filled
    private void updateIMGSize() {
        // The count is the size minus the add tile; a full grid has no tile, so its size is raised
        // to 6 first. E.g. [a,b,""] shows 2/5 and [a,b,c,d,e] shows 5/5.
        int size = imgs.size();
        if (size == 5) {
            if (!imgs.get(4).equals("")) {
                size++;
            }
        }
        tvImgNumber.setText((size - 1) + "/" + 5);
    }

    private void updateUser() {
        // MyApp.userInfoBean must already hold the signed-in user when this screen opens.
        UserInfoBean.UserinfoBean userinfo = MyApp.userInfoBean.getUserinfo();
        Glide.with(mContext).load(userinfo.getAvatar()).into(mIvHeader);
        mTvNick.setText(userinfo.getNickname());
        UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
        // No VIP record hides the badge; otherwise the level picks vipRes[level - 1], so level 3
        // shows the third icon and the level must lie between 1 and 6.
        if (vip == null) {
            mTvVip.setVisibility(View.GONE);
        } else {
            mTvVip.setImageResource(vipRes[vip.getLevel() - 1]);
        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Built once and reused by every add-tile tap: index 0 picks the album and 1 the camera, and
     * both results land in takeSuccess.
     */
    private void initDialog() {
        mBottomDialog = new XPopup.Builder(mContext)
                .asBottomList("", new String[]{"相册", "拍照"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    takeAlum();
                                } else if (position == 1) {
                                    takeCamera();
                                }
                            }
                        });
    }

    private void takeAlum() {
        // The limit 5 - size + 1 counts the free slots, since one entry is the add tile; e.g.
        // [a,b,""] allows 3 more.
        PhotoUtil.takeAlbum((FragmentActivity) mContext, new PhotoUtil.TakeCallback() {
            @Override
            public void onResult(ArrayList<String> results) {
                takeSuccess(results);
            }
        }, 5 - imgs.size() + 1);
    }

    private void takeCamera() {
        PhotoUtil.takeCamera((FragmentActivity) mContext, new PhotoUtil.TakeCallback() {
            @Override
            public void onResult(ArrayList<String> results) {
                takeSuccess(results);
            }
        });
    }

    /**
     * Each result goes just before the last entry, the add tile, which keeps the tile at the end.
     * Once a sixth entry appears, the entry at index 5, the tile, is dropped; e.g. [a,b,c,d,""]
     * plus e becomes [a,b,c,d,e,""] and then [a,b,c,d,e].
     */
    private void takeSuccess(ArrayList<String> results) {
        MyLogUtil.e(results.toString());
        selectPath = results.get(0);
        for (int i = 0; i < results.size(); i++) {
            if (imgs.size() <= 5) {
                imgs.add(imgs.size() - 1, results.get(i));
                if (imgs.size() > 5) {
                    imgs.remove(5);
                }
            }
        }
        mCommonAdapter.notifyDataSetChanged();
        updateIMGSize();
    }

    /**
     * Remote pictures need no upload. Walking backwards and inserting each one at the front keeps
     * their order, with each followed by a comma. They leave imgs, so only local paths and the
     * tile stay queued for UploadCallback. E.g. [http1, p, ""] gives uploadImgs "http1," and imgs
     * [p, ""]; the URL returned for p then completes "http1,P".
     */
    private void edit() {
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtil.showWarning("请输入内容");
            return;
        }
        // Reset on every attempt, so a retry after a failure starts without the URLs collected
        // before.
        uploadImgs = new StringBuilder();
        showProgress();
        imgsTemp.clear();
        for (String s : imgs) {
            imgsTemp.add(s);
        }
        for (int i = imgs.size() - 1; i >= 0; i--) {
            String s = imgs.get(i);
            if (s.startsWith("http")) {
                uploadImgs.insert(0, s + ",");
                imgs.remove(i);
            }
        }
        // A non-empty first entry is a local file (the "" tile, if any, comes last); a lone
        // entry may be such a file when the grid is full, so it is uploaded too.
        if (imgs.size() > 0 && !TextUtils.isEmpty(imgs.get(0))) {
            upload(imgs.remove(0));
        } else {
            editArticle();
        }
    }

    /**
     * A list longer than one entry holds at least one picture, since a lone entry is the add tile.
     * The first picture starts the upload chain; otherwise the post goes out with an empty image
     * string.
     */
    private void add() {
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtil.showWarning("请输入内容");
            return;
        }
        uploadImgs = new StringBuilder();
        showProgress();
        imgsTemp.clear();
        for (String s : imgs) {
            imgsTemp.add(s);
        }
        if (imgs.size() > 1) {
            upload(imgs.remove(0));
        } else {
            addArticle();
        }
    }

    private void checkFinish() {

    }

    StringBuilder uploadImgs;

    /**
     * Passes the path to KTUtilKt.launchLuban and uploads the file it hands back, named with the
     * current time in milliseconds. return null satisfies the callback's return type. The reply
     * goes to a new UploadCallback, which either uploads the next picture or submits.
     */
    final void upload(String path) {
        KTUtilKt.launchLuban(mContext, path, file -> {
            HttpUtils.upload(file.getAbsolutePath(), System.currentTimeMillis() + ".png",
                    new UploadCallback(this));
            return null;
        });

    }

    /**
     * Null until a pen is picked, in which case addArticle sends 0 as the pen id.
     */
    private HomeBean selectPen;

    /**
     * uploadImgs holds the comma-joined picture URLs, or is empty when no picture was chosen. The
     * local imgs string shadows the list field, which is why onError names
     * AddArticleQuanActivity.this.imgs. On success the UPDATE_ARTICLE_LIST event lets other
     * screens reload before this one closes.
     */
    final void addArticle() {

        String title = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        String imgs = uploadImgs.toString();
        HttpUtils.addQuan(title, content, imgs,
                selectPen == null ? 0 : selectPen.getId()
                , new BaseHttpCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        dismissProgress();
                        ToastUtil.showImageToast("发布成功", R.mipmap.ic_ok_white);
                        EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_ARTICLE_LIST));
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        dismissProgress();
                        // The upload queue took pictures out of imgs; the snapshot puts them back.
                        AddArticleQuanActivity.this.imgs.clear();
                        AddArticleQuanActivity.this.imgs.addAll(imgsTemp);
                    }

                    @Override
                    public void onNetworkError() {
                    }
                });
    }

    private String cate_id = "1";

    /**
     * Updates the post named by the intent's id with the title, the body and uploadImgs, which
     * edit() seeded with the remote URLs already present before the uploaded ones were appended.
     */
    final void editArticle() {
        String title = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        HttpUtils.editQuan(getIntent().getIntExtra("id", -1) + "", title, content, uploadImgs.toString(), new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_ARTICLE_LIST));
                finish();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // edit() and the upload queue took pictures out of imgs; the snapshot puts them back.
                imgs.clear();
                imgs.addAll(imgsTemp);
            }

            @Override
            public void onNetworkError() {
            }
        });
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFinish();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // Uploads the pending images one after another, then submits the article
    static class UploadCallback extends BaseHttpCallback<BaseResponse<UploadBean>> {
        /**
         * Holds the activity strongly and works on its fields directly: imgs is the queue,
         * uploadImgs the growing result, and type selects the submit call.
         */
        private final AddArticleQuanActivity activity;

        UploadCallback(AddArticleQuanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(BaseResponse<UploadBean> result) {
            // Each reply appends its URL, then pulls the next entry. The add tile ends the queue
            // and submits; a path adds a comma and uploads next; an emptied list (a full grid with
            // no tile) also submits. E.g. for queue [b, ""] after a's reply: "A" becomes "A," and
            // b uploads; b's reply gives "A,B", the tile is pulled and the post is sent.
            activity.uploadImgs.append(result.getData().getUrl());
            if (activity.imgs.size() > 0) {
                String remove = activity.imgs.remove(0);
                if (TextUtils.isEmpty(remove)) {
                    if (activity.type == 1) {
                        activity.editArticle();
                    } else {
                        activity.addArticle();
                    }
                } else {
                    activity.uploadImgs.append(",");
                    activity.upload(remove);
                }
            } else {
                if (activity.type == 1) {
                    activity.editArticle();
                } else {
                    activity.addArticle();
                }
            }
        }

        @Override
        public void onError(String error) {
            // Any failed upload stops the chain, hides the progress and puts every picture back
            // from imgsTemp in its pre-push order; the next push rebuilds uploadImgs.
            activity.dismissProgress();
            LogUtils.e(activity.imgsTemp);
            activity.imgs.clear();
            for (String s : activity.imgsTemp) {
                activity.imgs.add(s);
            }
        }

        @Override
        public void onNetworkError() {
        }
    }
}
