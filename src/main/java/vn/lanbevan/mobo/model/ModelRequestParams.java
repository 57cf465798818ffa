/*
 * Collects the common parameters for server requests: app, device, platform, language, location,
 * version, account and tracking values. Gson serializes them under the annotated keys. The object
 * is shared through getInstance, and callers fill it with setters before a request is built. Only
 * channel can be read back, so the other fields are reached by serializing the object.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestParams {
    private static ModelRequestParams instance = null;
    
    /**
     * The constructor is private, so this lazily created object is the only one. Values set for
     * one request remain for the next until overwritten.
     */
    public static ModelRequestParams getInstance() {
        if (instance == null) {
            instance = new ModelRequestParams();
        }
        return instance;
    }

    @SerializedName ("access_token")
    private String accessToken;
    @SerializedName ("app")
    private String appName;
    @SerializedName ("device_id")
    private String deviceId;
    @SerializedName ("lang")
    private String language;
    @SerializedName ("location")
    private String location;

    @SerializedName ("mobo_id")
    private String moboId;
    @SerializedName ("package_name")
    private String packageName;
    @SerializedName ("platform")
    private String platform;
    @SerializedName ("secret_key")
    private String secretKey;
    @SerializedName ("user_agent")
    private String userAgent;
    @SerializedName ("version")
    private String version;
    
    /**
     * Sent under the key "dtime" as a long. This class never fills it, so callers must call
     * setTime before serializing.
     */
    @SerializedName("dtime")
    private long time;
    
    @SerializedName("sdk_version")
    private String sdkVersion;
    
    @SerializedName("facebook_id")
    private String facebookId;
    
    @SerializedName("tracking_info")
    private String trackingInfo;

    @SerializedName("telco")
    private String telco;
    
    @SerializedName("channel")
    private String channel;
    
    @SerializedName("phone")
    private String phone;
    
    @SerializedName("ip_user")
    private String ipUser;
    
    /**
     * Empty and private. Until a setter runs, every string field is null and time is 0.
     */
    private ModelRequestParams(){
        
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIpUser(String ipUser) {
        this.ipUser = ipUser;
    }	

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setMoboId(String moboId) {
        this.moboId = moboId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setTrackingInfo(String trackingInfo) {
        this.trackingInfo = trackingInfo;
    }
    
    

    /**
     * The only getter in the class; every other value is set without being exposed.
     */
    public String getChannel() {
        return channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
