/*
 * Connects a DefenseRegisterActivity to its layout. The constructor fills five view fields and
 * sends clicks from seven views to the activity's onViewClicked, whose switch on view id picks the
 * action. defenseGetCode is the one view that is both a field and a click source. Each click view
 * is kept in a private field so that unbind can remove its listener and drop the reference. unbind
 * may run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class DefenseRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private DefenseRegisterActivity target;

  private View view7f09021f;

  private View view7f090221;

  private View view7f0903cf;

  private View view7f090150;

  private View view7f09038b;

  private View view7f090008;

  private View view7f090269;

  public DefenseRegisterActivity_ViewBinding(DefenseRegisterActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DefenseRegisterActivity_ViewBinding(final DefenseRegisterActivity target, View source) {
    this.target = target;

    View view;
    // registerToolbar is bound only as a field; no click handling is attached to it here.
    target.registerToolbar = Utils.findRequiredViewAsType(source, R.id.registerToolbar, "field 'registerToolbar'", Toolbar.class);
    target.defensePhoneNumber = Utils.findRequiredViewAsType(source, R.id.defensePhoneNumber, "field 'defensePhoneNumber'", EditText.class);
    target.defenseCode = Utils.findRequiredViewAsType(source, R.id.defenseCode, "field 'defenseCode'", EditText.class);
    // Looked up once and used for both the field cast and the listener, so both share the same
    // view instance.
    view = Utils.findRequiredView(source, R.id.defenseGetCode, "field 'defenseGetCode' and method 'onViewClicked'");
    target.defenseGetCode = Utils.castView(view, R.id.defenseGetCode, "field 'defenseGetCode'", TextView.class);
    view7f09021f = view;
    // Clicks pass through the debouncing listener, so a quick second tap on send-code cannot start
    // a second countdown and request before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defensePassword = Utils.findRequiredViewAsType(source, R.id.defensePassword, "field 'defensePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.defenseRegister, "method 'onViewClicked'");
    view7f090221 = view;
    // The same debouncing keeps one double tap on the register button from sending register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // unbind clears each private field that is set here, so every view stored below has its
    // listener removed.
    view = Utils.findRequiredView(source, R.id.qqRegister, "method 'onViewClicked'");
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatRegister, "method 'onViewClicked'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sinaRegister, "method 'onViewClicked'");
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toLogin, "method 'onViewClicked'");
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefenseRegisterActivity target = this.target;
    // Throws on a second call; target is nulled first so that this check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's five view fields are null, so none of its methods that touch them
    // may run after unbind.
    target.registerToolbar = null;
    target.defensePhoneNumber = null;
    target.defenseCode = null;
    target.defenseGetCode = null;
    target.defensePassword = null;

    // Removing the listeners drops their hold on the activity, which they capture as target.
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f090008.setOnClickListener(null);
    view7f090008 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
