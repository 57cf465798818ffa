/*
 * Gson target for a quick-registration response with full name, phone, mobo id and access token.
 * It is read-only through getters and printed by toString.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelRegisterQuickly {
    @SerializedName("fullname")
    private String fullname;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mobo_id")
    private String moboId;

    @SerializedName("access_token")
    private String accessToken;


    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoboId() {
        return moboId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The label text reads "acccessToken" and prints the accessToken field.
     */
    @Override
    public String toString() {
        return "ModelRegisterQuickly [moboId=" + moboId + ", acccessToken="
                + accessToken + ", fullname=" + fullname + ", phone=" + phone
                + "]";
    }

    
}
