/*
 * Connects TrainingActivity's view fields and click handling to the views of its layout, and can
 * undo that connection. The constructor looks up each view by id in the source view and stores it
 * in the activity's field. For the five clickable views it also keeps a reference and sets a
 * listener that forwards to the activity's onClick. unbind clears the fields and those listeners,
 * and may be called only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleProgressView;

public class TrainingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private TrainingActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewActionPre;

  private View viewActionPlay;

  private View viewActionNext;

  private View viewRlOver;

  private View viewIvOver;

  public TrainingActivity_ViewBinding(TrainingActivity target) {
    // Binding an activity without a source view searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrainingActivity_ViewBinding(final TrainingActivity target, View source) {
    this.target = target;

    View view;
    // Each of these views is required: a missing id or a wrong view type makes binding fail, with
    // the quoted field name in the message.
    target.trainToolbar = Utils.findRequiredViewAsType(source, R.id.trainToolbar, "field 'trainToolbar'", Toolbar.class);
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_action_pre, "field 'ivActionPre' and method 'onClick'");
    target.ivActionPre = Utils.castView(view, R.id.iv_action_pre, "field 'ivActionPre'", ImageView.class);
    viewActionPre = view;
    // The listener passes the click on to onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_play, "field 'ivActionPlay' and method 'onClick'");
    target.ivActionPlay = Utils.castView(view, R.id.iv_action_play, "field 'ivActionPlay'", ImageView.class);
    viewActionPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_next, "field 'ivActionNext' and method 'onClick'");
    target.ivActionNext = Utils.castView(view, R.id.iv_action_next, "field 'ivActionNext'", ImageView.class);
    viewActionNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.cpbProgress = Utils.findRequiredViewAsType(source, R.id.cpb_progress, "field 'cpbProgress'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.rl_over, "field 'rlOver' and method 'onClick'");
    target.rlOver = Utils.castView(view, R.id.rl_over, "field 'rlOver'", RelativeLayout.class);
    viewRlOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_over has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_over, "method 'onClick'");
    viewIvOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingActivity target = this.target;
    // A second unbind throws here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainToolbar = null;
    target.vv_video = null;
    target.ivActionPre = null;
    target.ivActionPlay = null;
    target.ivActionNext = null;
    target.tvActionTitle = null;
    target.tvTimeDesc = null;
    target.cpbProgress = null;
    target.rlOver = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    viewActionPre.setOnClickListener(null);
    viewActionPre = null;
    viewActionPlay.setOnClickListener(null);
    viewActionPlay = null;
    viewActionNext.setOnClickListener(null);
    viewActionNext = null;
    viewRlOver.setOnClickListener(null);
    viewRlOver = null;
    viewIvOver.setOnClickListener(null);
    viewIvOver = null;
  }
}
