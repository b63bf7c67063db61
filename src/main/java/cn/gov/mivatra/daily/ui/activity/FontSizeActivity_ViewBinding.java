/*
 * Binds FontSizeActivity's three labels and three selection marks from a root view. Clicks on the
 * back view and the three size rows go to fontSizeBack, fontSizeBig, fontSizeMiddle and
 * fontSizeSmall. The four click views are kept only for unbind, which detaches their listeners,
 * clears the six view fields and can run only once.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  private View view2131296813;

  private View view2131296810;

  private View view2131296811;

  private View view2131296812;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, when its id is missing from the layout
    // or the view has another type, so the layout and these types must change together.
    target.mTv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'mTv0'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mIv0 = Utils.findRequiredViewAsType(source, R.id.select0, "field 'mIv0'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.select1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.select2, "field 'mIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fontSizeBack, "method 'fontSizeBack'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeBack();
      }
    });
    // fontSize0 goes to fontSizeBig, which saves 26; fontSize1 goes to fontSizeMiddle, which saves
    // 19; fontSize2 goes to fontSizeSmall, which saves 16.
    view = Utils.findRequiredView(source, R.id.fontSize0, "method 'fontSizeBig'");
    view2131296810 = view;
    // Debouncing ignores a tap that follows right after another, so a quick double tap saves the
    // size once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSize1, "method 'fontSizeMiddle'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeMiddle();
      }
    });
    view = Utils.findRequiredView(source, R.id.fontSize2, "method 'fontSizeSmall'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSizeSmall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so its fields can still be cleared after this.target is set to
    // null, which is what makes a second call throw.
    FontSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv0 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mIv0 = null;
    target.mIv1 = null;
    target.mIv2 = null;

    // Each listener is removed before its reference is dropped, because the view cannot be reached
    // again once the field is null.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
