/*
 * Receives the PaperImage list to load, or a load-failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.PaperImage;

import java.util.ArrayList;

public interface PaperView {
    void loadPaper(ArrayList<PaperImage> items);

    void showLoadFailMsg(String msg);
}
