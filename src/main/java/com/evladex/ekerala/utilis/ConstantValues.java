/*
 * Holds the string and int constants that the app uses as query and JSON field names, fragment
 * argument and intent keys, keys grouped under PrefKeys, type labels, and small numeric settings.
 * Every field is static final and set from a literal, so each is a compile-time constant that the
 * compiler copies into every use site, including annotation values such as the @Query names in
 * ApiInterface. Changing a value therefore requires rebuilding the code that depends on it. The
 * nested classes are inner (non-static) classes, which may declare static fields here only because
 * every such field is a constant.
 */
package com.evladex.ekerala.utilis;

public class ConstantValues
{
    public class TYPE
    {
        public static final String NEWS = "NEWS";
        public static final String DECISIONS = "DECISIONS";
        public static final String APPLICATIONS = "APPLICATION_STATUS";
        public static final String NOTICES = "NOTICES";
        public static final String NOTIFICATION_COUNT_RECEIVER = "notification_count_receiver";
        public static final String DEVICE_REGISTRATION = "device_registration";
    }
    /**
     * Field names for query parameters and request bodies. KEY_DEVICE_ID is the query name used by
     * every GET in ApiInterface. KEY_USER_ID holds createdBy, not a name containing "user". KEY_ID
     * equals IntentData.KEY_ID, and ApiInterface uses the IntentData one.
     */
    public  class Api
    {
        public static final String KEY_DEVICE_ID = "deviceId";
        public static final String KEY_OS_VERSION = "osVersion";
        public static final String KEY_FCM_TOKEN = "fcmToken";
        public static final String KEY_DEVICE_MODEL = "deviceModel";
        public static final String KEY_PLACE = "place";
        public static final String KEY_LAST_UPDATED_AT = "lastUpdatedAt";
        public static final String KEY_OTP = "otp";
        public static final String KEY_PHONE = "phone";
        public static final String KEY_PASSWORD = "password";
        public static final String KEY_NAME = "name";
        public static final String KEY_IS_REGISTERED = "isRegister";
        public static final String KEY_IS_BELOW_LIST = "isBelowList";
        public static final String KEY_TITLE = "title";
        public static final String KEY_CATEGORY= "category";
        public static final String KEY_BLOCK_COUNT = "blockCount";
        public static final String KEY_CATEGORY_ID = "categoryId";
        public static final String KEY_CATEGORY_TYPE = "categoryType";
        public static final String KEY_SUBJECT = "subjectName";
        public static final String KEY_DESCRIPTION = "description";
        public static final String KEY_WARD_ID = "wardId";
        public static final String KEY_USER_ID = "createdBy";
        public static final String KEY_TYPE = "type";
        public static final String KEY_DEVELOPMENT_YEAR_ID = "yearId";
        public static final String KEY_ID = "id";
    }
    /**
     * Some values match keys in Api: FKEY_DEVELOPMENT_YEAR_ID and Api.KEY_DEVELOPMENT_YEAR_ID are
     * both yearId, and FKEY_WARD_ID and Api.KEY_WARD_ID are both wardId. They are separate
     * constants, so editing one leaves the other unchanged.
     */
    public class FragmentArgKeys
    {
        public static final String FKEY_DECISION_ID = "decisionId";
        public static final String FKEY_NOTICE_ID = "noticeId";
        public static final String FKEY_DEVELOPMENT_YEAR_ID = "yearId";
        public static final String FKEY_DEVELOPMENT_ID = "developmentId";
        public static final String FKEY_ONLINE_ID = "onlineId";
        public static final String FKEY_EDUCATION_CATEGORY_ID = "educationid";
        public static final String FKEY_EDUCATION_CATEGORY = "educationCategory";
        public static final String FKEY_INSTITUTION_ID = "institutionid";
        public static final String FKEY_INSTITUTION_NAME = "institution_name";
        public static final String FKEY_LOCAL_CATEGORY_ID = "localId";
        public static final String FKEY_BLOODBANK_GROUP = "bloodgroup";
        public static final String FKEY_VEHICLE_ID = "vechileTypeId";
        public static final String FKEY_VEHICLE_TYPE = "vechiletype";
        public static final String FKEY_STAFF_ID = "staffId";
        public static final String FKEY_WARD_ID = "wardId";
        public static final String FKEY_WARD_NAME = "wardname";
    }

    /**
     * News here and TYPE.NEWS hold the same text NEWS. Decision, however, is DECISION while
     * TYPE.DECISIONS is DECISIONS, so labels from the two groups are not interchangeable.
     */
    public class StringValues
    {
        public static final String Medical = "MEDICAL";
        public static final String Blood = "BLOOD";
        public static final String Employee = "EMPLOYEE";
        public static final String News = "NEWS";
        public static final String Decision = "DECISION";
        public static final String Education = "EDUCATION";
        public static final String Rural = "RURAL";
        public static final String Phone = "PHONE";
        public static final String Vehicle = "VEHICLE";
        public static final String COMPLAINTS = "COMPLAINT";
        public static final String ADVICE = "ADVICE";
        public static final String SUCCESS = "Success";
        public static final String COUNTRY_CODE = "+91";
        public static final long SPLASH_DISPLAY_LENGTH = 1000;
        public static final String MEDIA_IMAGE_TYPE = "image";
        public static final String MEDIA_VIDEO_TYPE = "video";
        public static final String MEDIA_PDF_TYPE = "pdf";
    }

    public class PrefKeys
    {
        public static final String ISLOGIN = "islogin";
        public static final String FCMTOKEN = "fcmtoken";
        public static final String LOGIN_TOKEN = "logintoken";
        public static final String LOGIN_ID = "loginId";
        public static final String LOGIN_USERNAME = "loginUsername";
        public static final String NOTIFICATION_COUNT = "notification_count";
        public static final String FIRSTRUN = "firstrun";
    }

    /**
     * KEY_MODE and MODE are both mode, and KEY_TITLE and TITLE are both title. Writing under one
     * name and reading under the other therefore reaches the same entry.
     */
    public class IntentData
    {
        public static final String KEY_FLAG = "flag";
        public static final String KEY_ID = "id";
        public static final String KEY_REGISTER = "REGISTRATION";
        public static final String KEY_FORGOT_PSWD = "RESET";
        public static final String KEY_LOGIN = "login";
        public static final String KEY_BANNERS = "BANNERS";
        public static final String KEY_OFFERS = "OFFERS";
        public static final String KEY_CLASSIFIEDS = "CLASSIFIEDS";
        public static final String KEY_MODE = "mode";
        public static final String KEY_TITLE = "title";
        public static final String MODE = "mode";
        public static final String POINT = "point";
        public static final String TITLE = "title";
        public static final String VALUE = "value";
        public static final String NAME = "name";
        public static final String PHONE = "phone";
        public static final String PASSWORD = "password";
    }

    public class MODE
    {
        public static final int ONE = 1;
    }

    /**
     * Three distinct ints, 1 to 3, so a switch can branch on them. MODE.ONE also equals IMAGE, so
     * an int value alone does not show which group it came from.
     */
    public class GalleryMode
    {
        public static final int IMAGE = 1;
        public static final int PDF = 2;
        public static final int VIDEO = 3;
    }

    /**
     * This is the only public pagination value. PAGINATIONMODE below holds the other, which is
     * visible only within this package.
     */
    public class PAGINATION
    {
        public static final int BLOCKSIZE = 10;
    }
    /**
     * Package-private, so usable only inside com.evladex.ekerala.utilis.
     */
    class PAGINATIONMODE
    {
        /**
         * PTWO has no access modifier, so it is package-private like its class.
         */
        static final int PTWO = 2;
    }
}
