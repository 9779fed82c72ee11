package com.zenravik.notesinpen.ui.article;

import android.view.View;

import com.zenravik.notesinpen.bean.CommentListBean;

import java.util.List;

/**
 * Click listener that stores the adapter, the list, the comment, its position and its author, then
 * hands them all to that adapter's convert-lambda method.
 */
public final class _$$Lambda$ArticleInfoActivity$7$Ao6MBiMzWv7nvDwY1SkMo8EWLH4 implements View.OnClickListener {
   public final ArticleInfoActivity$7 f$0;
   public final List f$1;
   public final CommentListBean f$2;
   public final int f$3;
   public final CommentListBean.UserBean f$4;

   public _$$Lambda$ArticleInfoActivity$7$Ao6MBiMzWv7nvDwY1SkMo8EWLH4(ArticleInfoActivity$7 adapter, List list, CommentListBean bean, int position, CommentListBean.UserBean user) {
      this.f$0 = adapter;
      this.f$1 = list;
      this.f$2 = bean;
      this.f$3 = position;
      this.f$4 = user;
   }

   @Override
   public final void onClick(View view) {
      // The view is passed on last, after the captured values, in the order the target method
      // declares them.
      this.f$0._lambda$convert$4$ArticleInfoActivity$7(this.f$1, this.f$2, this.f$3, this.f$4, view);
   }
}
