/*
 * Keeps a map of UserBean objects keyed by id in a serialized file named users.data under the
 * FileCache directory. The single instance makes sure the file exists. Each lookup and each add
 * reads the whole map back from disk. An add then writes the whole map out again, so the file, not
 * the static field, holds the real state.
 */
package cn.gov.mivatra.utils;

import cn.gov.mivatra.online.bean.UserBean;

import java.io.File;
import java.util.HashMap;

/**
 * 取缓存中的用户信息用的
 *
 */
public class UserInfoUtils {

    private static HashMap<String, UserBean> userBeanList;
    private static File usersFile;
    private static UserInfoUtils userInfoUtils;
    /**
     * Evaluated once, when the class loads, so a later change of the cache path is not seen.
     */
    private static String path = FileCache.getCachePath();

    public static UserInfoUtils getInstance() {
        if (userInfoUtils == null) {
            userInfoUtils = new UserInfoUtils();
        }
        return userInfoUtils;
    }

    private UserInfoUtils() {

        // An empty file is created here so that later reads always have a path to open.
        usersFile = new File(path, "users.data");
        if(!usersFile.exists()){
            try {
                usersFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public UserBean getUserInfo(String id) {

        userBeanList = (HashMap<String, UserBean>) FileUtils.unserializeObject(usersFile.getPath());
        // A missing or unreadable map is reported the same way as an unknown id.
        if (userBeanList == null) {
            return null;
        }

        // Each key is compared with id.equals, so a null id throws once the map has any entry.
        for (String key : userBeanList.keySet()) {

            if (id.equals(key)) {
                return userBeanList.get(key);
            }
        }

        return null;
    }

    public void addUser(UserBean userBean) {
        userBeanList = (HashMap<String, UserBean>) FileUtils.unserializeObject(usersFile.getPath());
        HashMap<String, UserBean> beanList = null;
        if(userBeanList == null){
            beanList= new HashMap<String, UserBean>();
        }else{
            beanList=userBeanList;
        }
        // An existing entry with the same id is replaced.
        beanList.put(userBean.getId(), userBean);
        FileUtils.serializeObject(usersFile.getPath(), beanList);
    }
}
