/*
 * Attaches the notice fragment's list field to the XRecyclerView with id xv_mymsg_notice inside a
 * given view, and detaches it again.
 */
package cn.gov.mivatra.online.ui.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    @UiThread
    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.xvMymsgNotice = Utils.findRequiredViewAsType(source, R.id.xv_mymsg_notice, "field 'xvMymsgNotice'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        // A second unbind throws rather than passing silently, because the first call clears the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xvMymsgNotice = null;
    }
}
