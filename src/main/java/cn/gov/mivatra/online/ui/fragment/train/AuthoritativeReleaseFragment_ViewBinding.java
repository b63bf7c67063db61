/*
 * Connects AuthoritativeReleaseFragment to its layout. The constructor looks up four required
 * views by id under the given root and stores each one, cast to its type, in the matching fragment
 * field: the list, the loading layout, the hint text and the hint layout. unbind sets all four
 * fields back to null, so the fragment stops referencing that view tree. unbind may run only once.
 */
package cn.gov.mivatra.online.ui.fragment.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class AuthoritativeReleaseFragment_ViewBinding implements Unbinder {
  private AuthoritativeReleaseFragment target;

  public AuthoritativeReleaseFragment_ViewBinding(AuthoritativeReleaseFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLoadingLayout = Utils.findRequiredViewAsType(source, R.id.refreshLoadingLayout, "field 'refreshLoadingLayout'", LinearLayout.class);
    target.refreshHint = Utils.findRequiredViewAsType(source, R.id.refreshHint, "field 'refreshHint'", TextView.class);
    target.refreshTextLayout = Utils.findRequiredViewAsType(source, R.id.refreshTextLayout, "field 'refreshTextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthoritativeReleaseFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLoadingLayout = null;
    target.refreshHint = null;
    target.refreshTextLayout = null;
  }
}
