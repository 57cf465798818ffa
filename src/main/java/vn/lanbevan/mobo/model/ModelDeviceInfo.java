/*
 * Holds the device identifiers (several device ids, serial, Android id, MAC, IMEI, advertising id,
 * SIM id, account) as one object shared across the app. Gson maps each annotated field to the JSON
 * key it names. Callers fill the object through the setters, but only the last device id,
 * advertising id and second device id can be read back here.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelDeviceInfo {

    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call, so values set through one caller are seen by all the others.
     */
    public static ModelDeviceInfo getInstance() {
        if (instance == null) {
            instance = new ModelDeviceInfo();
        }
        return instance;
    }

    @SerializedName("did_current")
    private String didCurrent;

    @SerializedName("did1")
    private String did1;

    @SerializedName("did2")
    private String did2;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("android_id")
    private String androidId;

    @SerializedName("mac_address")
    private String macAddress;

    @SerializedName("imei")
    private String imei;

    @SerializedName("adv_id")
    private String advId;

    @SerializedName("sim_id")
    private String simId;

    @SerializedName("account")
    private String account;

    private String lastDeviceId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setDid1(String did1) {
        this.did1 = did1;
    }

    public void setDid2(String did2) {
        this.did2 = did2;
    }

    public void setDidCurrent(String didCurrent) {
        this.didCurrent = didCurrent;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLastDeviceId() {
        return lastDeviceId;
    }

    public void setLastDeviceId(String lastDeviceId) {
        this.lastDeviceId = lastDeviceId;
    }

    public String getAdvId() {
        return advId;
    }

    public String getDid2() {
        return did2;
    }

    static ModelDeviceInfo instance = null;

}
