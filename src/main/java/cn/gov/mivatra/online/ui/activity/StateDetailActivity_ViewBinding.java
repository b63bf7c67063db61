/*
 * Binds the state detail screen's views into the activity's fields and routes clicks on fifteen
 * views to its single onViewClicked(View) method. The constructor looks up each view by id inside
 * a root view, assigns it to the matching activity field and, for clickable views, also keeps it
 * in a view field here. Views that only take clicks are kept only here. unbind() reverses this by
 * clearing the activity fields and then removing every listener. So it must run once, after
 * binding, before the activity's views are discarded.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StateDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private StateDetailActivity target;

  /**
   * Each view-numbered field holds a view that got a click listener, so unbind() can later detach
   * that listener; nothing else reads these fields.
   */
  private View view2131297031;

  private View view2131296355;

  private View view2131296705;

  private View view2131296727;

  private View view2131296724;

  private View view2131296418;

  private View view2131296957;

  private View view2131296960;

  private View view2131296944;

  private View view2131296945;

  private View view2131297216;

  private View view2131297148;

  private View view2131297107;

  private View view2131297561;

  private View view2131297559;

  public StateDetailActivity_ViewBinding(StateDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public StateDetailActivity_ViewBinding(final StateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message includes the quoted description if the id is absent or
    // the view has another type. Since binding runs top to bottom, a failure partway leaves the
    // earlier fields already assigned.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    target.svVideo = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'svVideo'", SimpleDraweeView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.svUserIcon = Utils.findRequiredViewAsType(source, R.id.sv_user_icon, "field 'svUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    // The view is fetched untyped first and cast separately because it serves twice: as the typed
    // field and as the click source kept in view2131297031.
    view = Utils.findRequiredView(source, R.id.iv_care, "field 'ivCare' and method 'onViewClicked'");
    target.ivCare = Utils.castView(view, R.id.iv_care, "field 'ivCare'", ImageView.class);
    view2131297031 = view;
    // The debouncing listener filters rapid repeat clicks, then hands the clicked view to the
    // shared handler, which must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.lv_state_comment = Utils.findRequiredViewAsType(source, R.id.lv_state_comment, "field 'lv_state_comment'", ListViewForScrollView.class);
    target.rl_no_comment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rl_no_comment'", LinearLayout.class);
    // Same pattern as the follow button: the field gets the cast view and the raw view keeps the
    // listener for unbind.
    view = Utils.findRequiredView(source, R.id.rl_delete_cover, "field 'rl_delete_cover' and method 'onViewClicked'");
    target.rl_delete_cover = Utils.castView(view, R.id.rl_delete_cover, "field 'rl_delete_cover'", RelativeLayout.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSupport = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'ivSupport'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.detailScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.detailScrollViewLayout, "field 'detailScrollViewLayout'", ScrollView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_state_share, "field 'ivStateShare' and method 'onViewClicked'");
    target.ivStateShare = Utils.castView(view, R.id.iv_state_share, "field 'ivStateShare'", ImageView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_state_collect, "field 'ivStateCollect' and method 'onViewClicked'");
    target.ivStateCollect = Utils.castView(view, R.id.iv_state_collect, "field 'ivStateCollect'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is bound only as a field; it gets no listener here.
    target.topReLayout = Utils.findRequiredViewAsType(source, R.id.topReLayout, "field 'topReLayout'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'imgReport' and method 'onViewClicked'");
    target.imgReport = Utils.castView(view, R.id.imgReport, "field 'imgReport'", ImageView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onViewClicked'");
    target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get only a click listener and no activity field, so the view field here is their
    // only reference and the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and delete buttons both forward to onViewClicked like every other clickable, so any
    // difference in behaviour lives in that handler.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three share targets and the two share-sheet dismiss views follow the same listener-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onViewClicked'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_moments, "method 'onViewClicked'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onViewClicked'");
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onViewClicked'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Collects the five numbered support images and the "more" image into one list in this order,
    // dropping nulls. Each lookup is required, so a missing id throws before the list is built.
    target.iv_supports = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_support_1, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_support_2, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_support_3, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_support_4, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_support_5, "field 'iv_supports'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_support_more, "field 'iv_supports'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    StateDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even while the
    // clearing below runs.
    this.target = null;

    target.tvDescription = null;
    target.rvGallery = null;
    target.svVideo = null;
    target.rlVideo = null;
    target.svUserIcon = null;
    target.tvUserName = null;
    target.tvUserTime = null;
    target.ivCare = null;
    target.rlPerson = null;
    target.tvCommentCount = null;
    target.lv_state_comment = null;
    target.rl_no_comment = null;
    target.rl_delete_cover = null;
    target.ivSupport = null;
    target.etInput = null;
    target.tvCommit = null;
    target.tvSupport = null;
    target.detailScrollViewLayout = null;
    target.shareLayout = null;
    target.ivStateShare = null;
    target.ivStateCollect = null;
    target.topReLayout = null;
    target.imgReport = null;
    target.ll_support = null;
    // Dropping the list reference frees all six support images together.
    target.iv_supports = null;

    // Detaching listeners matters because each anonymous listener captures the activity; removing
    // them lets it be freed even if a view outlives the binding.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
