package cn.gov.mivatra.widget.flipview;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * 一次滑动只翻一页，松手后停在整页上。
 */
public class MySnap extends PagerSnapHelper {
}
