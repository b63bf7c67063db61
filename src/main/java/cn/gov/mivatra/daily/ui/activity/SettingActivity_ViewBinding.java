/*
 * Connects SettingActivity's annotated fields and click methods to the views of its layout, and
 * undoes that link. The constructor looks up each view by id, assigns the seven view fields on the
 * activity, and attaches a DebouncingOnClickListener to nine views, each calling the matching
 * activity method. The views that got listeners are kept here so unbind can remove them; unbind
 * clears the fields and those references and may run only once.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind fail.
   */
  private SettingActivity target;

  /**
   * Views holding a click listener, kept only so unbind can detach them; three of them are also
   * bound fields.
   */
  private View wifiPicSwitchView;
  private View nightSwitchView;
  private View settingBtnExitView;
  private View settingBackView;
  private View cleanCacheView;
  private View fontSizeLayoutView;
  private View pushLayoutView;
  private View feedbackLayoutView;
  private View checkUpdateView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    target.fontSizeText = Utils.findRequiredViewAsType(source, R.id.fontSize, "field 'fontSizeText'", TextView.class);
    // wifiPicSwitch is both a field and a click target, so the view is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.wifiPicSwitch, "field 'wifiPicSwitch' and method 'loadPicWifiOrNot'");
    target.wifiPicSwitch = Utils.castView(view, R.id.wifiPicSwitch, "field 'wifiPicSwitch'", ImageView.class);
    wifiPicSwitchView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPicWifiOrNot();
      }
    });
    // pushSwitch is bound as a field only; taps on the push row are taken by pushLayout further
    // down.
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.pushSwitch, "field 'pushSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nightSwitch, "field 'nightSwitch' and method 'openNight'");
    target.nightSwitch = Utils.castView(view, R.id.nightSwitch, "field 'nightSwitch'", ImageView.class);
    nightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNight();
      }
    });
    target.indexVersionStr = Utils.findRequiredViewAsType(source, R.id.indexVersionStr, "field 'indexVersionStr'", TextView.class);
    // The exit button is routed to onClick, the activity's logout method.
    view = Utils.findRequiredView(source, R.id.settingBtnExit, "field 'settingBtnExit' and method 'onClick'");
    target.settingBtnExit = Utils.castView(view, R.id.settingBtnExit, "field 'settingBtnExit'", TextView.class);
    settingBtnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // settingBack and the views below have no field; each is looked up only to hold its listener.
    view = Utils.findRequiredView(source, R.id.settingBack, "method 'settingBack'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSizeLayout, "method 'intoFontSizeChange'");
    fontSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoFontSizeChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.pushLayout, "method 'openOrClosePush'");
    pushLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrClosePush();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'intoFeedback'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'checkUpdateManual'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdateManual();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each listened view loses its listener and is
    // dropped.
    target.cache_size = null;
    target.fontSizeText = null;
    target.wifiPicSwitch = null;
    target.pushSwitch = null;
    target.nightSwitch = null;
    target.indexVersionStr = null;
    target.settingBtnExit = null;

    wifiPicSwitchView.setOnClickListener(null);
    wifiPicSwitchView = null;
    nightSwitchView.setOnClickListener(null);
    nightSwitchView = null;
    settingBtnExitView.setOnClickListener(null);
    settingBtnExitView = null;
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    fontSizeLayoutView.setOnClickListener(null);
    fontSizeLayoutView = null;
    pushLayoutView.setOnClickListener(null);
    pushLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
