/*
 * Connects the school picker's title, list and two school-type labels to its fields, and routes
 * clicks on those labels and the back button into onViewClicked. unbind clears the fields and
 * detaches all three listeners. The one-argument constructor looks up every view under the
 * window's decor view.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  private View universityTVView;

  private View middleTVView;

  private View backButtonView;

  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The same view serves as a field and as a click source. It is found once, then checked and
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.universityTV, "field 'universityTV' and method 'onViewClicked'");
    target.universityTV = Utils.castView(view, R.id.universityTV, "field 'universityTV'", TextView.class);
    universityTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the clicked view, and that method switches
        // on the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.middleTV, "field 'middleTV' and method 'onViewClicked'");
    target.middleTV = Utils.castView(view, R.id.middleTV, "field 'middleTV'", TextView.class);
    middleTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button is bound only for clicks, so it has no field in the activity and is kept
    // here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;
    target.universityTV = null;
    target.middleTV = null;

    universityTVView.setOnClickListener(null);
    universityTVView = null;
    middleTVView.setOnClickListener(null);
    middleTVView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
