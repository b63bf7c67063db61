/*
 * Adds a scrolling comment overlay and a send box to the standard player. Each comment passed to
 * addDanmaku becomes a TextView in its own layer. It is animated from the right edge until it is
 * off the left edge, then removed when its animation ends, and the running animators are kept so
 * they can all be cancelled. Text typed in the top bar, which only the fullscreen player shows,
 * goes to OnSendMsgListener and is not drawn here. Entering fullscreen copies both listeners to
 * the new fullscreen player and hands that player to OnFullScreenListener, because comments must
 * then be added to it.
 */
package cn.gov.mivatra.widget.jcplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带弹幕的直播播放器：画面上方一层从右向左飘过的弹幕；全屏时顶部有输入框，
 * 发送的文字交给 OnSendMsgListener（由调用方发出，再经 addDanmaku 显示）。
 */
public class BarrageJCPlayer extends JCVideoPlayerStandard {

    public interface OnSendMsgListener {
        void sendMsg(String message);
    }

    public interface OnFullScreenListener {
        void onFullScreen(BarrageJCPlayer player);
    }

    /**
     * Upper bound on comment rows; fewer are used when the layer is too short.
     */
    private static final int ROWS = 5;

    private FrameLayout danmakuLayer;
    private LinearLayout sendBar;
    private EditText sendEdit;
    /**
     * Animators of comments currently on screen; each one removes itself when it ends.
     */
    private final List<Animator> running = new ArrayList<>();
    /**
     * Set by danmakuViewDestroy; while it is true, addDanmaku drops every comment.
     */
    private boolean destroyed;
    /**
     * Counter cycled over the rows so that consecutive comments land on different rows.
     */
    private int nextRow;
    private OnSendMsgListener onSendMsgListener;
    private OnFullScreenListener onFullScreenListener;

    public BarrageJCPlayer(Context context) {
        this(context, null);
    }

    public BarrageJCPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layer is added at index 1, just above the texture container the base class put at
        // index 0 and below the cover and controls the standard player added earlier.
        danmakuLayer = new FrameLayout(context);
        // 画面之上、封面和控制条之下
        addView(danmakuLayer, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        sendBar = new LinearLayout(context);
        sendBar.setOrientation(LinearLayout.HORIZONTAL);
        sendEdit = new EditText(context);
        sendEdit.setHint("发个弹幕吧");
        sendEdit.setHintTextColor(0x99FFFFFF);
        sendEdit.setTextColor(0xFFFFFFFF);
        sendEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendEdit.setSingleLine(true);
        sendEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        sendEdit.setPadding(dp(8), 0, dp(8), 0);
        GradientDrawable editBg = new GradientDrawable();
        editBg.setColor(0x55000000);
        editBg.setCornerRadius(dp(16));
        sendEdit.setBackground(editBg);
        sendBar.addView(sendEdit, new LinearLayout.LayoutParams(dp(200), dp(32)));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(0xFFFFFFFF);
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        send.setPadding(dp(12), dp(6), dp(12), dp(6));
        sendBar.addView(send);
        // The send bar goes into the top bar after the back button and title; updateUI shows it
        // only in fullscreen.
        topContainer.addView(sendBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        sendEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // The keyboard's send key behaves like the button; other actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        updateUI();
    }

    private void send() {
        // Whitespace-only text is ignored and leaves the box untouched.
        String text = sendEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Clears the box and hides the keyboard; the text is not shown locally, because the caller
        // shows it via addDanmaku.
        sendEdit.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
        }
        if (onSendMsgListener != null) {
            onSendMsgListener.sendMsg(text);
        }
    }

    public void setOnSendMsgListener(OnSendMsgListener listener) {
        onSendMsgListener = listener;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        onFullScreenListener = listener;
    }

    @Override
    protected void onEnterFullscreen(JCVideoPlayer full) {
        // The fullscreen player is built by reflection from this player's own class, so it is
        // normally a BarrageJCPlayer. Its listeners are copied so that its send box reports to the
        // same caller, and the caller receives it so later comments can be routed there.
        if (full instanceof BarrageJCPlayer) {
            BarrageJCPlayer player = (BarrageJCPlayer) full;
            player.onSendMsgListener = onSendMsgListener;
            player.onFullScreenListener = onFullScreenListener;
            if (onFullScreenListener != null) {
                onFullScreenListener.onFullScreen(player);
            }
        }
    }

    /**
     * 是否是仍显示着的全屏播放器。
     */
    public boolean isFullScreen() {
        // Once fullscreen ends, the fullscreen player is removed from the window, so an old
        // reference to it returns false here.
        return screen == SCREEN_WINDOW_FULLSCREEN && getParent() != null;
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // Null while the superclass constructor calls updateUI, before this constructor has built
        // the bar.
        if (sendBar != null) {
            sendBar.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
        }
    }

    /**
     * 添加一条弹幕，自己发的带边框。
     */
    public void addDanmaku(Context context, String text, boolean isSelf) {
        // Empty text, or an overlay stopped by danmakuViewDestroy, adds nothing.
        if (destroyed || TextUtils.isEmpty(text)) {
            return;
        }
        // Makes the layer visible again, even after hideDanmu.
        danmakuLayer.setVisibility(VISIBLE);
        final TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setSingleLine(true);
        tv.setShadowLayer(2, 1, 1, 0xFF000000);
        if (isSelf) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), 0xFFFFD700);
            border.setCornerRadius(dp(4));
            tv.setBackground(border);
            tv.setPadding(dp(4), 0, dp(4), 0);
        }
        // Measured with no size limit to get the text's natural single-line width and height.
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int textWidth = tv.getMeasuredWidth();
        int lineHeight = tv.getMeasuredHeight() + dp(4);
        // Before the layer is laid out its size is 0, so the screen width and a five-row height
        // are used instead.
        int width = danmakuLayer.getWidth() > 0 ? danmakuLayer.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = danmakuLayer.getHeight() > 0 ? danmakuLayer.getHeight() : lineHeight * ROWS;
        // Number of rows that fit, clamped to the range 1 to ROWS. For example, a 300px height
        // with 60px lines gives 5 rows, and 130px gives 2.
        int rows = Math.max(1, Math.min(ROWS, height / Math.max(1, lineHeight)));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are taken in turn below a 48dp offset, the height of the standard top bar. With 2
        // rows of 60px, the margins go 48dp, 48dp+60, 48dp, and so on.
        lp.topMargin = (nextRow++ % rows) * lineHeight + dp(48);
        // Starts just past the right edge.
        tv.setTranslationX(width);
        danmakuLayer.addView(tv, lp);

        // Ends once the whole text has left past the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", width, -textWidth);
        // Moves at constant speed, with the duration set to distance over 150dp per second. For
        // example, a width of 1080px plus 200px of text at density 3 gives 1280*1000/450, about
        // 2844 ms.
        animator.setInterpolator(new LinearInterpolator());
        // 约每秒 150dp 的速度
        animator.setDuration((long) ((width + textWidth) * 1000f / dp(150)));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs on cancel, so clearDanmaku removes each view through here too.
                running.remove(animation);
                danmakuLayer.removeView(tv);
            }
        });
        running.add(animator);
        animator.start();
    }

    /**
     * 回到前台：重新允许并显示弹幕。
     */
    public void danmakuViewResume() {
        // Undoes danmakuViewDestroy; comments dropped in the meantime are not restored.
        destroyed = false;
        danmakuLayer.setVisibility(VISIBLE);
    }

    /**
     * 清掉屏幕上的弹幕（之后的 addDanmaku 仍会显示）。
     */
    public void hideDanmu() {
        clearDanmaku();
        danmakuLayer.setVisibility(GONE);
    }

    /**
     * 清掉弹幕并停止接收，直到 danmakuViewResume。
     */
    public void danmakuViewDestroy() {
        destroyed = true;
        clearDanmaku();
    }

    private void clearDanmaku() {
        // Iterates over a copy because each cancel triggers onAnimationEnd, which removes that
        // animator from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        danmakuLayer.removeAllViews();
    }
}
