/*
 * Declares the Retrofit calls for reading posts and media, each resolved against the client's base
 * URL. Each method returns an unexecuted Call that the caller must run.
 */
package id.indi.lazismu.api;

import id.indi.lazismu.models.Media;
import id.indi.lazismu.models.Post;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Service interface for Retrofit
 */

public interface WPService {
    /**
     * Passing embed as true sends _embed=true, which asks for the inline data that Post maps from
     * its _embedded key.
     */
    @GET("posts")
    Call<ArrayList<Post>> getPostPage(@Query("_embed") boolean embed, @Query("page") int pageNumber);

    @GET("posts")
    Call<ArrayList<Post>> getPosts(@Query("_embed") boolean embed);

    @GET("posts/{id}/")
    Call<Post> getPostById(@Path("id") int postsId);

    @GET("media/{id}/")
    Call<Media> getMediaById(@Path("id") int mediaId);
}
