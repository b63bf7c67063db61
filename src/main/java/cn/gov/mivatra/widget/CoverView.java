/*
 * A full-size overlay that fills one polygon with a fixed colour and keeps the id of the news item
 * the area belongs to. The path is built once in the constructor, and the points are used as this
 * view's own coordinates.
 */
package cn.gov.mivatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 版面图上的热区：按多边形顶点（版面图坐标）填充一块高亮色，记着对应新闻的 id。
 * 平时透明度为 0，按下时由调用方调高透明度显示选中。
 */
public class CoverView extends View {

    private final List<PointF> ps;
    private final String newsId;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CoverView(Context context, List<PointF> ps, String newsId) {
        super(context);
        this.ps = ps;
        this.newsId = newsId;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF1E88E5);
        // A null or empty list leaves the path empty, so nothing is drawn. close joins the last
        // point back to the first.
        if (ps != null && !ps.isEmpty()) {
            mPath.moveTo(ps.get(0).x, ps.get(0).y);
            for (int i = 1; i < ps.size(); i++) {
                mPath.lineTo(ps.get(i).x, ps.get(i).y);
            }
            mPath.close();
        }
        // The int argument picks the overload below, so the view is attached but its fill is fully
        // transparent.
        setAlpha(0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 透明度取 0~255（调用方传 0 或 80）。
     */
    public void setAlpha(int alpha) {
        // This overloads View.setAlpha(float) rather than overriding it: it changes the paint's
        // alpha, not the view's. Values are clamped, so 300 becomes 255.
        mPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        invalidate();
    }

    public String getNewsId() {
        return newsId;
    }

    public List<PointF> getPs() {
        // Returns the same list the constructor received.
        return ps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
