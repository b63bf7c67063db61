/*
 * Looks up LiveActivity's views, assigns seven of them to the activity's fields and attaches click
 * listeners to six views; unbind reverses all of it. Five of the clickable views share the
 * activity's onClick method, which has to tell them apart by view id, while rl_send calls
 * editMessage. iv_collect and rl_send are both stored in a field and given a listener, so each is
 * fetched once with findRequiredView and then cast to the field's type. A missing id or wrong view
 * type raises an exception whose text names the field or method involved.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.jcplayer.BarrageJCPlayer;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can detach its listener; the
   * constructor decides which view each one holds.
   */
  private View view7f0902b0;

  private View view7f0904a4;

  private View view7f0901cd;

  private View view7f0902d5;

  private View view7f090519;

  private View view7f090517;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The description names both uses of this view, so a lookup error covers the field and the
    // click binding together.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'bottom_collect' and method 'onClick'");
    target.bottom_collect = Utils.castView(view, R.id.iv_collect, "field 'bottom_collect'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.im_msg_listview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'im_msg_listview'", XRecyclerView.class);
    // Clicks on rl_send go to editMessage, which takes no view argument, rather than to onClick.
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'rl_send' and method 'editMessage'");
    target.rl_send = Utils.castView(view, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMessage();
      }
    });
    // jcVideoPlayer and live_player are two separate player views bound from different ids; only
    // the fields are set here, with no listeners.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoItemPic, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.live_player = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'live_player'", BarrageJCPlayer.class);
    view = Utils.findRequiredView(source, R.id.detailBack, "method 'onClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven fields and removes the six listeners, so the views no longer hold callbacks
   * into the activity. The target check makes a second call throw instead of running on nulls.
   */
  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.bottom_collect = null;
    target.shareLayout = null;
    target.im_msg_listview = null;
    target.rl_send = null;
    target.jcVideoPlayer = null;
    target.live_player = null;

    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
