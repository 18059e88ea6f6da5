package com.example.info.network;

import com.example.info.model.video.VideoResponse;
import g.y.d_2;
import g.y.p;

public interface VideoApi {

    /**
     * Fetches the video list for the given categories string.
     */
    @d_2("spectrum_videos.php")
    g.b_2<VideoResponse> getVideosByCategory(@p("categories") String categories);

}
