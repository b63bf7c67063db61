/*
 * Butter Knife binder for the fragment: the constructor finds the refresh layout and the list by
 * id in the inflated view and stores them in the fragment's fields, and unbind sets them back to
 * null. A missing view, or a view of the wrong type, makes the lookup fail when the binder is
 * constructed.
 */
package cn.gov.mivatra.daily.business.training.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class AuthoritativeReleaseNewFragment_ViewBinding implements Unbinder {
  private AuthoritativeReleaseNewFragment target;

  public AuthoritativeReleaseNewFragment_ViewBinding(AuthoritativeReleaseNewFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseNewFragment target = this.target;
    // unbind may run only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
