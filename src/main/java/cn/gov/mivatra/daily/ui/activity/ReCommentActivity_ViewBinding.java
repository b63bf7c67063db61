/*
 * Connects ReCommentActivity to its layout. It looks up each required view in the source view,
 * assigns it to the activity's fields, and routes three clickable layouts to the activity's single
 * onClick through debouncing listeners. unbind reverses this: it clears the fields and listeners
 * so the activity and views are no longer referenced. Each binding instance can be unbound only
 * once.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ReCommentActivity_ViewBinding implements Unbinder {
    private ReCommentActivity target;

    private View textCommentGoodLayoutView;
    private View reCommentBackView;
    private View reCommentEditLayoutView;

    /**
     * With no source given, lookups start from the activity window's decor view.
     */
    public ReCommentActivity_ViewBinding(ReCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails if its id is absent from the layout. The description string
     * passed in names the field or method in that failure.
     */
    public ReCommentActivity_ViewBinding(final ReCommentActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reCommentRecycler, "field 'mRecyclerView'",
                XRecyclerView.class);
        target.noCommentText = Utils.findRequiredViewAsType(source, R.id.reDefaultText, "field 'noCommentText'",
                TextView.class);
        target.userNameStr = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameStr'", TextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'",
                TextView.class);
        target.zanCount = Utils.findRequiredViewAsType(source, R.id.zanCount, "field 'zanCount'", TextView.class);
        target.userStatus = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'userStatus'", ImageView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.textCommentGoodLayout, "method 'onClick'");
        textCommentGoodLayoutView = view;
        // DebouncingOnClickListener passes the click to doClick, and all three layouts call the
        // same onClick. The activity tells them apart with a switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reCommentBack, "method 'onClick'");
        reCommentBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reCommentEditLayout, "method 'onClick'");
        reCommentEditLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind() {
        ReCommentActivity target = this.target;
        // target is nulled on the first call, so a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.noCommentText = null;
        target.userNameStr = null;
        target.commentTime = null;
        target.commentContent = null;
        target.zanCount = null;
        target.userStatus = null;
        target.userAvatar = null;

        // Listeners are detached before the view references are dropped so the views stop calling
        // into the activity.
        textCommentGoodLayoutView.setOnClickListener(null);
        textCommentGoodLayoutView = null;
        reCommentBackView.setOnClickListener(null);
        reCommentBackView = null;
        reCommentEditLayoutView.setOnClickListener(null);
        reCommentEditLayoutView = null;
    }
}
