/*
 * Adds an item to the collection or removes it, using one model for each direction. collect picks
 * the model from its boolean flag and passes this object as the listener, and each model's success
 * or error callbacks are forwarded to a view of its own: collectView for adding,
 * collectSubstractView for removing.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.CollectAddModelImpl;
import cn.gov.mivatra.daily.model.impl.CollectSubtractModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CollectAddModel;
import cn.gov.mivatra.daily.model.modelInterface.CollectSubtractModel;
import cn.gov.mivatra.daily.presenter.CollectPresenter;
import cn.gov.mivatra.daily.ui.userInterface.CollectSubstractView;
import cn.gov.mivatra.daily.ui.userInterface.CollectView;

import java.util.HashMap;

/**
 * @file   CollectPresenterImpl.java
 */
public class CollectPresenterImpl implements CollectPresenter, CollectAddModelImpl.addCollectCallListener, CollectSubtractModelImpl.subtractCollectCallListener {
    private CollectView collectView;
    /**
     * Receives only the results of removals, while collectView receives those of additions; both
     * are set once in the constructor.
     */
    private CollectSubstractView collectSubstractView;
    private CollectAddModel collectAddModel;
    private CollectSubtractModel collectSubtractModel;

    public CollectPresenterImpl(CollectView collectView, CollectSubstractView collectSubstractView) {
        this.collectView = collectView;
        this.collectSubstractView = collectSubstractView;
        collectAddModel = new CollectAddModelImpl();
        collectSubtractModel = new CollectSubtractModelImpl();
    }


    @Override
    public void collect(HashMap<String, String> stringStringHashMap, boolean state) {
        // true means add and false means remove; the parameter map goes unchanged to whichever
        // model is chosen.
        if (state) {
            collectAddModel.addCollect(stringStringHashMap, this);
        } else {
            collectSubtractModel.subtractCollect(stringStringHashMap, this);
        }
    }

    @Override
    public void addCollectSuccess() {

        collectView.collectFinish();
    }

    @Override
    public void addCollectError(String errorMsg) {
        collectView.collectFailMsg(errorMsg);
    }

    @Override
    public void subtractCollectSuccess() {
        collectSubstractView.collectSubstractFinish();
    }

    @Override
    public void subtractCollectError(String errorMsg) {
        collectSubstractView.collectSubstractFailMsg(errorMsg);
    }
}
