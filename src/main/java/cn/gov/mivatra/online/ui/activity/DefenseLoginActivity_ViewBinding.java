/*
 * Connects a DefenseLoginActivity to its layout. The constructor looks up four views into the
 * activity's fields. It also sends clicks from seven views (the login button, back,
 * forgot-password, the register link and three social-login icons) to the activity's single
 * onViewClicked method, which must tell them apart by view id. Each clicked view is kept in its
 * own private field so that unbind can detach its listener later. unbind may run only once; after
 * it, the activity's bound fields are null.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DefenseLoginActivity target;

  private View view7f0901c5;

  private View view7f09015a;

  private View view7f09021d;

  private View view7f090008;

  private View view7f0903ce;

  private View view7f090150;

  private View view7f09038b;

  public DefenseLoginActivity_ViewBinding(DefenseLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the required lookups below cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  public DefenseLoginActivity_ViewBinding(final DefenseLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is not found under source or the view is not of
    // the given class; the quoted text only names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_contentview, "field 'layout'", LinearLayout.class);
    target.phoneNumET = Utils.findRequiredViewAsType(source, R.id.phoneNumET, "field 'phoneNumET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    // userLoginBtn is both a field and a click source, so the view is fetched once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.userLoginBtn, "field 'userLoginBtn' and method 'onViewClicked'");
    target.userLoginBtn = Utils.castView(view, R.id.userLoginBtn, "field 'userLoginBtn'", Button.class);
    view7f0901c5 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in the same burst, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views have no field in the activity; the reference stored here is the only one
    // unbind can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.defenseLoginBack, "method 'onViewClicked'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTV, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRegisterTV, "method 'onViewClicked'");
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWechatIV, "method 'onViewClicked'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginQQIV, "method 'onViewClicked'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginSinaIV, "method 'onViewClicked'");
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefenseLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.phoneNumET = null;
    target.passwordET = null;
    target.userLoginBtn = null;

    // The anonymous listeners capture the activity as target, so leaving them on the views would
    // keep the activity reachable from the view tree.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090008.setOnClickListener(null);
    view7f090008 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
  }
}
