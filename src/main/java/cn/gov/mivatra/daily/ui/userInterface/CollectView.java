/*
 * Callbacks for when collecting finishes, and a failure variant that carries a message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface CollectView {
    void collectFinish();

    void collectFailMsg(String msg);
}
