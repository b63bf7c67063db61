/*
 * Wires PaperPageFragment's layout to its fields and handlers. Three TextViews are stored and
 * given debounced clicks that call shiftText, selectDate and selectPage. The two ViewPagers are
 * only looked up and stored. The required-view helpers fail when an id is missing or has the wrong
 * type, so the layout must contain all five views. unbind nulls the fragment's fields and detaches
 * the three listeners. It can run only once.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class PaperPageFragment_ViewBinding implements Unbinder {
  private PaperPageFragment target;

  /**
   * These three views are kept so that unbind can remove their click listeners.
   */
  private View btnTextOrPicView;
  private View pageTitleView;
  private View selectPageView;

  public PaperPageFragment_ViewBinding(final PaperPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_text_or_pic, "field 'btn_text_or_pic' and method 'shiftText'");
    target.btn_text_or_pic = Utils.castView(view, R.id.btn_text_or_pic, "field 'btn_text_or_pic'", TextView.class);
    btnTextOrPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shiftText();
      }
    });
    view = Utils.findRequiredView(source, R.id.pageTitle, "field 'pageTitle' and method 'selectDate'");
    target.pageTitle = Utils.castView(view, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    pageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    // selectPage names both a field and a method on the fragment, and both are wired here.
    view = Utils.findRequiredView(source, R.id.selectPage, "field 'selectPage' and method 'selectPage'");
    target.selectPage = Utils.castView(view, R.id.selectPage, "field 'selectPage'", TextView.class);
    selectPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPage();
      }
    });
    // The pagers get no listener here, so unbind only nulls their fields.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaperPageFragment target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_text_or_pic = null;
    target.pageTitle = null;
    target.selectPage = null;
    target.viewPager = null;
    target.vp_list = null;

    btnTextOrPicView.setOnClickListener(null);
    btnTextOrPicView = null;
    pageTitleView.setOnClickListener(null);
    pageTitleView = null;
    selectPageView.setOnClickListener(null);
    selectPageView = null;
  }
}
