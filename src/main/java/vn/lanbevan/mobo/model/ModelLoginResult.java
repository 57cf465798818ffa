/*
 * Gson target for a login response carrying an access token, the account's mobo id and full name,
 * exposed only through getters.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelLoginResult {
    public String getAccessToken() {
        return accessToken;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMoboId() {
        return moboId;
    }

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("mobo_id")
    private String moboId;
    
    @SerializedName("fullname")
    private String fullname;

    
}
