/*
 * Binds the gallery pager and counter fields of PicNoContentActivity and wires the download button
 * to downPictureClick through a DebouncingOnClickListener. unbind clears those fields and the
 * listener, and may run only once.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.MyViewPager;

public class PicNoContentActivity_ViewBinding implements Unbinder {
  private PicNoContentActivity target;

  /**
   * Kept only so that unbind can detach the download button's listener.
   */
  private View pictureDownView;

  public PicNoContentActivity_ViewBinding(PicNoContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicNoContentActivity_ViewBinding(final PicNoContentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing under the source view or has the wrong type.
    target.pictureViewPager = Utils.findRequiredViewAsType(source, R.id.pictureViewPager, "field 'pictureViewPager'", MyViewPager.class);
    target.pictureCount = Utils.findRequiredViewAsType(source, R.id.pictureCount, "field 'pictureCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pictureDown, "method 'downPictureClick'");
    pictureDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downPictureClick();
      }
    });
  }

  @Override
  public void unbind() {
    PicNoContentActivity target = this.target;
    // A second call throws rather than touching the already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureViewPager = null;
    target.pictureCount = null;

    pictureDownView.setOnClickListener(null);
    pictureDownView = null;
  }
}
