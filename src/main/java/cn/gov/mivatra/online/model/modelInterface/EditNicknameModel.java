package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.EditNicknameModelImpl;

import java.util.HashMap;

/**
 * 设置昵称模块的Model层具体实现接口
 */

public interface EditNicknameModel {
    /**
     * 重置昵称
     * @param params            修改昵称提供的参数
     * @param reCallListener    回调接口
     */
    void resetName(HashMap<String,String> params, EditNicknameModelImpl.ReSetNameReCallListener reCallListener);
}
