package com.example.info.model.video;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

import java.util.List;

public class VideoResponse {

    /**
     * Stays null unless the response fills it.
     */
    @c_2("data")
    @a_2
    public List<VideoItem> data = null;

}
