/*
 * Declares a GET to spectrum_videos.php with a categories query parameter, whose reply Gson parses
 * into VideoResponse.
 */
package com.example.info.network;

import com.example.info.model.video.VideoResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {

    @GET("spectrum_videos.php")
    retrofit2.Call<VideoResponse> getVideosByCategory(@Query("categories") String categories);

}
