/*
 * Binds photoImg, editName and nextBtn, and routes clicks on photoImg and nextBtn to onViewClicked
 * through debouncing listeners. It keeps those two clickable views in fields so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class PhotoAndNameActivity_ViewBinding implements Unbinder {
  private PhotoAndNameActivity target;

  private View photoImgView;
  private View nextBtnView;

  @UiThread
  public PhotoAndNameActivity_ViewBinding(PhotoAndNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAndNameActivity_ViewBinding(final PhotoAndNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming the field and the method, if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.photoImg, "field 'photoImg' and method 'onViewClicked'");
    // Checks that the found view is a CircleImageView before assigning it.
    target.photoImg = Utils.castView(view, R.id.photoImg, "field 'photoImg'", CircleImageView.class);
    photoImgView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // The same onViewClicked handler serves both views and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAndNameActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.editName = null;
    target.nextBtn = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    photoImgView.setOnClickListener(null);
    photoImgView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
