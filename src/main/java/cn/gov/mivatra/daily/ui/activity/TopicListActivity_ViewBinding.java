/*
 * Connects TopicListActivity's view fields and its onClick handler to the layout. The constructor
 * finds each required view in the source view, casts it into the activity's field, and gives the
 * six clickable views a debounced listener that forwards to onClick. The clickable views are kept
 * in fields so unbind can detach their listeners, clear the activity's references and drop the
 * target. unbind works once; a second call throws. The one-argument constructor uses the window's
 * decor view as the source.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  /**
   * Each of these fields holds one clickable view so that its listener can be removed in unbind.
   */
  private View view2131297736;

  private View view2131296631;

  private View view2131296633;

  private View view2131296625;

  private View view2131297561;

  private View view2131297559;

  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that cannot be found, or that has the wrong type, makes the lookup throw; the
   * quoted text names the field or method in that error.
   */
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'progressBar'", ProgressBar.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitle'", TextView.class);
    target.singleTopicPic = Utils.findRequiredViewAsType(source, R.id.singleTopicPic, "field 'singleTopicPic'", SimpleDraweeView.class);
    target.singleTopicDes = Utils.findRequiredViewAsType(source, R.id.singleTopicDes, "field 'singleTopicDes'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // These three views are both fields and click targets, so each is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.commentBottomShare, "field 'commentBottomShare' and method 'onClick'");
    target.commentBottomShare = Utils.castView(view, R.id.commentBottomShare, "field 'commentBottomShare'", ImageView.class);
    view2131296631 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "field 'commentEditLayout' and method 'onClick'");
    target.commentEditLayout = Utils.castView(view, R.id.commentEditLayout, "field 'commentEditLayout'", RelativeLayout.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, share-cancel and share-background views only need the click handler, so the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.topicBack, "method 'onClick'");
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    // Clearing target first makes any later call fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.topicTitle = null;
    target.singleTopicPic = null;
    target.singleTopicDes = null;
    target.expandableListView = null;
    target.shareLayout = null;
    target.commentBottomShare = null;
    target.commentNum = null;
    target.commentEditLayout = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
