/*
 * Binds MissionActivity's views and clicks. The constructor looks up each required view under the
 * given root, stores it in the activity's fields, and routes clicks on five views to the
 * activity's onClick. unbind reverses all of this. Construction must follow setContentView,
 * because every lookup is required.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the activity only between construction and unbind, which clears target.
 */
public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; back and tv_upload_my_tran have
   * no activity field, so these are their only references.
   */
  private View view7f09061f;

  private View view7f0905f0;

  private View view7f09065d;

  private View view7f0900cc;

  private View view7f090670;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionActivity_ViewBinding(final MissionActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field or method when an id is
    // missing from the layout, so a layout change shows up at bind time.
    View view;
    target.tvTrainName = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'tvTrainName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tv_details' and method 'onClick'");
    target.tv_details = Utils.castView(view, R.id.tv_details, "field 'tv_details'", TextView.class);
    view7f09061f = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap runs onClick once; all five listeners call the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvPartIn = Utils.findRequiredViewAsType(source, R.id.tv_part_in, "field 'tvPartIn'", TextView.class);
    target.xvTrans = Utils.findRequiredViewAsType(source, R.id.xv_trans, "field 'xvTrans'", XRecyclerView.class);
    target.xvTranShows = Utils.findRequiredViewAsType(source, R.id.xv_tran_shows, "field 'xvTranShows'", ListViewForScrollView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_mission, "field 'tvAddMission' and method 'onClick'");
    target.tvAddMission = Utils.castView(view, R.id.tv_add_mission, "field 'tvAddMission'", TextView.class);
    view7f0905f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // back and tv_upload_my_tran are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_my_tran, "method 'onClick'");
    view7f090670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws, since target is cleared first. Nulling the fields and listeners keeps
   * the views from holding on to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrainName = null;
    target.tv_details = null;
    target.tvDays = null;
    target.tvTimeCount = null;
    target.tvPartIn = null;
    target.xvTrans = null;
    target.xvTranShows = null;
    target.ivCover = null;
    target.tvAddMission = null;
    target.tvStart = null;

    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090670.setOnClickListener(null);
    view7f090670 = null;
  }
}
