/*
 * Shows a list of strings in a PopupWindow placed at the bottom of the activity's decor view.
 * While it is up, the activity window is dimmed to half alpha, and full alpha comes back on
 * dismiss. Callers construct it, can set the title, data, title and cancel visibility and an item
 * listener, then call show. Each row is a TextView that reports its position and text to the
 * listener and then closes the popup.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenravik.notesinpen.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends PopupWindow {
    private Context mContext;
    private View mRootView;
    private DialogAdapter mAdapter;
    private ListView mListView;
    private TextView mTvTitle, mTvCancel;

    private List<String> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ListDialog(Context context) {
        super(context);
        mContext = context;
        init();
        initView();
    }


    private void init() {
        // The view is inflated with no parent, so its root layout params come from the popup's
        // wrap_content size set below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        // Being focusable and outside-touchable lets the popup take key input, and a tap outside
        // it dismisses it.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only an AppCompatActivity context gets its alpha restored here. show assumes that type
        // anyway.
        setOnDismissListener(() -> {
            if (mContext instanceof AppCompatActivity) {
                Window window = ((AppCompatActivity) mContext).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });

    }

    private void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mListView = mRootView.findViewById(R.id.list_view);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> dismiss());
        mAdapter = new DialogAdapter();
        mListView.setAdapter(mAdapter);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Copies the elements into the list the adapter already holds. Later changes to the caller's
     * list do not reach the rows, and a null argument throws.
     */
    public void setData(List<String> data) {
        datas.clear();
        datas.addAll(data);
    }

    public void isHasCancel(boolean isHas) {
        mTvCancel.setVisibility(isHas ? View.VISIBLE : View.GONE);
    }

    public void isHasTitle(boolean isHas) {
        mTvTitle.setVisibility(isHas ? View.VISIBLE : View.GONE);
    }

    /**
     * mContext must be an AppCompatActivity, or the cast throws ClassCastException. The dimming
     * set here is undone by the dismiss listener set in init.
     */
    public void show() {
        Window window = ((AppCompatActivity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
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
            // Rows have no stable ids, so each row's position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a fresh row. item_dialog's root must
            // be a TextView for this cast to work.
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_dialog, parent, false);
            item.setText(datas.get(position));
            // The popup is dismissed only when a listener is set. Without one, tapping a row
            // leaves it open.
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, datas.get(position));
                    dismiss();
                }
            });
            return item;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }
}
