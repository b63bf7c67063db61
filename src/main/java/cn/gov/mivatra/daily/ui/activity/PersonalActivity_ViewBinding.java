/*
 * Connects a PersonalActivity to its profile layout by finding the views, storing five of them in
 * the activity's fields and attaching click listeners that call the activity's edit and navigation
 * methods. The one-argument constructor searches the window's decor view, so the activity's
 * content view must be set before binding. The private view fields keep each clickable view so
 * unbind can detach its listener. Unbind may run only once, and after it the activity's bound
 * fields are null.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View viewcceb;

  private View view1870;

  private View view51;

  private View view2084;

  private View viewb8;

  private View viewcde3;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Binding against the decor view means every id below must exist somewhere in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails when the id is missing, and the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'editIcon'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    viewcceb = view;
    // The debouncing listener drops a click that comes right after an earlier one, so a fast
    // double tap calls editIcon only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIcon();
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rePassword, "field 'rlRePassword' and method 'rePassword'");
    target.rlRePassword = Utils.castView(view, R.id.rl_rePassword, "field 'rlRePassword'", RelativeLayout.class);
    view1870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePassword();
      }
    });
    // The back, rename, gender and area rows get no field on the activity and are kept here only
    // so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rename, "method 'reName'");
    view2084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resetGender, "method 'resetGender'");
    viewb8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'resetArea'");
    viewcde3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetArea();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_userName = null;
    target.tv_gender = null;
    target.tv_area = null;
    target.rlRePassword = null;

    // Clearing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity does not keep it reachable.
    viewcceb.setOnClickListener(null);
    viewcceb = null;
    view1870.setOnClickListener(null);
    view1870 = null;
    view51.setOnClickListener(null);
    view51 = null;
    view2084.setOnClickListener(null);
    view2084 = null;
    viewb8.setOnClickListener(null);
    viewb8 = null;
    viewcde3.setOnClickListener(null);
    viewcde3 = null;
  }
}
