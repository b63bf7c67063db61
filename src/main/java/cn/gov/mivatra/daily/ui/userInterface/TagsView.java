/*
 * Holds one callback for when tag loading has finished.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface TagsView {
    /**
     * 标签加载完成，隐藏正在加载标签动画
     */
    void tagsLoadOK();

}
