/*
 * Connects an ArticlePreviewActivity to its layout: the constructor finds the preview WebView and
 * the back and OK images in the given root, and sends clicks on both images to the activity's
 * onViewClicked, which tells them apart by the view passed in. unbind undoes every step and can
 * run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class ArticlePreviewActivity_ViewBinding implements Unbinder {
    private ArticlePreviewActivity target;

    /**
     * Kept only so unbind can detach the back image's click listener later.
     */
    private View view7f0900b8;
    private View view7f0900bc;

    public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target) {
        // With no root given, the window's decor view is searched, so the whole activity layout is
        // in scope.
        this(target, target.getWindow().getDecorView());
    }

    public ArticlePreviewActivity_ViewBinding(final ArticlePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.previewWebView = Utils.findRequiredViewAsType(source, R.id.previewWebView, "field 'previewWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.articleBackImg, "method 'onViewClicked'");
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.articleOkImg, "method 'onViewClicked'");
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticlePreviewActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewWebView = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
    }
}
