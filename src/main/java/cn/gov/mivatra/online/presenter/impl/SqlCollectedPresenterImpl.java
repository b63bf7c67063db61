/*
 * Fetches a SqlCollectedBean through SqlCollectedModelImpl and hands either the bean or an error
 * message to the view, whose callbacks share the listener's method names.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.SqlCollectedBean;
import cn.gov.mivatra.online.model.impl.SqlCollectedModelImpl;
import cn.gov.mivatra.online.model.modelInterface.SqlCollectedModel;
import cn.gov.mivatra.online.presenter.SqlCollectedPresenter;
import cn.gov.mivatra.online.ui.view.SqlCollectedView;

import java.util.HashMap;

public class SqlCollectedPresenterImpl implements SqlCollectedPresenter ,
        SqlCollectedModelImpl.OnSqlCollectedListener {

    private SqlCollectedView view;
    private SqlCollectedModel model;

    public  SqlCollectedPresenterImpl(SqlCollectedView view){
        this.view = view;
        model = new SqlCollectedModelImpl();
    }

    @Override
    public void get(HashMap<String, String> map) {
        // This presenter is the listener, so the answer returns through onSqlCollectedGet or
        // onSqlCollectedNotget.
        model.get(map, this);
    }

    @Override
    public void onSqlCollectedGet(SqlCollectedBean bean) {
        // The bean is forwarded as received, with no checks.
        view.onSqlCollectedGet(bean);
    }

    @Override
    public void onSqlCollectedNotget(String msg) {
        view.onSqlCollectedNotget(msg);
    }
}
