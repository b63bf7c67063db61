/*
 * Connects ActionDetailActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each required view by id, assigns the activity fields, and
 * gives seven clickable views a debouncing listener that forwards to target.onClick. unbind
 * reverses this by clearing the fields and detaching the listeners. Binding must happen before the
 * activity uses any of these fields, and unbind can run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

public class ActionDetailActivity_ViewBinding implements Unbinder {
  private ActionDetailActivity target;

  /**
   * References to the clickable views are kept so that unbind can remove their listeners; back,
   * share, cancel and backdrop have no field in the activity.
   */
  private View ivCollectView;
  private View ivPreView;
  private View ivNextView;
  private View ivBackView;
  private View ivShareView;
  private View shareCancelView;
  private View shareBlackView;

  /**
   * Binds against the window's decor view, so setContentView must already have been called.
   */
  public ActionDetailActivity_ViewBinding(ActionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActionDetailActivity_ViewBinding(final ActionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.tvActionSum = Utils.findRequiredViewAsType(source, R.id.tv_action_sum, "field 'tvActionSum'", TextView.class);
    target.tvActionIndex = Utils.findRequiredViewAsType(source, R.id.tv_action_index, "field 'tvActionIndex'", TextView.class);
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", JCVideoPlayerStandard.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onClick'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // Back, share, cancel and backdrop are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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

  /**
   * Clears target first, so a second call fails with IllegalStateException, then nulls every bound
   * field and removes every listener.
   */
  @Override
  public void unbind() {
    ActionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionSum = null;
    target.tvActionIndex = null;
    target.vv_video = null;
    target.rvPics = null;
    target.tvActionTitle = null;
    target.tvSummary = null;
    target.iv_collect = null;
    target.ivPre = null;
    target.ivNext = null;
    target.shareLayout = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // hold the activity and would otherwise keep calling into it.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
  }
}
