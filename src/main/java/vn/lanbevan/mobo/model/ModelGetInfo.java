/*
 * Gson target for an account-info response: the user's phone, ids, profile fields and an update
 * link, plus a nested activation status. Fields are filled only by deserialization and are read
 * through getters. No setters exist, so a parsed object is read-only to callers.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelGetInfo {
    /**
     * Nested JSON object, parsed into ActiveStatus below; it is null when the response has no
     * "active" key.
     */
    @SerializedName("active")
    private ActiveStatus active;
    @SerializedName("phone")
    private String phone;
    @SerializedName("link_update")
    private String linkUpdate;
    @SerializedName("mobo_id")
    private String moboId;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("facebook_name")
    private String facebookName;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("gender")
    private String gender;
    @SerializedName("email")
    private String email;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoboId() {
        return moboId;
    }

    public ActiveStatus getActive() {
        return active;
    }

    public String getLinkUpdate() {
        return linkUpdate;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookName() {
        return facebookName;
    }

    /**
     * Lists every field, including deviceId, which has no getter of its own.
     */
    @Override
    public String toString() {
        return "ModelGetInfo{" +
            "active=" + active +
            ", phone='" + phone + '\'' +
            ", linkUpdate='" + linkUpdate + '\'' +
            ", moboId='" + moboId + '\'' +
            ", googleId='" + googleId + '\'' +
            ", facebookId='" + facebookId + '\'' +
            ", facebookName='" + facebookName + '\'' +
            ", deviceId='" + deviceId + '\'' +
            ", fullname='" + fullname + '\'' +
            ", avatar='" + avatar + '\'' +
            ", birthday='" + birthday + '\'' +
            ", gender='" + gender + '\'' +
            ", email='" + email + '\'' +
            '}';
    }

    /**
     * Activation flags use boxed Boolean, so a missing "phone" or "email" key yields null rather
     * than false. Callers unboxing the getters' results into a boolean must check for null first
     * or get a NullPointerException.
     */
    public class ActiveStatus {
        @SerializedName("phone")
        Boolean phoneActive;
        @SerializedName("email")
        Boolean emailActive;
        @SerializedName("warning")
        String warning;

        public Boolean getEmailActive() {
            return emailActive;
        }

        public Boolean getPhoneActive() {
            return phoneActive;
        }

        public String getWarning() {
            return warning;
        }
    }
}
