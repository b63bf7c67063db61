/*
 * ButterKnife binder for PublishActivity: the constructor fills each @BindView field by view id
 * and sends clicks on the close and publish views to the activity's onClick. unbind reverses this
 * by removing the listeners and nulling every reference.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View ivCloseView;

  private View tvPublishView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // The one-argument form looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // a layout change breaks binding at startup.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.etPublish = Utils.findRequiredViewAsType(source, R.id.et_publish, "field 'etPublish'", EditText.class);
    target.ll_complete_toast =Utils.findRequiredViewAsType(source, R.id.ll_complete_toast,"field 'll_complete_toast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that come too soon after another, which keeps a
    // double tap on publish from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPics = null;
    target.flVideo = null;
    target.image = null;
    target.player = null;
    target.tvPageTitle = null;
    target.etPublish = null;
    target.ll_complete_toast=null;
    // Listeners are detached before their views are released, so the activity is no longer
    // reachable from the views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
