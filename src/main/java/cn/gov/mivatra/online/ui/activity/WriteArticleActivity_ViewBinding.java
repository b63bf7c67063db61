/*
 * Wires WriteArticleActivity to its editor layout. It fills the toolbar, cover image, title field,
 * RichEditor and the two horizontal tool bars, and sends clicks on the cover image and on every
 * formatting and insert button to the activity's single onViewClicked. Each clicked view is kept
 * in its own field so unbind can remove the listener again and clear the activity's references.
 * The constructor must run after the activity's layout is set, and unbind may run only once.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.richeditor.RichEditor;

public class WriteArticleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private WriteArticleActivity target;

  /**
   * Each view_ field keeps a clicked view only so unbind can remove its listener; the activity has
   * no field for most of these views.
   */
  private View view_topCoverImg;

  private View view_actionTxtSize;

  private View view_actionTxtStyle;

  private View view_actionTxtColorGray;

  private View view_actionTxtBold;

  private View view_actionTxtUnderline;

  private View view_actionTxtItalic;

  private View view_actionTxtColorGreen;

  private View view_actionTxtColorOrange;

  private View view_actionTxtColorBlue;

  private View view_actionTxtColorRed;

  private View view_actionTxtColorBlack;

  private View view_actionInsertImage;

  private View view_actionInsertVideo;

  private View view_actionBlockQuote;

  private View view_actionTxtLeft;

  private View view_actionTxtCenter;

  private View view_actionTxtRight;

  private View view_actionInsertLink;

  private View view_actionInsertBullets;

  private View view_actionInsertNumbers;

  public WriteArticleActivity_ViewBinding(WriteArticleActivity target) {
    // The decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WriteArticleActivity_ViewBinding(final WriteArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, naming the field or
    // method in its description, so a layout edit that drops an id fails here at once.
    target.writeArticalToolbar = Utils.findRequiredViewAsType(source, R.id.writeArticalToolbar, "field 'writeArticalToolbar'", Toolbar.class);
    // topCoverImg and actionTxtSize are needed both as fields and as click sources. The view is
    // found once, cast to its field type, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.topCoverImg, "field 'topCoverImg' and method 'onViewClicked'");
    target.topCoverImg = Utils.castView(view, R.id.topCoverImg, "field 'topCoverImg'", ImageView.class);
    view_topCoverImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view and can tell the cover image from the tool
        // buttons only by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtSize, "field 'actionTxtSize' and method 'onViewClicked'");
    // castView throws if the view at this id is not an ImageButton.
    target.actionTxtSize = Utils.castView(view, R.id.actionTxtSize, "field 'actionTxtSize'", ImageButton.class);
    view_actionTxtSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, the RichEditor and both scroll bars are plain fields with no click handling.
    target.writeArticleTitle = Utils.findRequiredViewAsType(source, R.id.writeArticleTitle, "field 'writeArticleTitle'", EditText.class);
    // The layout must use the app's own RichEditor class at this id, or the type check fails.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    target.styleLayout = Utils.findRequiredViewAsType(source, R.id.styleLayout, "field 'styleLayout'", HorizontalScrollView.class);
    target.txtStyleLayout = Utils.findRequiredViewAsType(source, R.id.txtStyleLayout, "field 'txtStyleLayout'", HorizontalScrollView.class);
    // actionTxtStyle has no field on the activity; like every button from here on, only its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.actionTxtStyle, "method 'onViewClicked'");
    view_actionTxtStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text colour buttons (gray, green, orange, blue, red and black) are bound one by one and
    // all share the same handler.
    view = Utils.findRequiredView(source, R.id.actionTxtColorGray, "method 'onViewClicked'");
    view_actionTxtColorGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bold, underline and italic also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.actionTxtBold, "method 'onViewClicked'");
    view_actionTxtBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtUnderline, "method 'onViewClicked'");
    view_actionTxtUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtItalic, "method 'onViewClicked'");
    view_actionTxtItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtColorGreen, "method 'onViewClicked'");
    view_actionTxtColorGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtColorOrange, "method 'onViewClicked'");
    view_actionTxtColorOrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtColorBlue, "method 'onViewClicked'");
    view_actionTxtColorBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtColorRed, "method 'onViewClicked'");
    view_actionTxtColorRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtColorBlack, "method 'onViewClicked'");
    view_actionTxtColorBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Inserting an image or a video is handled by the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.actionInsertImage, "method 'onViewClicked'");
    view_actionInsertImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionInsertVideo, "method 'onViewClicked'");
    view_actionInsertVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Block quote, the three alignment buttons, link, bullet list and numbered list end the
    // sequence. Binding order does not matter, since each view gets its own listener.
    view = Utils.findRequiredView(source, R.id.actionBlockQuote, "method 'onViewClicked'");
    view_actionBlockQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtLeft, "method 'onViewClicked'");
    view_actionTxtLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtCenter, "method 'onViewClicked'");
    view_actionTxtCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTxtRight, "method 'onViewClicked'");
    view_actionTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionInsertLink, "method 'onViewClicked'");
    view_actionInsertLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionInsertBullets, "method 'onViewClicked'");
    view_actionInsertBullets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionInsertNumbers, "method 'onViewClicked'");
    view_actionInsertNumbers = view;
    // Like every listener here, the debouncing listener ignores a click that follows another
    // before the main thread has run again, so a double tap triggers the tool once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteArticleActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven view fields set in the constructor are cleared on the activity.
    target.writeArticalToolbar = null;
    target.topCoverImg = null;
    target.actionTxtSize = null;
    target.writeArticleTitle = null;
    target.richEditor = null;
    target.styleLayout = null;
    target.txtStyleLayout = null;

    // Each of the 21 kept views loses its listener and then its reference, so the views and the
    // activity no longer refer to each other.
    view_topCoverImg.setOnClickListener(null);
    view_topCoverImg = null;
    view_actionTxtSize.setOnClickListener(null);
    view_actionTxtSize = null;
    view_actionTxtStyle.setOnClickListener(null);
    view_actionTxtStyle = null;
    view_actionTxtColorGray.setOnClickListener(null);
    view_actionTxtColorGray = null;
    view_actionTxtBold.setOnClickListener(null);
    view_actionTxtBold = null;
    view_actionTxtUnderline.setOnClickListener(null);
    view_actionTxtUnderline = null;
    view_actionTxtItalic.setOnClickListener(null);
    view_actionTxtItalic = null;
    view_actionTxtColorGreen.setOnClickListener(null);
    view_actionTxtColorGreen = null;
    view_actionTxtColorOrange.setOnClickListener(null);
    view_actionTxtColorOrange = null;
    view_actionTxtColorBlue.setOnClickListener(null);
    view_actionTxtColorBlue = null;
    view_actionTxtColorRed.setOnClickListener(null);
    view_actionTxtColorRed = null;
    view_actionTxtColorBlack.setOnClickListener(null);
    view_actionTxtColorBlack = null;
    view_actionInsertImage.setOnClickListener(null);
    view_actionInsertImage = null;
    view_actionInsertVideo.setOnClickListener(null);
    view_actionInsertVideo = null;
    view_actionBlockQuote.setOnClickListener(null);
    view_actionBlockQuote = null;
    view_actionTxtLeft.setOnClickListener(null);
    view_actionTxtLeft = null;
    view_actionTxtCenter.setOnClickListener(null);
    view_actionTxtCenter = null;
    view_actionTxtRight.setOnClickListener(null);
    view_actionTxtRight = null;
    view_actionInsertLink.setOnClickListener(null);
    view_actionInsertLink = null;
    view_actionInsertBullets.setOnClickListener(null);
    view_actionInsertBullets = null;
    // The last pair clears the numbered-list button. Any button added to the constructor needs a
    // matching pair here.
    view_actionInsertNumbers.setOnClickListener(null);
    view_actionInsertNumbers = null;
  }
}
