/*
 * Connects the views of the UserActivity layout to that activity's fields and click handler, and
 * later disconnects them. The constructor looks up each view by resource id under a root view and
 * stores it in the matching activity field. For the clickable views it also attaches a debouncing
 * listener that forwards to the activity's single onClick(View) method. Each clickable view is
 * kept in a field here so that unbind can remove its listener. Construction must come after the
 * activity's content view is set, and unbind works only once per instance.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

import com.flyco.tablayout.SlidingTabLayout;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private UserActivity target;

  /**
   * Each of these view fields holds one clickable view, kept only so unbind can detach its
   * listener without a second lookup.
   */
  private View view2131297826;

  private View view2131297825;

  private View view2131296980;

  private View view2131297794;

  private View view2131296942;

  private View view2131297795;

  private View view2131296988;

  private View view2131297452;

  private View view2131297426;

  private View view2131297414;

  private View view2131297418;

  private View view2131296937;

  /**
   * Searches the window's decor view, so the activity must already have its layout set; otherwise
   * every required lookup fails.
   */
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the error; renaming or removing any of these layout ids
    // breaks construction.
    target.userViewPager = Utils.findRequiredViewAsType(source, R.id.userViewPager, "field 'userViewPager'", ViewPager.class);
    target.svPhoto = Utils.findRequiredViewAsType(source, R.id.sv_photo, "field 'svPhoto'", CircleImageView.class);
    target.userBgImg = Utils.findRequiredViewAsType(source, R.id.userBgImg, "field 'userBgImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.genderImg, "field 'genderImg'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_article = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tv_article'", TextView.class);
    target.tv_care = Utils.findRequiredViewAsType(source, R.id.tv_care, "field 'tv_care'", TextView.class);
    target.ctClassCategory = Utils.findRequiredViewAsType(source, R.id.ct_class_category, "field 'ctClassCategory'", SlidingTabLayout.class);
    // For clickable views the lookup and the cast are separate, so the same View object is stored
    // both in the activity field and in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.tv_editBgImg, "field 'tv_editBgImg' and method 'onClick'");
    target.tv_editBgImg = Utils.castView(view, R.id.tv_editBgImg, "field 'tv_editBgImg'", TextView.class);
    view2131297826 = view;
    // The debouncing listener ignores clicks that arrive before the previous debounced click has
    // been handled on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same handler, so the activity's onClick must branch
        // on p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'iv_settings' and method 'onClick'");
    target.iv_settings = Utils.castView(view, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_care_nocare, "field 'tv_care_nocare' and method 'onClick'");
    target.tv_care_nocare = Utils.castView(view, R.id.tv_care_nocare, "field 'tv_care_nocare'", TextView.class);
    view2131297794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_nocare, "field 'iv_chat_nocare' and method 'onClick'");
    target.iv_chat_nocare = Utils.castView(view, R.id.iv_chat_nocare, "field 'iv_chat_nocare'", ImageView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_care, "field 'tv_chat_care' and method 'onClick'");
    target.tv_chat_care = Utils.castView(view, R.id.tv_chat_care, "field 'tv_chat_care'", TextView.class);
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_state_care, "field 'iv_state_care' and method 'onClick'");
    target.iv_state_care = Utils.castView(view, R.id.iv_state_care, "field 'iv_state_care'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only displayed; they get no listener and have no field here.
    target.tv_time_count = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tv_time_count'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_trends, "field 'rl_trends' and method 'onClick'");
    target.rl_trends = Utils.castView(view, R.id.rl_trends, "field 'rl_trends'", RelativeLayout.class);
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rl_fans' and method 'onClick'");
    target.rl_fans = Utils.castView(view, R.id.rl_fans, "field 'rl_fans'", RelativeLayout.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_article, "field 'rl_article' and method 'onClick'");
    target.rl_article = Utils.castView(view, R.id.rl_article, "field 'rl_article'", RelativeLayout.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care, "field 'rl_care' and method 'onClick'");
    target.rl_care = Utils.castView(view, R.id.rl_care, "field 'rl_care'", RelativeLayout.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back gets a listener but no activity field, so unbind removes its listener but has no
    // field to clear.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied and cleared before any field is touched, so a repeated unbind throws
    // instead of clearing twice.
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not use them.
    target.userViewPager = null;
    target.svPhoto = null;
    target.userBgImg = null;
    target.tvUserName = null;
    target.genderImg = null;
    target.tv_state = null;
    target.tv_fans = null;
    target.tv_article = null;
    target.tv_care = null;
    target.ctClassCategory = null;
    target.tv_editBgImg = null;
    target.tv_edit = null;
    target.iv_settings = null;
    target.tv_care_nocare = null;
    target.iv_chat_nocare = null;
    target.tv_chat_care = null;
    target.iv_state_care = null;
    target.tv_time_count = null;
    target.iv_grade = null;
    target.rl_trends = null;
    target.rl_fans = null;
    target.rl_article = null;
    target.rl_care = null;

    // Removing the listeners drops the anonymous listener objects that hold the activity, so the
    // views no longer reference it.
    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131297794.setOnClickListener(null);
    view2131297794 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
