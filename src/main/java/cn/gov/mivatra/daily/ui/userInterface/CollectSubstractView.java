/*
 * Finish and failure-message callbacks for the collect-substract operation.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface CollectSubstractView {
    void collectSubstractFinish();

    void collectSubstractFailMsg(String msg);
}
