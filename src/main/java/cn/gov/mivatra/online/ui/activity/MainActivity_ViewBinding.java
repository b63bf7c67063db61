/*
 * Wires MainActivity to its layout. It fills the bottom tab bar, cover, show icon and share panel
 * fields, and routes clicks on the cover, the show icon, the video, picture and article buttons,
 * and shareCancel and shareBlack to the one onClick method. A reference to each clicked view is
 * kept so unbind can remove its listener and clear the activity's fields.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view_rl_cover;

  private View view_rd_video;

  private View view_rd_pic;

  private View view_rd_article;

  private View view_iv_show;

  private View view_shareCancel;

  private View view_shareBlack;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root for every id lookup here.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottomTabLayout, "field 'bottomTabLayout'", CommonTabLayout.class);
    // rl_cover is both a field and a click source, so the view is found once, cast to
    // RelativeLayout for the field, and kept in view_rl_cover for unbind.
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rl_cover' and method 'onClick'");
    target.rl_cover = Utils.castView(view, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    view_rl_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_show follows the same field-plus-click pattern as rl_cover.
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'onClick'");
    target.iv_show = Utils.castView(view, R.id.iv_show, "field 'iv_show'", ImageView.class);
    view_iv_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // The three post-type buttons have no fields on the activity. Only their listeners are set,
    // and the views are kept so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.rd_video, "method 'onClick'");
    view_rd_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_pic, "method 'onClick'");
    view_rd_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_article, "method 'onClick'");
    view_rd_article = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shareCancel and shareBlack go to onClick like every other click here, so onClick tells them
    // apart only by view id.
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view_shareCancel = view;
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
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabLayout = null;
    target.rl_cover = null;
    target.iv_show = null;
    target.shareLayout = null;

    // Each kept view drops its listener so it no longer refers to the activity, and then the
    // reference itself is cleared.
    view_rl_cover.setOnClickListener(null);
    view_rl_cover = null;
    view_rd_video.setOnClickListener(null);
    view_rd_video = null;
    view_rd_pic.setOnClickListener(null);
    view_rd_pic = null;
    view_rd_article.setOnClickListener(null);
    view_rd_article = null;
    view_iv_show.setOnClickListener(null);
    view_iv_show = null;
    view_shareCancel.setOnClickListener(null);
    view_shareCancel = null;
    view_shareBlack.setOnClickListener(null);
    view_shareBlack = null;
  }
}
