/*
 * Holds the user's level as a string from JSON and exposes it as an int, defaulting to 2.
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

public class ModelLevel {
    @SerializedName("level")
    private String level;

    public static void setInstance(ModelLevel instance) {
        ModelLevel.instance = instance;
    }

    public static ModelLevel getInstance() {
        if (instance == null) {
            instance = new ModelLevel();
        }
        return instance;
    }

    private static ModelLevel instance;

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * A null or empty level is first stored back as "2". Then it is parsed. "5" returns 5, while
     * an unparsable value such as "abc" leaves the local default 2 and keeps the field unchanged.
     */
    public int getLevel() {
        int level = 2;
        if (this.level == null || "".equals(this.level)) {
            this.level = "2";
        }
        try {
            level = Integer.valueOf(this.level);
        } catch (Exception e) {}
        return level;
    }

    @Override
    public String toString() {
        return "ModelLevel [level=" + level + "]";
    }


}
