/*
 * Connects ArticleDetailActivity to the views of its layout. It fills 23 view fields, including a
 * list of six support avatars, and routes taps on 14 views to the activity's single onViewClicked
 * method. A view that needs both a field and a click handler is looked up once and then cast,
 * while click-only views are found and kept just so their listeners can be removed later. unbind
 * reverses all of this: it drops the activity reference, nulls each field and detaches each
 * listener, and it may be called only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.ListViewForScrollView;
import cn.gov.mivatra.widget.jcplayer.JCVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ArticleDetailActivity target;

  /**
   * Each of the fourteen stored views below holds the view whose click listener was set in the
   * constructor, so that unbind can detach it. Nothing else in this class reads them.
   */
  private View view2131296904;

  private View view2131296417;

  private View view2131296553;

  private View view2131296643;

  private View view2131297199;

  private View view2131297271;

  private View view2131297386;

  private View view2131297384;

  private View view2131297385;

  private View view2131297373;

  private View view2131297371;

  private View view2131296664;

  private View view2131296679;

  private View view2131297374;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the root to search, so this constructor only works once the
    // activity's content view is in place. Before that point, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws with the quoted description if the id is absent from source.
    // A layout change that drops or retypes a view therefore fails here at bind time, rather than
    // later as a null field.
    target.articleDetailTitle = Utils.findRequiredViewAsType(source, R.id.articleDetailTitle, "field 'articleDetailTitle'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    target.defenseWebView = Utils.findRequiredViewAsType(source, R.id.defenseWebView, "field 'defenseWebView'", WebView.class);
    target.articleCommentCount = Utils.findRequiredViewAsType(source, R.id.articleCommentCount, "field 'articleCommentCount'", TextView.class);
    target.articleCommentLV = Utils.findRequiredViewAsType(source, R.id.articleCommentLV, "field 'articleCommentLV'", ListViewForScrollView.class);
    target.JCVideoLayout = Utils.findRequiredViewAsType(source, R.id.JCVideoLayout, "field 'JCVideoLayout'", RelativeLayout.class);
    target.theoryClassVideo = Utils.findRequiredViewAsType(source, R.id.theoryClassVideo, "field 'theoryClassVideo'", JCVideoPlayerStandard.class);
    // For a view that is both a field and a click target, the plain lookup comes first and
    // castView then checks its type. One view object then serves the field, the stored reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_support, "field 'ivSupport' and method 'onViewClicked'");
    target.ivSupport = Utils.castView(view, R.id.iv_support, "field 'ivSupport'", ImageView.class);
    view2131296904 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, which guards onViewClicked against double taps. All
    // fourteen listeners here behave this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the single handler can tell which control fired.
        // Every listener in this class calls this same method.
        target.onViewClicked(p0);
      }
    });
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.detailScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.detailScrollViewLayout, "field 'detailScrollViewLayout'", ScrollView.class);
    target.articleSource = Utils.findRequiredViewAsType(source, R.id.articleSource, "field 'articleSource'", TextView.class);
    target.articleAuthor = Utils.findRequiredViewAsType(source, R.id.articleAuthor, "field 'articleAuthor'", TextView.class);
    target.articleTime = Utils.findRequiredViewAsType(source, R.id.articleTime, "field 'articleTime'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", RelativeLayout.class);
    // The field name differs from the id here: the view with id seekBar is stored in mSeekView.
    target.mSeekView = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekView'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.audioPlay, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audioPlay, "field 'audioPlay'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    // The id collectIV binds to the field collectItem, and report1 below binds to reportBtn.
    // Renaming either side must keep this mapping intact.
    view = Utils.findRequiredView(source, R.id.collectIV, "field 'collectItem' and method 'onViewClicked'");
    target.collectItem = Utils.castView(view, R.id.collectIV, "field 'collectItem'", ImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.defenseCommentSend, "field 'defenseCommentSend' and method 'onViewClicked'");
    target.defenseCommentSend = Utils.castView(view, R.id.defenseCommentSend, "field 'defenseCommentSend'", TextView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report1, "field 'reportBtn' and method 'onViewClicked'");
    target.reportBtn = Utils.castView(view, R.id.report1, "field 'reportBtn'", ImageView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are click targets only. They get no field in the activity, and the
    // description names just the method, which is what an error message would show.
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share and cancel views below are all wired the same way. Only the handler can tell them
    // apart, using the view it receives.
    view = Utils.findRequiredView(source, R.id.share_article_wechat, "method 'onViewClicked'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_article_moments, "method 'onViewClicked'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_article_sina, "method 'onViewClicked'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onViewClicked'");
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onViewClicked'");
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailBackImg, "method 'onViewClicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadVideoImg, "method 'onViewClicked'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIV, "method 'onViewClicked'");
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six avatar views are gathered in order: support 1 to 5, then the more view, so index 5
    // of the list is the more view. All six must exist, or binding fails.
    target.iv_supports = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_support_1, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_2, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_3, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_4, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_5, "field 'iv_supports'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_support_more, "field 'iv_supports'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a repeated unbind throws at the
    // check instead of clearing twice.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field filled in the constructor is reset to null, including the avatar list, so the
    // activity no longer holds references to its views.
    target.articleDetailTitle = null;
    target.commentEditText = null;
    target.defenseWebView = null;
    target.articleCommentCount = null;
    target.articleCommentLV = null;
    target.JCVideoLayout = null;
    target.theoryClassVideo = null;
    target.ivSupport = null;
    target.tvSupport = null;
    target.detailScrollViewLayout = null;
    target.articleSource = null;
    target.articleAuthor = null;
    target.articleTime = null;
    target.shareLayout = null;
    target.audioLayout = null;
    target.mSeekView = null;
    target.audioPlay = null;
    target.playTime = null;
    target.totalTime = null;
    target.collectItem = null;
    target.defenseCommentSend = null;
    target.reportBtn = null;
    target.iv_supports = null;

    // Removing each listener matters because every listener captures the activity, and a view that
    // outlives unbind would otherwise keep the activity reachable. Each stored view is cleared
    // right after its listener, and the same fourteen views are covered as in the constructor.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
  }
}
