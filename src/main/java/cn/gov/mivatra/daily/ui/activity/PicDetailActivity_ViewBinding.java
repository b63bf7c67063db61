/*
 * Binds the views of a picture-detail screen to fields of PicDetailActivity and sends their clicks
 * to its onClick method. The constructor looks up each required view by resource id under the
 * source view and stores it in the matching activity field. For eight clickable views it also
 * keeps a private reference and attaches a DebouncingOnClickListener that passes the clicked view
 * to target.onClick. unbind may run only once after construction: it clears the activity fields,
 * removes every listener and drops the stored views.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.MyViewPager;

public class PicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private PicDetailActivity target;

  /**
   * The click-target views below are held only so that unbind can detach their listeners; two of
   * them, picDetailLike and commentNum, are also stored on the activity.
   */
  private View picDetailLikeView;

  private View commentNumView;

  private View picDetailBackView;

  private View picDetailDownView;

  private View commentEditLayoutView;

  private View commentShareView;

  private View shareCancelView;

  private View shareBlackView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or the required lookups fail.
   */
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.picViewPager, "field 'picViewPager'", MyViewPager.class);
    target.picProgressBar = Utils.findRequiredViewAsType(source, R.id.picProgressBar, "field 'picProgressBar'", ProgressBar.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
    target.picTitle = Utils.findRequiredViewAsType(source, R.id.picTitle, "field 'picTitle'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.picCount, "field 'picCount'", TextView.class);
    target.picContent = Utils.findRequiredViewAsType(source, R.id.picContent, "field 'picContent'", TextView.class);
    // Views that are both a field and a click target are found once untyped and then cast, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.picDetailLike, "field 'picDetailLike' and method 'onClick'");
    target.picDetailLike = Utils.castView(view, R.id.picDetailLike, "field 'picDetailLike'", ImageView.class);
    picDetailLikeView = view;
    // Every listener forwards to the same onClick, which has to tell the views apart by the id of
    // the view it receives; debouncing ignores clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    commentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, download, comment-edit, share, cancel and black views are click targets only, so
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.picDetailBack, "method 'onClick'");
    picDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picDetailDown, "method 'onClick'");
    picDetailDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "method 'onClick'");
    commentEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentShare, "method 'onClick'");
    commentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picViewPager = null;
    target.picProgressBar = null;
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mContentLayout = null;
    target.picTitle = null;
    target.picCount = null;
    target.picContent = null;
    target.picDetailLike = null;
    target.shareLayout = null;
    target.commentNum = null;

    // Removing each listener means the views no longer reach the activity through the anonymous
    // listener classes.
    picDetailLikeView.setOnClickListener(null);
    picDetailLikeView = null;
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    picDetailBackView.setOnClickListener(null);
    picDetailBackView = null;
    picDetailDownView.setOnClickListener(null);
    picDetailDownView = null;
    commentEditLayoutView.setOnClickListener(null);
    commentEditLayoutView = null;
    commentShareView.setOnClickListener(null);
    commentShareView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
  }
}
