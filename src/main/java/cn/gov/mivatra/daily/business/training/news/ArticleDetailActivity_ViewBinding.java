/*
 * Binds ArticleDetailActivity's view fields and click handlers to a view tree, then releases them
 * again. The constructor looks up each required view under a root, casts it to the declared type,
 * and stores it in the activity's field. Clickable views get a debouncing listener that forwards
 * to the activity's single onViewClicked method. The clickable views are also kept in private
 * fields here so that unbind can detach their listeners after clearing the activity's fields.
 * Construction must happen after the activity's layout is in place, and unbind may run only once
 * per binding.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the link between one activity instance and its views; the binding is live from
 * construction until the single unbind call.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it also serves as the bound/unbound flag, since unbind sets it to
   * null and a later unbind then fails.
   */
  private ArticleDetailActivity target;

  /**
   * References to every view that received a click listener, kept only so unbind can reach them;
   * several of these views have no matching field on the activity.
   */
  private View ivSupportView;
  private View audioPlayView;
  private View collectIVView;
  private View defenseCommentSendView;
  private View imgReportView;
  private View llSupportView;
  private View imgShareView;
  private View rlSupportView;
  private View shareArticleWechatView;
  private View shareArticleMomentsView;
  private View shareArticleSinaView;
  private View shareCancelView;
  private View shareBlackView;
  private View detailBackImgView;
  private View downloadVideoImgView;
  private View shareIVView;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched, which only
   * finds the views if the activity's content is already set.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same binding can search any inflated tree; every lookup below
   * is required, so a missing id or wrong view type stops construction with an exception.
   */
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // Reused scratch holder for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // The quoted text only names the field for the error message; the lookup itself is driven by
    // the resource id and the expected class.
    target.articleDetailTitle = Utils.findRequiredViewAsType(source, R.id.articleDetailTitle, "field 'articleDetailTitle'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    target.defenseWebView = Utils.findRequiredViewAsType(source, R.id.defenseWebView, "field 'defenseWebView'", WebView.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.articleCommentCount, "field 'articleCommentCount'", TextView.class);
    // Uses the app's own list widget type, so the layout must declare that exact class or a
    // subclass, not a plain ListView.
    target.articleCommentLV = Utils.findRequiredViewAsType(source, R.id.articleCommentLV, "field 'articleCommentLV'", ListViewForScrollView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
    target.JCVideoLayout = Utils.findRequiredViewAsType(source, R.id.JCVideoLayout, "field 'JCVideoLayout'", RelativeLayout.class);
    target.theoryClassVideo = Utils.findRequiredViewAsType(source, R.id.theoryClassVideo, "field 'theoryClassVideo'", JCVideoPlayerStandard.class);
    // Clickable views are found untyped first and cast afterwards, so the same object can be
    // stored in the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'ivSupport' and method 'onViewClicked'");
    target.ivSupport = Utils.castView(view, R.id.iv_support, "field 'ivSupport'", ImageView.class);
    ivSupportView = view;
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener forwards to the same handler and passes the clicked view along, so the
        // activity must tell the sources apart from that view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.detailScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.detailScrollViewLayout, "field 'detailScrollViewLayout'", ScrollView.class);
    target.articleSource = Utils.findRequiredViewAsType(source, R.id.articleSource, "field 'articleSource'", TextView.class);
    target.articleAuthor = Utils.findRequiredViewAsType(source, R.id.articleAuthor, "field 'articleAuthor'", TextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.articleTime, "field 'articleTime'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", RelativeLayout.class);
    // The field name differs from the layout id; only R.id.seekBar decides which view is found,
    // and the field name appears only in error text.
    target.mSeekView = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekView'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.audioPlay, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audioPlay, "field 'audioPlay'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    // The id collectIV is stored in the field collectItem, so renaming either side needs the other
    // kept in step here.
    view = Utils.findRequiredView(source, R.id.collectIV, "field 'collectItem' and method 'onViewClicked'");
    target.collectItem = Utils.castView(view, R.id.collectIV, "field 'collectItem'", ImageView.class);
    collectIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The send control is cast to TextView, so the layout view for this id must be a TextView or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.defenseCommentSend, "field 'defenseCommentSend' and method 'onViewClicked'");
    target.defenseCommentSend = Utils.castView(view, R.id.defenseCommentSend, "field 'defenseCommentSend'", TextView.class);
    defenseCommentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tx_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'imgReport' and method 'onViewClicked'");
    target.imgReport = Utils.castView(view, R.id.imgReport, "field 'imgReport'", ImageView.class);
    imgReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_editor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tv_editor'", TextView.class);
    target.defenseBottomLayout = Utils.findRequiredViewAsType(source, R.id.defenseBottomLayout, "field 'defenseBottomLayout'", RelativeLayout.class);
    // A second WebView separate from defenseWebView; both are required, so the layout must contain
    // both even if only one is shown.
    target.h5WebView = Utils.findRequiredViewAsType(source, R.id.h5WebView, "field 'h5WebView'", WebView.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5Layout, "field 'h5Layout'", RelativeLayout.class);
    // Two separate frame layouts are required here; both must exist in the layout.
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.fs_video = Utils.findRequiredViewAsType(source, R.id.fs_video, "field 'fs_video'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onViewClicked'");
    target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
    llSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    // From here on, views are bound only for clicks: the activity has no field for them, so the
    // listener and the private reference are the only links.
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
    rlSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three share targets and the two dismiss controls that follow all go to the same handler
    // as every other click.
    view = Utils.findRequiredView(source, R.id.share_article_wechat, "method 'onViewClicked'");
    shareArticleWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_article_moments, "method 'onViewClicked'");
    shareArticleMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_article_sina, "method 'onViewClicked'");
    shareArticleSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onViewClicked'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onViewClicked'");
    shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back and download controls are also bound only through the shared handler, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.detailBackImg, "method 'onViewClicked'");
    detailBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadVideoImg, "method 'onViewClicked'");
    downloadVideoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIV, "method 'onViewClicked'");
    shareIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Collects six avatar views into one list in the order 1 to 5 and then more. Because each
    // lookup is required and throws when missing, no null reaches the filter, so the list always
    // holds all six.
    target.iv_supports = Utils.listFilteringNull(
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_1, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_2, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_3, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_4, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_5, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_support_more, "field 'iv_supports'", SimpleDraweeView.class));
  }

  /**
   * Releases everything the constructor set up; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared first, which makes any later call hit the
    // guard below.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, including the avatar list, so the
    // activity no longer points at views from a tree that may be gone.
    target.articleDetailTitle = null;
    target.commentEditText = null;
    target.defenseWebView = null;
    target.articleCommentCount = null;
    target.articleCommentLV = null;
    target.rl_no_comment = null;
    target.JCVideoLayout = null;
    target.theoryClassVideo = null;
    target.ivSupport = null;
    target.tvSupport = null;
    target.detailScrollViewLayout = null;
    target.articleSource = null;
    target.articleAuthor = null;
    target.articleTime = null;
    target.shareLayout = null;
    target.audioLayout = null;
    target.mSeekView = null;
    target.audioPlay = null;
    target.playTime = null;
    target.totalTime = null;
    target.collectItem = null;
    target.defenseCommentSend = null;
    target.tx_title = null;
    target.imgReport = null;
    target.tv_editor = null;
    target.defenseBottomLayout = null;
    target.h5WebView = null;
    target.h5Layout = null;
    target.fl_video = null;
    target.fs_video = null;
    target.ll_support = null;
    target.imgShare = null;
    target.ll_comment = null;
    target.iv_supports = null;

    // Each listener captured the target activity, so a view that outlives the activity would keep
    // it reachable until its listener is removed; each reference is then dropped.
    ivSupportView.setOnClickListener(null);
    ivSupportView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    collectIVView.setOnClickListener(null);
    collectIVView = null;
    defenseCommentSendView.setOnClickListener(null);
    defenseCommentSendView = null;
    imgReportView.setOnClickListener(null);
    imgReportView = null;
    llSupportView.setOnClickListener(null);
    llSupportView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    rlSupportView.setOnClickListener(null);
    rlSupportView = null;
    shareArticleWechatView.setOnClickListener(null);
    shareArticleWechatView = null;
    shareArticleMomentsView.setOnClickListener(null);
    shareArticleMomentsView = null;
    shareArticleSinaView.setOnClickListener(null);
    shareArticleSinaView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
    detailBackImgView.setOnClickListener(null);
    detailBackImgView = null;
    downloadVideoImgView.setOnClickListener(null);
    downloadVideoImgView = null;
    // The last listener removed here pairs with the last one set in the constructor; a view added
    // there needs a matching removal in this method.
    shareIVView.setOnClickListener(null);
    shareIVView = null;
  }
}
