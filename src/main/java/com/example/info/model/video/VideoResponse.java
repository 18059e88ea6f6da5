/*
 * Wraps the JSON reply's data array; the list stays null if that key is absent.
 */
package com.example.info.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {

    @SerializedName("data")
    @Expose
    public List<VideoItem> data = null;

}
