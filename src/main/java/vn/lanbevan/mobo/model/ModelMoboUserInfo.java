/*
 * Keeps the signed-in user's state in memory: account ids, phone, name, tokens, a Facebook
 * profile, verification codes, a level, a one-time flash message and flags such as active and
 * ready. A private constructor makes getInstance the only way to obtain it, so all callers share
 * one object. The clear methods reset different subsets of fields between logout and session
 * expiry. saveToPreferences and loadFromPreferences persist five of the fields through Preference
 * under fixed keys, so the keys and the "1"/"0" encoding of active must match in both.
 */
package vn.lanbevan.mobo.model;

import android.text.TextUtils;

import vn.lanbevan.mobo.sdk.MoboSDK;
import vn.lanbevan.mobo.util.AppUtils;
import vn.lanbevan.sdk.lib.Logger;
import vn.lanbevan.sdk.lib.Preference;

public class ModelMoboUserInfo {
    /**
     * Each instance builds its own logger for the SDK version. The constructor then points it at
     * the server domain before any error is logged.
     */
    Logger logger = new Logger(AppUtils.getSdkVersion());
    private static ModelMoboUserInfo instance;

    public static ModelMoboUserInfo getInstance() {
        if (instance == null) {
            instance = new ModelMoboUserInfo();
        }
        return instance;
    }

    /**
     * Sets every string field except secondaryToken and userServiceId to "", so their getters
     * return "" rather than null on a fresh object. The level starts at "2", the same default
     * ModelLevel uses.
     */
    private ModelMoboUserInfo() {
        logger.setDomainURL(ServerConfig.getInstance().getDomainUrl());
        userId = "";
        userPhone = "";
        userFullName = "";
        userPassword = "";
        userAccessToken = "";
        userAvatar = "";
        userDeviceToken = "";
        active = false;
        
        userLevel = "2";
        //facebook info
        fbId = "";
        fbFullName = "";
        fbAvatar = "";
        fbAccessToken = "";
        fbLogin = false;
        
        userStatusCode = "";
        userPromoCode = "";
        userOtpCode = "";
        userVerifyCode = "";
        fbLinked = false;
        moboFullName = "";
        moboMediaURL = "";
        moboSmartfoxIp = "";
        flash = "";
        
        multiAccount = false;
        
        ready = false;
    }

    private String userId;
    private String userPhone;
    private String userFullName;
    private String userPassword;
    private String userAccessToken;
    private String userAvatar;
    private String userDeviceToken;
    private boolean active;
    
    private String userLevel; 
    //facebook info
    private String fbId;
    private String fbFullName;
    private String fbAvatar;
    private String fbAccessToken;
    private boolean fbLogin;
    private String userStatusCode, userPromoCode, userOtpCode, userVerifyCode; 
    private boolean fbLinked;
    private String moboFullName;
    private String moboMediaURL;
    private String moboSmartfoxIp;
    private String flash;
    
    private boolean multiAccount;
    /**
     * Not set by the constructor, so it stays null until setSecondaryToken is called;
     * userServiceId likewise stays null.
     */
    private String secondaryToken;
    
    private String userServiceId;
    private boolean ready;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setMultiAccount(boolean multiAccount) {
        this.multiAccount = multiAccount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFbLogin(boolean fbLogin) {
        this.fbLogin = fbLogin;
    }

    public void setFbLinked(boolean fbLinked) {
        this.fbLinked = fbLinked;
    }

    public void setUserVerifyCode(String userVerifyCode) {
        this.userVerifyCode = userVerifyCode;
    }

    public void setUserOtpCode(String userOtpCode) {
        this.userOtpCode = userOtpCode;
    }

    public void setUserPromoCode(String userPromoCode) {
        this.userPromoCode = userPromoCode;
    }

    public void setUserStatusCode(String userStatusCode) {
        this.userStatusCode = userStatusCode;
    }

    public void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setFbFullName(String fbFullName) {
        this.fbFullName = fbFullName;
    }

    public void setFbAvatar(String fbAvatar) {
        this.fbAvatar = fbAvatar;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public void setMoboFullName(String moboFullName) {
        this.moboFullName = moboFullName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMultiAccount() {
        return multiAccount;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    public boolean isReady() {
        return ready;
    }

    public String getUserLevel() {
        // "".endsWith(x) is true only when x is empty. So an empty level is replaced with "2" and
        // stored back, and any other value is returned unchanged.
        if("".endsWith(userLevel))userLevel = "2";
        return userLevel;
    }

    /**
     * An inactive user is shown by id. An active user is shown by full name, falling back to phone
     * and then id, where TextUtils.isEmpty treats both null and "" as missing.
     */
    public String getLoginName() {
        if (!active) {
            return userId;
        } else {
            return !TextUtils.isEmpty(userFullName) ? userFullName : 
                !TextUtils.isEmpty(userPhone) ? userPhone : userId;
        }
    }

    public String getPhoneNumber() {
        return formatPhoneNumber();
    }
    
    /**
     * Returns the phone formatted, leaving the stored userPhone as it is. "+84901234567" gives
     * "84901234567", and "84901234567" gives "0901234567". A null phone becomes "".
     */
    public String formatPhoneNumber(){
        
        // Logs an error and writes "" back into userPhone, so after this call the stored phone is
        // "" rather than null.
        if (userPhone == null || "".equals(userPhone)) {
            logger.e(ModelMoboUserInfo.class.getSimpleName(),"Userphone No is null");
            userPhone = "";
        } else {
            if (userPhone.startsWith("+")) {
                // Checked before the "84" branch, so "+84901234567" only loses the plus and is not
                // rewritten to a leading 0.
                return userPhone.replaceFirst("\\+", "");
            } else if (userPhone.startsWith("84")) {
                // startsWith guarantees the first "84" is the leading one, so only the prefix
                // changes; "8484123" becomes "084123".
                return userPhone.replaceFirst("84", "0");
            }
        }
        return userPhone;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isActive() {
        return active;
    }

    public String getFbId() {
        return fbId;
    }

    public String getFbFullName() {
        return fbFullName;
    }

    public String getFbAvatar() {
        return fbAvatar;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    public boolean isFbLogin() {
        return fbLogin;
    }

    /**
     * Returns the current flash message and resets it to "", so a message is delivered once and a
     * second call returns "".
     */
    public String takeFlash() {
        String temp = flash;
        flash = "";
        return temp;
    }

    public String getMoboFullName() {
        return moboFullName;
    }

    public String getUserVerifyCode() {
        return userVerifyCode;
    }

    public String getUserOtpCode() {
        return userOtpCode;
    }

    public String getUserPromoCode() {
        return userPromoCode;
    }

    public String getUserStatusCode() {
        return userStatusCode;
    }

    public void clearFbInfo() {
        fbId = "";
        fbFullName = "";
        fbAvatar = "";
        fbAccessToken = "";
        fbLogin = false;
    }

    /**
     * Also resets fbLinked, although it holds no code.
     */
    public void clearCodes() {
        userPromoCode = "";
        userVerifyCode = "";
        userOtpCode = "";
        fbLinked = false;
    }

    /**
     * Resets identity and session fields, but leaves the level, Facebook data, codes and flags
     * such as multiAccount and ready untouched.
     */
    public void clearUserInfo() {
        userId = "";
        userPhone = "";
        userFullName = "";
        userPassword = "";
        userAccessToken = "";
        userAvatar = "";
        userDeviceToken = "";
        active = false;
    }

    /**
     * Narrower than clearUserInfo: it keeps userId, userPhone and userFullName, so getLoginName
     * can still return the stored id after the session ends.
     */
    public void clearSessionInfo() {
        userAccessToken = "";
        userAvatar = "";
        userDeviceToken = "";
        userPassword = "";
        active = false;
    }

    /**
     * Persists only id, full name, phone, access token and active, storing active as "1" or "0" to
     * match what loadFromPreferences reads.
     */
    public void saveToPreferences() {
        Preference.getInstance().save("mobo_sdk_user_id", userId);
        Preference.getInstance().save("mobo_sdk_fullname", userFullName);
        Preference.getInstance().save("mobo_sdk_phone_number", userPhone);
        Preference.getInstance().save("mobo_sdk_access_token", userAccessToken);
        Preference.getInstance().save("mobo_sdk_is_active", active ? "1" : "0");
    }

    /**
     * Each stored value replaces the in-memory one only when it is non-null and non-empty, so
     * missing keys keep the current values. Any exception, for example from getActivity, is caught
     * and logged, leaving whatever fields were already loaded.
     */
    public void loadFromPreferences() {
        try {
            // Called with an application context before the no-argument getInstance calls below,
            // which read from the same Preference object.
            Preference.getInstance(MoboSDK.getInstance().getActivity().getApplicationContext());
            String userId = Preference.getInstance().get("mobo_sdk_user_id");
            if (userId != null && !"".equals(userId)) {
                // getInstance returns the same object as this, since the private constructor is
                // only called from getInstance.
                getInstance().setUserId(userId);
            }
            String fullName = Preference.getInstance().get("mobo_sdk_fullname");
            if (fullName != null && !"".equals(fullName)) {
                getInstance().setUserFullName(fullName);
            }
            String accessToken = Preference.getInstance().get("mobo_sdk_access_token");
            if (accessToken != null && !"".equals(accessToken)) {
                getInstance().setUserAccessToken(accessToken);
            }
            String phone = Preference.getInstance().get("mobo_sdk_phone_number");
            if (phone != null && !"".equals(phone)) {
                getInstance().setUserPhone(phone);
            }
            String active = Preference.getInstance().get("mobo_sdk_is_active");
            // Only "1" sets active to true; any other stored value leaves the current flag as it
            // is rather than clearing it.
            if (active != null && "1".equals(active)) {
                getInstance().setActive(true);
            }
        } catch (Exception e) {
            logger.e(ModelMoboUserInfo.class.getSimpleName(),"Get info from db error: " + e.getMessage());
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ModelMoboUserInfo [userId=" + userId + ", userServiceId="
                + userServiceId + ", userPhoneNo=" + userPhone
                + ", userFullName=" + userFullName + ", userPassword="
                + userPassword + ", userAccessToken=" + userAccessToken
                + ", userAvatar=" + userAvatar + ", userDeviceToken="
                + userDeviceToken + ", isUserActive=" + active + ", userFbId="
                + fbId + ", userFbFullName=" + fbFullName + ", userFbAvatar="
                + fbAvatar + ", userFbAccessToken=" + fbAccessToken
                + ", isUserFbLogin=" + fbLogin + ", moboFullName="
                + moboFullName + ", moboMediaURL=" + moboMediaURL
                + ", moboSmartfoxIp=" + moboSmartfoxIp + ", flash=" + flash
                + "]";
    }
}
