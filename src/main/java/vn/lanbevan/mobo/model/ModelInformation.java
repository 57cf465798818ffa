/*
 * Server-supplied app information: a link, message, location, country details, a multi-account
 * flag, device id, password rules and a tracking setting. It is read through a shared instance. A
 * parsed object can replace that shared instance through setInstance, after which getInstance
 * returns it.
 */
package vn.lanbevan.mobo.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ModelInformation {
    @SerializedName("link")
    private String link;
    @SerializedName("message")
    private String message;
    @SerializedName("location")
    private String location;
    /**
     * Initialised here so a freshly constructed object has a country whose getters return the
     * fallback values instead of null.
     */
    @SerializedName("country")
    private CountryInfo country = new CountryInfo();
    @SerializedName("is_multi")
    boolean multi;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("preg_password")
    private String pregPassword;
    @SerializedName("message_password")
    private String messagePassword;
    @SerializedName("trackingTune")
    private int trackingTune = 0;
    
    // singleton
    private static ModelInformation instance = null;

    public static ModelInformation getInstance() {
        if (instance == null) {
            instance = new ModelInformation();
        }
        return instance;
    }

    /**
     * Instance method that writes the static field, so calling it on any object swaps the object
     * every later getInstance call returns.
     */
    public void setInstance(ModelInformation instance) {
        ModelInformation.instance = instance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public boolean isMulti() {
        return multi;
    }

    public String getPregPassword() {
        return pregPassword;
    }

    public String getMessagePassword() {
        return messagePassword;
    }

    public int getTrackingTune() {
        return trackingTune;
    }

    /**
     * Country details whose getters fall back when the stored value is null or empty: getPrefix
     * gives "84" and getAvatar gives "countryAvatar". For example, a prefix of "" returns "84",
     * and "1" returns "1".
     */
    public class CountryInfo {
        @SerializedName("phone")
        private String prefix;
        @SerializedName("icon")
        private String avatar;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return !TextUtils.isEmpty(avatar) ? avatar : "countryAvatar";
        }

        public String getPrefix() {
            return !TextUtils.isEmpty(prefix) ? prefix : "84";
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }
    }

    /**
     * Prints only link, message, multi flag and device id.
     */
    @Override
    public String toString() {
        return "ModelInformation [link=" + link + ", message=" + message
                + ", isMulti=" + multi + ", deviceId=" + deviceId + "]";
    }
}
