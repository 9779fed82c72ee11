/*
 * Shows another user's profile screen. The launching intent supplies the user id and the starting
 * tab. A two-page pager holds that user's posts and pen shares, and a network call fills the
 * header with the user's profile. initData reads the uid that initView stores, so it needs
 * initView to have run first. The comment button opens a comment dialog for the same uid, and tab
 * selection changes whether that button shows.
 */
package com.zenravik.notesinpen.ui.userinfo

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.kproduce.roundcorners.CircleImageView
import com.lxj.xpopup.XPopup
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.UserInfoBean
import com.zenravik.notesinpen.dialog.SharePenCommentDialog
import com.zenravik.notesinpen.http.HttpUtils

class UserHomeActivity : DDBaseActivity() {
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private val ivHeader: CircleImageView by lazy { findViewById(R.id.iv_header) }
    private val tvNick: TextView by lazy { findViewById(R.id.tv_nick) }
    private val ivSex: ImageView by lazy { findViewById(R.id.iv_sex) }
    private val tvVip: TextView by lazy { findViewById(R.id.tv_vip) }
    private val tvExpiredate: TextView by lazy { findViewById(R.id.tv_expiredate) }
    private val tvGexingqianming: TextView by lazy { findViewById(R.id.tv_gexingqianming) }
    private val tvNumber: TextView by lazy { findViewById(R.id.tv_number) }
    private val tv_comment: TextView by lazy { findViewById(R.id.tv_comment) }
    val mFragments: MutableList<Fragment> = mutableListOf<Fragment>()
    /**
     * The adapter looks up titles by pager position, so their order must match mFragments. The tab
     * listener also matches the first title's text to hide the comment button.
     */
    val titles = arrayOf("他的发布", "钢笔分享")
    var index = 0
    /**
     * -1 is the sentinel for an intent that carries no user id.
     */
    private var uid: Int = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_user_home
    }


    override fun initView() {
        super.initView()
        setupTopColor(R.color.white)
        uid = intent.getIntExtra("uid", -1)
        // The starting page comes from the intent and is applied only after the adapter is set, at
        // the end of initRV.
        index = intent.getIntExtra("index", 0)
        if (uid == -1) {
            ToastUtil.showWarning("用户ID不存在")
            // The return skips initRV, so no fragments or pager are created for a missing id.
            finish()
            return
        }
        initRV()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        tv_comment.setOnClickListener {
            XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(
                    SharePenCommentDialog(mContext, uid)
                )
                .show()
        }
    }

    private fun initRV() {
        mTabLayout = findViewById<TabLayout>(R.id.tabLayout);
        mViewPager = findViewById<ViewPager>(R.id.view_pager);
        val articleFragment = ArticleFragment.getInstance(uid)
        val sharePenFragment = SharePenFragment.getInstance(uid)
        mFragments.add(articleFragment)
        mFragments.add(sharePenFragment)
        // getItem returns fragments that were already created, so the same instances that got the
        // uid are the ones shown.
        val fragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }
        mViewPager?.adapter = fragmentPagerAdapter
        mTabLayout?.setupWithViewPager(mViewPager)
        // The listener is registered before currentItem is set, so starting on a nonzero index
        // also runs it and sets the button's visibility.
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The comment button is hidden on the posts tab
                if (tab.text.toString().contains("发布")) {
                    tv_comment.visibility = View.INVISIBLE
                } else {
                    tv_comment.visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        mViewPager?.currentItem = index
    }

    override fun initData() {
        getUserInfo()
    }

    private fun getUserInfo() {
        HttpUtils.getUserInfo(uid, object : BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            override fun onResponse(response: BaseResponse<UserInfoBean>?) {
                // A null response or null data reaches updateUserInfo as null, which leaves the
                // header unchanged.
                updateUserInfo(response?.data)
            }

            // Errors and network failures are ignored, so the header keeps its layout defaults.
            override fun onError(msg: String) {

            }

            override fun onNetworkError() {

            }

        })
    }

    private fun updateUserInfo(data: UserInfoBean?) {
        if (data != null) {
            val userinfo = data.userinfo
            tvNick.text = userinfo.nickname
            Glide.with(mContext)
                .load(userinfo.avatar)
                .into(ivHeader)
            // Gender 1 sets the activated state and any other value clears it.
            ivSex.isActivated = userinfo.gender == 1
            val gexingqianming = userinfo.bio
            tvGexingqianming.text =
                if (TextUtils.isEmpty(gexingqianming)) "该用户还没有个性签名" else gexingqianming
            val vip = data.vip
            // The expiry date is hidden in both the VIP and non-VIP branches.
            tvExpiredate.visibility = View.INVISIBLE
            // A missing vip object marks a plain user with a green badge. Otherwise the badge
            // shows the VIP level's name on the VIP background.
            if (vip == null) {
                tvVip.text = "普通用户"
                tvVip.setBackgroundResource(R.drawable.btn_bg_green)
            } else {
                tvVip.text = vip.name
                tvVip.setBackgroundResource(R.drawable.vip_bg)
            }
        }
    }

    /**
     * Paging and pull-to-refresh hooks from the base class do nothing here. The fragments load
     * their own lists.
     */
    override fun onLoadMore() {

    }

    override fun onRefresh() {
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun isDark(): Boolean {
        return true
    }
}
