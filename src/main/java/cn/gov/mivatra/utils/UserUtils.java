/*
 * Stores a logged-in user's profile and training figures in preferences under fixed keys, derives
 * an age from the birthday, and then starts the application's startLoginTCIM step. The login flag
 * is written first and the application call comes last, after every value has been saved.
 */
package cn.gov.mivatra.utils;

import android.content.Context;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.online.bean.DefenseUserBean;

public class UserUtils {

    /**
     * 登录成功后保存用户信息的后续方法
     * @param context
     * @param userBean
     */
    public static void loginSuccessNextMethod(Context context, DefenseUserBean userBean){
        PreferenceUtils.saveBoolPreference("defenseUserLogined", true, context);

        String identifier = userBean.getIdentifier();
        String name = userBean.getName();
        String photo = userBean.getPhoto();
        String gender = userBean.getGender();
        String province = userBean.getProvince();
        String birthday = userBean.getBirthday();
        String sign = userBean.getSign();
        int id = userBean.getId();

        // Age stays 0 when the birthday has no dash; a null birthday throws at contains.
        int age = 0;
        if (birthday.contains("-")){
            String[] split = birthday.split("-");
            // Only the text before the first dash is used as the year; non-numeric text throws
            // NumberFormatException.
            int birthdayYear = Integer.valueOf(split[0]);
            String year = TimeUtils.getYear(System.currentTimeMillis());
            int systemYear = Integer.valueOf(year);
            // Month and day are ignored, so the result is a plain difference between the current
            // year and the birth year, which is one too high before the birthday in the current
            // year.
            age = systemYear - birthdayYear ;
        }
        PreferenceUtils.saveIntPreference("defenseUserAge", age, context);
        String school = userBean.getSchool();
        int schoolID = userBean.getSchool_id();

        PreferenceUtils.saveIntPreference("defenseUserId", id, context);
        PreferenceUtils.saveStringPreference("defenseUserIdentifier", identifier, context);
        PreferenceUtils.saveStringPreference("defenseUserName", name, context);
        PreferenceUtils.saveStringPreference("defenseUserIcon", photo, context);
        PreferenceUtils.saveStringPreference("defenseUserGender", gender, context);
        PreferenceUtils.saveStringPreference("defenseUserProvince", province, context);
        PreferenceUtils.saveStringPreference("defenseUserBirthday", birthday, context);
        PreferenceUtils.saveStringPreference("defenseUserSign", sign, context);
        PreferenceUtils.saveStringPreference("defenseUserSchool", school, context);
        PreferenceUtils.saveStringPreference("defenseUserPhone", userBean.getPhone(), context);
        // This key has no defenseUser prefix, unlike the other profile values, so readers must use
        // the exact name.
        PreferenceUtils.saveIntPreference("schoolID", schoolID, context);

        // Training time, count, day and energy are copied unchanged, with energy stored under the
        // calorie key.
        int trainTime = userBean.getTrain_time();
        int trainCount = userBean.getTrain();
        int trainDay = userBean.getTrain_day();
        int calorie = userBean.getEnergy();

        PreferenceUtils.saveIntPreference("defenseUserTrainTime", trainTime, context);
        PreferenceUtils.saveIntPreference("defenseUserTrainCount", trainCount, context);
        PreferenceUtils.saveIntPreference("defenseUserTrainDay", trainDay, context);
        PreferenceUtils.saveIntPreference("defenseUserTrainCalorie", calorie, context);

        MyApplication.getInstance().startLoginTCIM();
    }
}
