/*
 * Connects RichEditorDetailActivity's views for Butter Knife. The constructor finds each required
 * view in the given root and assigns it to the activity's fields. It makes fourteen views forward
 * their clicks, through debouncing listeners, to the single onViewClicked method. Some views are
 * both a field and a click target; others are click targets only and are kept just in this
 * binding. unbind nulls every field and detaches every listener, and a second call throws.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binder holds target until unbind; the activity's fields are valid only between construction
 * and that call.
 */
public class RichEditorDetailActivity_ViewBinding implements Unbinder {
  private RichEditorDetailActivity target;

  /**
   * Each field remembers one clicked view so unbind can remove its listener; none of them are
   * exposed to the activity.
   */
  private View view2131296889;

  private View view2131296975;

  private View view2131296989;

  private View view2131296990;

  private View view2131297078;

  private View view2131297385;

  private View view2131297388;

  private View view2131297391;

  private View view2131297395;

  private View view2131297397;

  private View view2131297450;

  private View view2131297559;

  private View view2131297561;

  private View view2131297808;

  public RichEditorDetailActivity_ViewBinding(RichEditorDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RichEditorDetailActivity_ViewBinding(final RichEditorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type stops the binding with an error
    // that quotes the field description.
    target.richEditorDetailWebView = Utils.findRequiredViewAsType(source, R.id.richEditorDetailWebView, "field 'richEditorDetailWebView'", WebView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.richEditorPraiseIV = Utils.findRequiredViewAsType(source, R.id.richEditorPraiseIV, "field 'richEditorPraiseIV'", ImageView.class);
    // This view is both a field and a click target. It is found once, cast to LinearLayout for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.richEditorPraiseLayout, "field 'richEditorPraiseLayout' and method 'onViewClicked'");
    target.richEditorPraiseLayout = Utils.castView(view, R.id.richEditorPraiseLayout, "field 'richEditorPraiseLayout'", LinearLayout.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.richEditorPraiseTV = Utils.findRequiredViewAsType(source, R.id.richEditorPraiseTV, "field 'richEditorPraiseTV'", TextView.class);
    target.richEditorCommentIV = Utils.findRequiredViewAsType(source, R.id.richEditorCommentIV, "field 'richEditorCommentIV'", ImageView.class);
    target.richEditorCommentTV = Utils.findRequiredViewAsType(source, R.id.richEditorCommentTV, "field 'richEditorCommentTV'", TextView.class);
    target.richEditorCollectIV = Utils.findRequiredViewAsType(source, R.id.richEditorCollectIV, "field 'richEditorCollectIV'", ImageView.class);
    target.richEditorCollectTV = Utils.findRequiredViewAsType(source, R.id.richEditorCollectTV, "field 'richEditorCollectTV'", TextView.class);
    // The field name ivRichArticleDelete comes from the id iv_rich_Article_delete, and the view is
    // cast to TextView even though the name starts with "iv".
    view = Utils.findRequiredView(source, R.id.iv_rich_Article_delete, "field 'ivRichArticleDelete' and method 'onViewClicked'");
    target.ivRichArticleDelete = Utils.castView(view, R.id.iv_rich_Article_delete, "field 'ivRichArticleDelete'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topReLayout is bound as a Toolbar, so the layout must hold that widget type under this id.
    target.topReLayout = Utils.findRequiredViewAsType(source, R.id.topReLayout, "field 'topReLayout'", Toolbar.class);
    target.lv_state_comment = Utils.findRequiredViewAsType(source, R.id.lv_state_comment, "field 'lv_state_comment'", ListViewForScrollView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
    // Here the field name commentET does not follow the id; the view is looked up under et_input.
    target.commentET = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'commentET'", EditText.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // Another combined binding: iv_state_collect is stored on the activity and also forwards
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_state_collect, "field 'iv_state_collect' and method 'onViewClicked'");
    target.iv_state_collect = Utils.castView(view, R.id.iv_state_collect, "field 'iv_state_collect'", ImageView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgReport is stored as an ImageView and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'imgReport' and method 'onViewClicked'");
    target.imgReport = Utils.castView(view, R.id.imgReport, "field 'imgReport'", ImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSupport = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'ivSupport'", ImageView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    // From here on, the views are click targets only. No activity field holds them, so
    // onViewClicked must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.richEditorBack, "method 'onViewClicked'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richEditorCommentLayout, "method 'onViewClicked'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richEditorCollectLayout, "method 'onViewClicked'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richEditorShare, "method 'onViewClicked'");
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onViewClicked'");
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shareBlack and shareCancel both forward to onViewClicked like the others; what each does is
    // decided there.
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onViewClicked'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_commit is bound by its click alone; the text comes from the commentET field bound above.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_state_share, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support, "method 'onViewClicked'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six views are gathered in the order listed, ending with iv_support_more.
    // listFilteringNull would leave out nulls, but each required lookup already fails on a missing
    // view, so the list holds all six.
    target.iv_supports = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_support_1, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_2, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_3, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_4, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_5, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_more, "field 'iv_supports'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    RichEditorDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity. Any use of them after unbind would
    // hit null.
    target.richEditorDetailWebView = null;
    target.shareLayout = null;
    target.richEditorPraiseIV = null;
    target.richEditorPraiseLayout = null;
    target.richEditorPraiseTV = null;
    target.richEditorCommentIV = null;
    target.richEditorCommentTV = null;
    target.richEditorCollectIV = null;
    target.richEditorCollectTV = null;
    target.ivRichArticleDelete = null;
    target.topReLayout = null;
    target.lv_state_comment = null;
    target.rl_no_comment = null;
    target.commentET = null;
    target.tv_comment_count = null;
    target.iv_state_collect = null;
    target.imgReport = null;
    target.ivSupport = null;
    target.tvSupport = null;
    target.iv_supports = null;

    // Listeners are removed in the same order they were set. Each stored view is then dropped so
    // the binding no longer holds the layout.
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
