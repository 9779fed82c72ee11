/*
 * Form screen for publishing a new article or, when the intent's type is 1, editing an existing
 * one whose fields are loaded from the server by id. The picture list imgs drives a RecyclerView:
 * an empty string marks the "insert picture" tile and every other entry is a local path or server
 * URL. On submit, local pictures are queued in imgsTemp and uploaded one at a time through upload
 * and UploadCallback, which collects URLs in imgUrls. The last upload then calls addArticle or
 * editArticle. Back navigation asks for confirmation whenever any field or picture holds input.
 */
package com.zenravik.notesinpen.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.ArticleInfoBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.AddArticleTipsDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.util.KTUtilKt;
import com.zenravik.notesinpen.util.PhotoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddArticleActivity extends DDBaseActivity {

    /**
     * Read from the intent in initView; initData and the submit and button-label branches all test
     * it against 1.
     */
    int type = -1;//1：修改已有文章，其他：发布新文章
    private CircleImageView mIvHeader;
    private ImageView mTvVip;
    private TextView mTvNick;
    private RadioGroup mRg;
    private RadioButton mRbYouche;
    private RadioButton mRbZhongcao;
    private RadioButton mRbXinbi;
    private EditText mEtBiaoti;
    private EditText mEtJiage;
    private RoundRelativeLayout mRlImage;
    private ImageView mIvImage;
    private LinearLayout mLlImage;
    private EditText mEtContent;
    private CheckBox mCb;
    private TextView mTvPush;
    /**
     * A single album/camera chooser shared by every picture tile; isUpdateImg and updatePos decide
     * what takeSuccess does with the picked path.
     */
    private BasePopupView mBottomDialog;
    private TextView tvContentNumber;
    private EditText etLink;
    private String selectPath;

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_article;
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initData() {
        // Depends on type having been read from the intent in initView; in edit mode the article
        // id comes from the "id" extra, with -1 when it is absent.
        if (type == 1) {//修改文章，需要获取信息
            getData(getIntent().getIntExtra("id", -1));
        }
    }

    private void getData(int id) {
        // The progress shown here is dismissed in onResponse and onError but not in
        // onNetworkError.
        showProgress();
        HttpUtils.getArticleInfo(id + "", new BaseHttpCallback<BaseResponse<ArticleInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleInfoBean> response) {
                dismissProgress();
                updateData(response.getData());
            }

            @Override
            public void onError(String code) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * Fills the form from a loaded article. The radio button is set before the picture list
     * because checking it fires the RadioGroup listener, which sets cate_id and calls initRV,
     * resetting imgs to a lone placeholder.
     */
    private void updateData(ArticleInfoBean data) {
        int category_id = data.getCategory_id();
        String images = data.getImages();
        // Category ids 1 to 3 match the values the RadioGroup listener writes into cate_id; any
        // other id leaves the radio selection unchanged.
        if (category_id == 2) {
            mRbZhongcao.setChecked(true);
        } else if (category_id == 3) {
            mRbXinbi.setChecked(true);
        } else if (category_id == 1) {
            mRbYouche.setChecked(true);
        }
        mEtBiaoti.setText(data.getTitle());
        mEtContent.setText(data.getContent());
        mEtJiage.setText(data.getPrice());
        etLink.setText(data.getLink());

        //空字符串表示“插入图片”的占位项
        imgs.clear();
        // Example: images "A,B" in category 2 gives [A, B, ""], so one more picture can be added;
        // in categories 1 or 3 it gives [A, B] with no placeholder tile.
        if (TextUtils.isEmpty(images)) {
            imgs.add("");
        } else {
            imgs.addAll(Arrays.asList(images.split(",")));
            if (category_id == 2 && imgs.size() < 5) {
                imgs.add("");
            }
        }
        // imgAdapter is the adapter recreated by initRV, and it wraps this same imgs list, so this
        // refresh shows the new entries.
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);//禁止侧滑返回
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        type = getIntent().getIntExtra("type", -1);

        tvContentNumber = findViewById(R.id.tv_content_number);
        etLink = findViewById(R.id.et_link);
        mIvHeader = findViewById(R.id.iv_header);
        mTvVip = findViewById(R.id.tv_vip);
        mTvNick = findViewById(R.id.tv_nick);
        mRg = findViewById(R.id.rg);
        mRbYouche = findViewById(R.id.rb_youche);
        mRbZhongcao = findViewById(R.id.rb_zhongcao);
        mRbXinbi = findViewById(R.id.rb_xinbi);
        mEtBiaoti = findViewById(R.id.et_biaoti);
        mEtJiage = findViewById(R.id.et_jiage);
        mRlImage = findViewById(R.id.rl_image);
        mIvImage = findViewById(R.id.iv_image);
        mLlImage = findViewById(R.id.ll_image);
        mEtContent = findViewById(R.id.et_content);
        mCb = findViewById(R.id.cb);
        mTvPush = findViewById(R.id.tv_push);


        // A tap still toggles the checkbox normally, and it also opens the publishing tips and
        // stores that they were read; the stored flag pre-checks the box on later visits.
        mCb.setOnClickListener(view -> {
            new XPopup.Builder(mContext)
                    .asCustom(new AddArticleTipsDialog(mContext))
                    .show();
            PreferenceUtils.putBoolean("IS_READ_PUSH_TIP", true);
        });

        mCb.setChecked(PreferenceUtils.getBoolean("IS_READ_PUSH_TIP", false));
        rvImgs = findViewById(R.id.rv_imgs);
        // Has to run after rvImgs is looked up, because initRV sets the layout manager and adapter
        // on it.
        initRV();

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count over 500; the count is only displayed here,
                // and nothing in this listener stops longer input.
                int length = s.length();
                tvContentNumber.setText(length + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opens the chooser without changing isUpdateImg, so the result is handled in whatever
        // mode the last tile tap set.
        mRlImage.setOnClickListener(view -> {
            mBottomDialog.show();
        });

        if (type == 1) {
            mTvPush.setText("修改");
        }
        // The same button either edits or adds, chosen by type; its label is changed above to
        // match.
        mTvPush.setOnClickListener(view -> {
            if (type == 1) {
                edit();
            } else {

                add();
            }
        });

        // Must run before any tile tap, because every picture click calls mBottomDialog.show().
        initDialog();

        updateUser();

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each radio id to the category string sent to the server; category "2"
                // allows five pictures, the others allow one.
                switch (i) {
                    case R.id.rb_youche:
                        cate_id = "1";
                        break;
                    case R.id.rb_zhongcao:
                        cate_id = "2";
                        break;
                    case R.id.rb_xinbi:
                        cate_id = "3";
                        break;
                }
                // Rebuilding the list drops every picked picture, so switching category starts
                // over with one placeholder tile.
                initRV();
            }
        });

        // The toolbar back arrow and the system back key both go through checkEdit.
        mIvBack.setOnClickListener(view -> checkEdit());
    }

    @Override
    public void onBackPressed() {
        checkEdit();
    }

    private void checkEdit() {
        String biaoti = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        String jiage = mEtJiage.getText().toString();
        String link = etLink.getText().toString();
        // The form counts as untouched only if all four text fields are empty and the first
        // picture entry is missing or is the placeholder; otherwise a confirm dialog decides.
        if (TextUtils.isEmpty(biaoti) && (imgs.size() == 0 || TextUtils.isEmpty(imgs.get(0))) && TextUtils.isEmpty(content) && TextUtils.isEmpty(jiage) && TextUtils.isEmpty(link)) {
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


    //多图的recyclerview
    private RecyclerView rvImgs;
    /**
     * Invariant: at most one empty-string placeholder, kept as the last entry so new pictures are
     * inserted in front of it.
     */
    private List<String> imgs = new ArrayList<>();
    private CommonAdapter imgAdapter;

    /**
     * Resets imgs to a single placeholder and creates a fresh adapter over that same list; callers
     * must refill imgs afterwards if they want pictures kept.
     */
    private void initRV() {
        imgs.clear();
        rvImgs.setLayoutManager(new LinearLayoutManager(mContext));
        imgs.add("");
        imgAdapter = new CommonAdapter<String>(mContext, R.layout.item_add_article_img, imgs) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                if (TextUtils.isEmpty(s)) {
                    holder.getView(R.id.ll_image).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_image).setVisibility(View.GONE);

                    //设置文本
                    holder.setText(R.id.tv_img_number, "插入图片（" + imgs.size() + "/" + (cate_id.equals("2") ? "5" : "1") + "）");
                    //监听
                    holder.getView(R.id.ll_image).setOnClickListener(view -> {
                        // Clearing the flag makes takeSuccess add the picked picture rather than
                        // overwrite one.
                        isUpdateImg = false;
                        mBottomDialog.show();
                    });

                } else {
                    holder.getView(R.id.ll_image).setVisibility(View.GONE);
                    holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(s).into((ImageView) holder.getView(R.id.iv_image));

                    holder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is the one captured at bind time; each
                            // notifyDataSetChanged rebinds the rows, so it tracks the list's
                            // current order.
                            updateIV(position);
                        }
                    });
                }
            }
        };
        rvImgs.setAdapter(imgAdapter);
    }

    private boolean isUpdateImg = false;
    private int updatePos = -1;

    /**
     * Marks the next chooser result as a replacement for the entry at pos.
     */
    private void updateIV(int pos) {
        this.isUpdateImg = true;
        this.updatePos = pos;
        mBottomDialog.show();
    }

    /**
     * Badge images for VIP levels 1 to 6, in that order.
     */
    int[] vipRes = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};

    private void updateUser() {
        UserInfoBean.UserinfoBean userinfo = MyApp.userInfoBean.getUserinfo();
        Glide.with(mContext).load(userinfo.getAvatar()).into(mIvHeader);
        mTvNick.setText(userinfo.getNickname());
        UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
        if (vip == null) {
            mTvVip.setVisibility(View.GONE);
        } else {
            // Levels start at 1, so level 1 uses index 0 and level 6 uses vss.
            mTvVip.setImageResource(vipRes[vip.getLevel() - 1]);
        }
    }


    private void initDialog() {
        // List position 0 is the album and 1 is the camera; onSelect dispatches on that position.
        mBottomDialog = new XPopup.Builder(mContext).asBottomList("", new String[]{"相册", "拍照"},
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
        PhotoUtil.takeAlbum((FragmentActivity) mContext, new PhotoUtil.TakeCallback() {
            @Override
            public void onResult(ArrayList<String> list) {
                takeSuccess(list);
            }
        });
    }

    private void takeCamera() {
        PhotoUtil.takeCamera((FragmentActivity) mContext, new PhotoUtil.TakeCallback() {
            @Override
            public void onResult(ArrayList<String> list) {
                takeSuccess(list);
            }
        });
    }

    /**
     * Only the first path of the result is used, even if the picker returns several.
     */
    private void takeSuccess(ArrayList<String> list) {
        MyLogUtil.e(list.toString());
        if (isUpdateImg) {
            // Overwrites the tapped entry in place, and the placeholder stays where it is.
            imgs.set(updatePos, list.get(0));
        } else {
            if (cate_id.equals("2")) {
                // Inserts before the placeholder. Example: [A, B, C, D, ""] becomes [A, B, C, D,
                // E, ""], and the size of 6 removes index 5, the placeholder, leaving five
                // pictures and no insert tile.
                imgs.add(imgs.size() - 1, list.get(0));
                if (imgs.size() > 5) {
                    imgs.remove(5);
                }
            } else {
                // Single-picture categories: the first entry, which is either the placeholder or
                // the old picture, is swapped for the new one.
                imgs.remove(0);
                imgs.add(list.get(0));
            }
        }
        imgAdapter.notifyDataSetChanged();
    }

    private void checkFinish() {
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkFinish();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private String cate_id = "1";


    /**
     * Filled by UploadCallback as each upload returns and then sent whole as the images field; add
     * and edit start it fresh before each submit.
     */
    StringBuilder imgUrls = new StringBuilder();

    /**
     * Queue of local paths still to upload; upload() takes from the front, and UploadCallback
     * stops the chain when the queue is empty.
     */
    List<String> imgsTemp = new ArrayList<>();

    /**
     * Validates fields in a fixed order and toasts the first problem. A new article needs at least
     * one real picture, and every picture is local, so all of them go through the upload queue.
     */
    private void add() {
        String biaoti = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        String jiage = mEtJiage.getText().toString();
        String link = etLink.getText().toString();
        if (TextUtils.isEmpty(biaoti)) {
            ToastUtil.showToast("请输入标题");
        } else if (imgs.size() == 0 || TextUtils.isEmpty(imgs.get(0))) {
            ToastUtil.showToast("请选择图片");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入推荐说明");
        } else if (TextUtils.isEmpty(jiage)) {
            ToastUtil.showToast("请输入价格");
        } else if (TextUtils.isEmpty(link)) {
            ToastUtil.showToast("请输入链接");
        } else if (!mCb.isChecked()) {
            ToastUtil.showToast("请阅读并勾选发布使用须知");
        } else {
            //图片地址拼接，逐步上传
            imgUrls = new StringBuilder();
            String lastPic = imgs.get(imgs.size() - 1);
            imgsTemp.clear();
            imgsTemp.addAll(imgs);
            if (TextUtils.isEmpty(lastPic)) {
                // Both lists have the same size here, so this index drops the trailing placeholder
                // from the queue.
                imgsTemp.remove(imgs.size() - 1);
            }
            showProgress();

            if (imgs.size() == 0 || TextUtils.isEmpty(imgs.get(0))) {
                addArticle("");
            } else {
                // Starts the chain; the article itself is submitted only from UploadCallback after
                // the last picture returns.
                upload();
            }
        }


    }

    /**
     * Same checks as add but without requiring a picture. Server URLs are reused directly, and
     * only the local paths are uploaded.
     */
    private void edit() {
        String biaoti = mEtBiaoti.getText().toString();
        String content = mEtContent.getText().toString();
        String jiage = mEtJiage.getText().toString();
        String link = etLink.getText().toString();
        if (TextUtils.isEmpty(biaoti)) {
            ToastUtil.showToast("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入推荐说明");
        } else if (TextUtils.isEmpty(jiage)) {
            ToastUtil.showToast("请输入价格");
        } else if (TextUtils.isEmpty(link)) {
            ToastUtil.showToast("请输入链接");
        } else if (!mCb.isChecked()) {
            ToastUtil.showToast("请阅读并勾选发布使用须知");
        } else {
            //图片地址拼接，逐步上传
            showProgress();
            // A copy is taken apart, so a failed edit leaves the form's pictures as they were.
            List<String> imgs = new ArrayList<>(this.imgs);
            // Walks backwards so remove(i) doesn't shift indexes still to be visited. Server URLs
            // (starting with "http") are kept as-is and in their order, each followed by a comma.
            imgUrls = new StringBuilder();
            for (int i = imgs.size() - 1; i >= 0; i--) {
                String url = imgs.get(i);
                if (url.startsWith("http")) {
                    imgUrls.insert(0, url + ",");
                    imgs.remove(i);
                }
            }
            // Example: [A, /p, ""] with A a server URL leaves imgUrls "A," and the copy [/p, ""];
            // dropping the placeholder queues [/p], and the callback appends the uploaded URL
            // after "A,".
            if (imgs.size() > 0) {
                String lastPic = imgs.get(imgs.size() - 1);
                if (TextUtils.isEmpty(lastPic)) {
                    // At this point imgs holds only local paths and possibly the placeholder.
                    imgs.remove(imgs.size() - 1);
                }

                // Only a placeholder was left, so no upload is needed and the collected server
                // URLs are submitted at once.
                if (imgs.size() == 0 || TextUtils.isEmpty(imgs.get(0))) {
                    if (type == 1) {
                        editArticle(imgUrls.toString());
                    } else {
                        addArticle(imgUrls.toString());
                    }
                } else {
                    imgsTemp.clear();
                    imgsTemp.addAll(imgs);
                    upload();
                }
            } else {
                // Every entry was a server URL, so they are submitted as collected, each followed
                // by a comma.
                editArticle(imgUrls.toString());
            }
        }
    }

    /**
     * Precondition: imgsTemp is not empty, otherwise remove(0) throws. Each call uploads one
     * picture; the next call comes from UploadCallback, so uploads run strictly one after another
     * and URLs join in queue order.
     */
    final void upload() {
        // 压缩并上传队列中的第一张
        String remove = imgsTemp.remove(0);
        KTUtilKt.launchLuban(mContext, remove, file -> {
            // The file name comes from the current time in milliseconds, so two uploads within the
            // same millisecond would get the same name.
            HttpUtils.upload(file.getAbsolutePath(), System.currentTimeMillis() + ".png", new UploadCallback(this));
            return null;
        });
    }


    /**
     * Reached after the uploads, so the fields are read again at submit time; a field cleared in
     * the meantime stops the submit with a warning and leaves the progress shown.
     */
    final void addArticle(String images) {
        String biaoti = mEtBiaoti.getText().toString();
        if (TextUtils.isEmpty(biaoti)) {
            ToastUtil.showWarning("请输入标题");
            return;
        }
        String jiage = mEtJiage.getText().toString();
        if (TextUtils.isEmpty(jiage)) {
            ToastUtil.showWarning("请输入价格");
            return;
        }
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showWarning("请输入推荐说明");
            return;
        }
        String link = etLink.getText().toString();
        if (TextUtils.isEmpty(link)) {
            ToastUtil.showWarning("请输入链接");
            return;
        }
        //添加内容
        HttpUtils.addArticle(biaoti, jiage,
                content,
                images, link, cate_id, new BaseHttpCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        dismissProgress();
                        ToastUtil.showImageToast("发布成功", R.mipmap.ic_ok_white);
                        // Posting this event lets other screens reload their article lists before
                        // this form closes.
                        EventBusUtils.post(new EventBusBean(EventCode.UPDATE_ARTICLE_LIST));
                        finish();
                    }

                    @Override
                    public void onError(String code) {
                        dismissProgress();

                    }

                    @Override
                    public void onNetworkError() {

                    }
                });
    }

    final void editArticle(String images) {
        String biaoti = mEtBiaoti.getText().toString();
        if (TextUtils.isEmpty(biaoti)) {
            ToastUtil.showWarning("请输入标题");
            return;
        }
        String jiage = mEtJiage.getText().toString();
        if (TextUtils.isEmpty(jiage)) {
            ToastUtil.showWarning("请输入价格");
            return;
        }
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showWarning("请输入推荐说明");
            return;
        }
        String link = etLink.getText().toString();
        if (TextUtils.isEmpty(link)) {
            ToastUtil.showWarning("请输入链接");
            return;
        }
        //修改内容
        HttpUtils.editArticle(getIntent().getIntExtra("id", -1) + "", biaoti, jiage,
                content,
                images, link, cate_id, new BaseHttpCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        dismissProgress();
                        ToastUtil.showOK("修改完成");
                        EventBusUtils.post(new EventBusBean(EventCode.UPDATE_ARTICLE_LIST));
                        finish();
                    }

                    @Override
                    public void onError(String code) {
                        dismissProgress();

                    }

                    @Override
                    public void onNetworkError() {

                    }
                });
    }

}
