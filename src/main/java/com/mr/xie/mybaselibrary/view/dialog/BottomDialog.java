/*
 * Shows a list of strings in a full-width popup anchored to the bottom of the activity window and
 * reports which row was tapped, with an optional title and cancel row. The constructor inflates
 * and wires every view, so setTitle, setData and the visibility setters work any time after it.
 * The inner adapter reads the shared datas list. show dims the host window to half opacity, and
 * the dismiss listener set in init restores it however the popup closes.
 */
package com.mr.xie.mybaselibrary.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mr.xie.mybaselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc : 底部选择
 * </pre>
 */
public class BottomDialog extends PopupWindow {

    private Context mContext;

    private View mRootView;

    private TextView mTvTitle;
    private TextView mTvCancel;

    private ListView mListView;

    private DialogAdapter mAdapter;

    /**
     * Filled in place by setData rather than replaced, so the adapter keeps reading the same list
     * object.
     */
    private List<String> datas = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public BottomDialog(Context context) {
        super(context);

        mContext = context;

        // init must run first: initView looks up views inside the mRootView that init inflates.
        init();
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {

        // Inflated with no parent, so the width and height set below decide the popup's size.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        setContentView(mRootView);

        // Outside-touchable and focusable together let an outside tap or the back key dismiss the
        // popup, which still runs the alpha reset below.
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setFocusable(true);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);

        setOnDismissListener(() -> {
            if (mContext instanceof AppCompatActivity) {
                Window window = ((AppCompatActivity) mContext).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });
    }

    private void initView(){

        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mListView = mRootView.findViewById(R.id.list_view);

        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener((v) -> {dismiss();});

        mAdapter = new DialogAdapter();
        mListView.setAdapter(mAdapter);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    /**
     * Copies the caller's list, so later changes to it are not shown; a null list makes addAll
     * throw.
     */
    public void setData(List<String> data) {

        datas.clear();
        datas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void isHasCancel(boolean can){
        mTvCancel.setVisibility(can?View.VISIBLE:View.GONE);
    }

    public void isHasTitle(boolean has){
        mTvTitle.setVisibility(has?View.VISIBLE:View.GONE);
    }

    public void show(){

        // The cast needs mContext to be an AppCompatActivity, or ClassCastException is thrown
        // before anything is shown.
        Window window = ((AppCompatActivity) mContext).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);

        showAtLocation(((AppCompatActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    class DialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row each call and captures its position, so tapping the third row of
         * [A, B, C] reports onItemClick(2, "C").
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_dialog, parent, false);
            textView.setText(datas.get(position));

            textView.setOnClickListener((v)->{
                // With no listener a tap does nothing and the popup stays open; with one, the
                // listener runs first and the popup is dismissed after it returns.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,datas.get(position));
                    dismiss();
                }
            });

            return textView;
        }
    }

    public interface OnItemClickListener{

        void onItemClick(int position, String s);
    }
}
