/*
 * Collects app-wide constants that other code refers to by name: string keys for flags and
 * user-profile fields, a few integer codes, and four unzip progress states. Every field is a
 * public static final primitive or String set from a literal, so each is a compile-time constant
 * that Java copies into the classes that use it. A changed value reaches a caller only after that
 * caller is recompiled. The class holds no state and needs no instance.
 */
package cn.gov.mivatra.constants;

/**
 * 常量池
 */

public class Constans {
    public static final int SDK_APPID = 0;
    public static final int ACCOUNT_TYPE = 0;
    public static final String FIRSTUSE = "first_use";
    public static final String IS_CONFIRM_AGREEMENT = "is_confirm_agreement";
    /**
     * The three login flags use distinct literals: "isLogin", "defenseUserLogined" and
     * "isQQLogin".
     */
    public static final String KEY_LOGINED = "isLogin";
    public static final String DEFENSE_KEY_LOGINED = "defenseUserLogined";
    public static final String IS_QQLOGINED = "isQQLogin";
    public static final String IS_PUSH_FIRST = "is_push_first";
    public static final String DBSYNCHRONIZED = "dbsynchronized";
    /**
     * Holds a file name with a .cer extension, not a key like its neighbours.
     */
    public static final String CA = "ca.cer";

    // 防御自学短视频
    public static final String DEFENSE_USER_ID = "defenseUserId";
    public static final String DEFENSE_USER_NAME = "defenseUserName";
    public static final String DEFENSE_USER_PHOTO = "defenseUserIcon";
    public static final String DEFENSE_USER_PHONE = "defenseUserPhone";
    public static final String DEFENSE_USER_IP = "defenseUserIP";
    public static final String DEFENSE_USER_AGE = "defenseUserAge";
    public static final String DEFENSE_USER_GENDER = "defenseUserGender";
    /**
     * Unlike the other DEFENSE_USER_* keys, this literal has no "defenseUser" prefix, so a search
     * for that prefix misses it.
     */
    public static final String DEFENSE_USER_SCHOOL_ID = "schoolID";
    public static final String DEFENSE_USER_SCHOOL = "defenseUserSchool";
    public static final String DEFENSE_USER_WEIGHT = "defenseUserWeight";
    public static final String DEFENSE_USER_TRAIN_DAY = "defenseUserTrainDay";
    public static final String DEFENSE_USER_TRAIN_TIME = "defenseUserTrainTime";
    public static final String DEFENSE_USER_TRAIN_COUNT = "defenseUserTrainCount";
    public static final String DEFENSE_USER_TRAIN_CALORIE = "defenseUserTrainCalorie";
    public static final String DEFENSE_USER_SIGN = "defenseUserSign";
    public static final String DEFENSE_USER_CARE = "defenseUserCare";
    public static final String DEFENSE_USER_FANS = "defenseUserFans";
    public static final String DEFENSE_USER_DTNAMIC = "defenseUserDynamic";
    public static final String DEFENSE_USER_COVER = "defenseUserCover";
    public static final String DEFENSE_USER_PROVINCE = "defenseUserProvince";
    public static final String DEFENSE_USER_BIRTHDAY = "defenseUserBirthday";
    public static final String DEFENSE_USER_HEIGHT = "defenseUserHeight";
    // 腾讯云IM
    public static final String DEFENSE_USER_IDENTIFIER = "defenseUserIdentifier";
    //广防码值
    public static final int TEXT_TYPE = 0;
    //腾讯UI集合
    public static final String NIGHT = "night";
    public static final String MY_USER_NAME = "my_user_name";
    public static final String MY_USER_PHOTO = "my_user_photo";
    public static final String MY_USER_GENDER = "my_user_gender";
    public static final String MY_USER_PROVINCE = "my_user_province";
    public static final String MY_USER_ID = "my_user_id";
    public static final String COMMENTCOUNT ="commentCount";
    public static final String CHATCOUNT="chatCount";
    public static final String TRAIN_DAY="trainDay";
    public static final String SUPPORTCOUNT="supportCount";

    /**
     * The four unzip states run 0 to 3 in order. 0 is also the value of SDK_APPID, ACCOUNT_TYPE
     * and TEXT_TYPE, so an int alone does not tell which of these constants it came from.
     */
    public static final int UNZIP_START = 0;
    public static final int UNZIP_HANDLING = 1;
    public static final int UNZIP_COMPLETED = 2;
    public static final int UNZIP_ERROR = 3;
}
