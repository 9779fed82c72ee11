// Stand-in for XPopup: a popup view hosted in a full-screen android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * On its first show the view inflates getImplLayoutId() into itself and runs onCreate once; every
 * show then runs onShow, every dismiss beforeDismiss and onDismiss. onDestroy runs when the host
 * activity is destroyed, since the popup may be shown again until then.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private FrameLayout host;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // Consumes taps inside the popup so only taps on the shadow count as outside.
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Upper size limits; 0 means none. getMinimumWidth/Height give the lower limits. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Where the popup sits in the full-screen host: centered unless a subclass says otherwise. */
    protected FrameLayout.LayoutParams getHostLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        boolean first = dialog == null;
        if (first) {
            createDialog();
        }
        setLayoutParams(getHostLayoutParams());
        host.setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        Window window = dialog.getWindow();
        if (popupInfo.isRequestFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Keeps typing in the window behind, e.g. the field a suggestion list is attached to.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        window.setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (first) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        dialog.show();
        // onShow runs as soon as the dialog is shown, unlike XPopup, which first plays a show
        // animation and calls onShow once it ends.
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        if (popupInfo.isRequestFocus && popupInfo.autoFocusEditText) {
            EditText editText = firstEditText(this);
            if (editText != null) {
                showSoftInput(editText);
            }
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        beforeDismiss();
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        dialog.dismiss();
        // onDismiss runs straight after the dialog closes, unlike XPopup, which runs it after its
        // dismiss animation has finished.
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    protected void showSoftInput(View focusView) {
        // Posted so it runs once the dialog window is attached.
        focusView.post(() -> KeyboardUtils.showSoftInput(focusView));
    }

    private void createDialog() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (callback != null && callback.onBackPressed(BasePopupView.this)) {
                    return;
                }
                if (popupInfo.dismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        host = new FrameLayout(getContext());
        host.setOnClickListener(v -> {
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onClickOutside(this);
            }
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        host.addView(this);
        dialog.setContentView(host);
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    onDestroy();
                }
            });
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
        int width = Math.max(getMeasuredWidth(), getMinimumWidth());
        int height = Math.max(getMeasuredHeight(), getMinimumHeight());
        if (width != getMeasuredWidth() || height != getMeasuredHeight()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private static int limit(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
}
