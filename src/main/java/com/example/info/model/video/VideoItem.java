package com.example.info.model.video;

import c.c.d.v.a_2;
import c.c.d.v.c_2;

/**
 * Holds file names, not full URLs; the adapters prefix them with the video path and the current
 * folder.
 */
public class VideoItem {

    @a_2
    @c_2("videourl")
    public String videoUrl;
    @c_2("thumburl")
    @a_2
    public String thumbUrl;
    @c_2("webm")
    @a_2
    public String webmUrl;
}
