/*
 * Response bean for NewsDataSource.setEvent, adding an event type string and an operator type
 * integer to BaseBean.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

public class EventBean extends BaseBean {

    private String event_type;
    /**
     * Stays 0 when never set.
     */
    private int operator_type;

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public int getOperator_type() {
        return operator_type;
    }

    public void setOperator_type(int operator_type) {
        this.operator_type = operator_type;
    }
}
