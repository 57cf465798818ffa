/*
 * Gson target for a media response shaped as a "data" object holding a "status" string and a
 * "list" of items. Each item has a "url" and a "duration".
 */
package vn.lanbevan.mobo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelMediaResponse {
    @SerializedName("data")
    private MediaList data;

    public MediaList getData() {
        return data;
    }

    public class MediaList {
        @SerializedName("status")
        private String status;
        @SerializedName("list")
        private List<MediaItem> list;

        public List<MediaItem> getList() {
            return list;
        }

        public String getStatus() {
            return status;
        }
    }

    public class MediaItem{
        @SerializedName("url")
        private String url;
        /**
         * Kept as a string exactly as received; no numeric parsing happens here.
         */
        @SerializedName("duration")
        private String duration;

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }
}
