package com.zenravik.notesinpen.dialog;

import android.view.View;

import com.zenravik.notesinpen.bean.CommentListBean;

import java.util.List;

/**
 * Forwards a comment click to the handler of the comment list in SharePenCommentDialog.
 */
public final class SharePenCommentClickListener implements View.OnClickListener {
    public final List list;
    public final SharePenCommentDialog$onCreate$4 outer;
    public final CommentListBean comment;
    public final int position;
    public final SharePenCommentDialog dialog;
    public final CommentListBean.UserBean user;

    public SharePenCommentClickListener(List list, SharePenCommentDialog$onCreate$4 outer, CommentListBean comment, int position, SharePenCommentDialog dialog, CommentListBean.UserBean user) {
        this.list = list;
        this.outer = outer;
        this.comment = comment;
        this.position = position;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // Passes every captured value plus the clicked view to the static handler on
        // SharePenCommentDialog$onCreate$4.
        SharePenCommentDialog$onCreate$4._lambda$mlgpfT3tPETtNJRSRSpmsSrSAZE(this.list, this.outer, this.comment, this.position, this.dialog, this.user, view);
    }
}
