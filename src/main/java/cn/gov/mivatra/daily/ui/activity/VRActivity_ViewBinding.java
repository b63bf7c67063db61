/*
 * Connects a VRActivity's view fields to views found by id in its layout and routes clicks on six
 * of those views to the activity's single onClick(View) handler. The constructor looks up each
 * view and casts it to the field's declared type. It keeps the six clickable views in source1 to
 * source6 so that unbind can later detach their listeners. unbind reverses the binding: it clears
 * the target's view fields and listeners, and it may run only once, after which the binding holds
 * no reference to the activity or its views.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;

public class VRActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private VRActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners: source1 is the back
     * image, source2 the comment count, source3 collect, source4 praise, source5 detail back and
     * source6 the comment edit layout.
     */
    private View source1;
    private View source2;
    private View source3;
    private View source4;
    private View source5;
    private View source6;

    /**
     * Binds against the window's decor view, so each id below is searched in the activity's whole
     * view tree; the content view must already be set, or the required lookups throw.
     */
    public VRActivity_ViewBinding(VRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view has a different
     * type; the quoted string only names the field or method in that error.
     */
    public VRActivity_ViewBinding(final VRActivity target, View source) {
        this.target = target;

        target.rlParent = Utils.findRequiredViewAsType(source, R.id.activity_rlParent, "field 'rlParent'",
                RelativeLayout.class);
        target.imgBuffer = Utils.findRequiredViewAsType(source, R.id.activity_imgBuffer, "field 'imgBuffer'",
                ImageView.class);
        target.rlPlayView = Utils.findRequiredViewAsType(source, R.id.activity_rlPlayView, "field 'rlPlayView'",
                RelativeLayout.class);
        // imgBack is both a field and a click target, so it is first found as a plain View and
        // stored in source1 for unbind, then cast for the field.
        View view = source1 = Utils.findRequiredView(source, R.id.activity_imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.activity_imgBack,
                "field 'imgBack'", ImageView.class);
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onClick once; the activity tells the sources
        // apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.activity_rlToolbar, "field 'rlToolbar'",
                RelativeLayout.class);
        target.vrBottomLayout = Utils.findRequiredViewAsType(source, R.id.vrBottomLayout, "field 'vrBottomLayout'",
                RelativeLayout.class);
        target.vrProgressBar = Utils.findRequiredViewAsType(source, R.id.vrProgressBar, "field 'vrProgressBar'",
                ProgressBar.class);
        target.vrTitle = Utils.findRequiredViewAsType(source, R.id.vrTitle, "field 'vrTitle'",
                TextView.class);
        target.vrTime = Utils.findRequiredViewAsType(source, R.id.vrTime, "field 'vrTime'",
                TextView.class);
        target.vrAuthor = Utils.findRequiredViewAsType(source, R.id.vrAuthor, "field 'vrAuthor'",
                TextView.class);
        target.vrWebView = Utils.findRequiredViewAsType(source, R.id.vrWebView, "field 'vrWebView'",
                WebView.class);
        View view1 = source2 = Utils.findRequiredView(source, R.id.vrCommentNum, "field 'vrCommentNum' and method 'onClick'");
        target.vrCommentNum = Utils.castView(view1, R.id.vrCommentNum,
                "field 'vrCommentNum'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vrRecommendListView = Utils.findRequiredViewAsType(source, R.id.vrRecommendList, "field 'vrRecommendListView'",
                ListViewForScrollView.class);
        target.vrCommentListView = Utils.findRequiredViewAsType(source, R.id.vrCommentList, "field 'vrCommentListView'",
                ListViewForScrollView.class);
        target.vrScrollView = Utils.findRequiredViewAsType(source, R.id.vrScrollView, "field 'vrScrollView'",
                ScrollView.class);
        target.vrRecommendText = Utils.findRequiredViewAsType(source, R.id.vrRecommendText, "field 'vrRecommendText'",
                TextView.class);
        View view2 = source3 = Utils.findRequiredView(source, R.id.vrCollect, "field 'vrCollect' and method 'onClick'");
        target.vrCollect = Utils.castView(view2, R.id.vrCollect,
                "field 'vrCollect'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = source4 = Utils.findRequiredView(source, R.id.vrArticlePraise, "field 'vrArticlePraise' and method 'onClick'");
        target.vrArticlePraise = Utils.castView(view3, R.id.vrArticlePraise,
                "field 'vrArticlePraise'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vrArticlePraiseCount = Utils.findRequiredViewAsType(source, R.id.vrArticlePraiseCount, "field 'vrArticlePraiseCount'",
                TextView.class);
        // vrDetailBack and vrCommentEditLayout have no field; they are looked up only to attach
        // the click handler, so source5 and source6 are the only references to them.
        View view4 = source5 = Utils.findRequiredView(source, R.id.vrDetailBack, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = source6 = Utils.findRequiredView(source, R.id.vrCommentEditLayout, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VRActivity target = this.target;
        // The first call nulls target, so a repeated call fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view references, so activity code must not use these
        // fields once unbind has run.
        target.rlParent = null;
        target.imgBuffer = null;
        target.rlPlayView = null;
        target.imgBack = null;
        target.rlToolbar = null;
        target.vrBottomLayout = null;
        target.vrProgressBar = null;
        target.vrTitle = null;
        target.vrTime = null;
        target.vrAuthor = null;
        target.vrWebView = null;
        target.vrCommentNum = null;
        target.vrRecommendListView = null;
        target.vrCommentListView = null;
        target.vrScrollView = null;
        target.vrRecommendText = null;
        target.vrCollect = null;
        target.vrArticlePraise = null;
        target.vrArticlePraiseCount = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        source1.setOnClickListener(null);
        source1 = null;
        source2.setOnClickListener(null);
        source2 = null;
        source3.setOnClickListener(null);
        source3 = null;
        source4.setOnClickListener(null);
        source4 = null;
        source5.setOnClickListener(null);
        source5 = null;
        source6.setOnClickListener(null);
        source6 = null;
    }
}
