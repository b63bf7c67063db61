/*
 * Asks MyMessagesModelImpl for a message count, passing the map plus a type string and an id
 * string, then relays the returned count and total, or an error message, to the view.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.MyMessagesModelImpl;
import cn.gov.mivatra.online.model.modelInterface.MyMessagesModel;
import cn.gov.mivatra.online.presenter.MyMessagesPresenter;
import cn.gov.mivatra.online.ui.view.MyMessagesView;

import java.util.HashMap;

public class MyMessagesPresenterImpl implements MyMessagesPresenter, MyMessagesModelImpl.OnMyMessageCountListener{

    private MyMessagesView view;
    private MyMessagesModel model;

    public MyMessagesPresenterImpl(MyMessagesView view) {
        this.view = view;
        model = new MyMessagesModelImpl();
    }

    @Override
    public void getMyMessagesCount(HashMap<String, String> map , String type,String id) {
        // type and id go to the model as separate arguments rather than inside the map.
        model.getCount(map, type,id, this);
    }

    @Override
    public void gotCount(int count ,int total) {
        // Both numbers are passed through in the same order they arrive.
        view.gotCount(count,total);
    }

    @Override
    public void gotCountFail(String msg) {
        view.gotCountFail(msg);
    }
}
