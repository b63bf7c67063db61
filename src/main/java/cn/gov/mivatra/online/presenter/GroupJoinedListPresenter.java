/*
 * Joined-group list request keyed by a bare uid string rather than a parameter map.
 */
package cn.gov.mivatra.online.presenter;

public interface GroupJoinedListPresenter {
    void GetJoinedListGroups(String uid);
}
