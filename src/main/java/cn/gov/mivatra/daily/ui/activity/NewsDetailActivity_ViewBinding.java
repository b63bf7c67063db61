/*
 * Connects NewsDetailActivity's view fields to the views of its layout and routes clicks on nine
 * views to the activity's onClick. The constructor looks up each view by id and casts it to the
 * field type. It keeps the clickable views so unbind can later detach their listeners. unbind
 * clears every field and ends the binding, and it may be called only once. The activity must have
 * set its content before the binding is built, or the lookups fail.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NewsDetailActivity target;

  /**
   * Each view_ field keeps a clickable view so unbind can remove its listener without looking the
   * view up again.
   */
  private View view_articlePraise;

  private View view_bottom_collect;

  private View view_detailBack;

  private View view_audioPlay;

  private View view_shareCancel;

  private View view_commentShare;

  private View view_commentNum;

  private View view_shareBlack;

  private View view_commentEditLayout;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout change that drops any of these ids therefore
    // fails right here instead of later.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detailTitle, "field 'detailTitle'", TextView.class);
    target.h5Title = Utils.findRequiredViewAsType(source, R.id.h5Title, "field 'h5Title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.detailWebView, "field 'mWebView'", WebView.class);
    target.h5WebView = Utils.findRequiredViewAsType(source, R.id.h5WebView, "field 'h5WebView'", WebView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.firstTitle = Utils.findRequiredViewAsType(source, R.id.firstTitle, "field 'firstTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.secondTitle, "field 'secondTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    view_commentNum = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click targets share one method on the activity, which tells them apart by the view
        // id.
        target.onClick(p0);
      }
    });
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.recommendText = Utils.findRequiredViewAsType(source, R.id.recommendText, "field 'recommendText'", TextView.class);
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommendList, "field 'recommendListView'", ListViewForScrollView.class);
    target.detailCommentListView = Utils.findRequiredViewAsType(source, R.id.textDetailCommentList, "field 'detailCommentListView'", ListViewForScrollView.class);
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewLayout, "field 'scrollViewLayout'", ScrollView.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5Layout, "field 'h5Layout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.articlePraise, "field 'articlePraise' and method 'onClick'");
    target.articlePraise = Utils.castView(view, R.id.articlePraise, "field 'articlePraise'", ImageView.class);
    view_articlePraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.articlePraiseCount = Utils.findRequiredViewAsType(source, R.id.articlePraiseCount, "field 'articlePraiseCount'", TextView.class);
    // The video player is bound as its widget type, so the layout must use JCVideoPlayerStandard
    // for this id.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoItemPic, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.audioPlay, "field 'audioPlay' and method 'onClick'");
    target.audioPlay = Utils.castView(view, R.id.audioPlay, "field 'audioPlay'", ImageView.class);
    view_audioPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeekView = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekView'", SeekBar.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_collect, "field 'bottom_collect' and method 'onClick'");
    target.bottom_collect = Utils.castView(view, R.id.bottom_collect, "field 'bottom_collect'", ImageView.class);
    view_bottom_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // detailBack and the four views after it have no field; they are bound only for clicks, and
    // their view_ fields are the only reference kept.
    view = Utils.findRequiredView(source, R.id.detailBack, "method 'onClick'");
    view_detailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view_shareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentShare, "method 'onClick'");
    view_commentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view_shareBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "method 'onClick'");
    view_commentEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.detailTitle = null;
    target.h5Title = null;
    target.mWebView = null;
    target.h5WebView = null;
    target.time = null;
    target.author = null;
    target.firstTitle = null;
    target.secondTitle = null;
    target.commentNum = null;
    target.commentText = null;
    target.recommendText = null;
    target.recommendListView = null;
    target.detailCommentListView = null;
    target.scrollViewLayout = null;
    target.h5Layout = null;
    target.progressBar = null;
    target.articlePraise = null;
    target.articlePraiseCount = null;
    target.jcVideoPlayer = null;
    target.audioPlay = null;
    target.mSeekView = null;
    target.playTime = null;
    target.totalTime = null;
    target.bottomLayout = null;
    target.shareLayout = null;
    target.audioLayout = null;
    target.bottom_collect = null;

    // Removing the listeners cuts the link from each view to its listener, which holds the
    // activity.
    view_articlePraise.setOnClickListener(null);
    view_articlePraise = null;
    view_bottom_collect.setOnClickListener(null);
    view_bottom_collect = null;
    view_detailBack.setOnClickListener(null);
    view_detailBack = null;
    view_audioPlay.setOnClickListener(null);
    view_audioPlay = null;
    view_shareCancel.setOnClickListener(null);
    view_shareCancel = null;
    view_commentShare.setOnClickListener(null);
    view_commentShare = null;
    view_commentNum.setOnClickListener(null);
    view_commentNum = null;
    view_shareBlack.setOnClickListener(null);
    view_shareBlack = null;
    view_commentEditLayout.setOnClickListener(null);
    view_commentEditLayout = null;
  }
}
