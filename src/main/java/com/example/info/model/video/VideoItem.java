/*
 * Holds one video entry parsed by Gson, which maps the JSON keys videourl, thumburl and webm onto
 * these fields.
 */
package com.example.info.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @Expose
    @SerializedName("videourl")
    public String videoUrl;
    @SerializedName("thumburl")
    @Expose
    public String thumbUrl;
    @SerializedName("webm")
    @Expose
    public String webmUrl;
}
