/*
 * Declares the chat backend's HTTP calls as a Retrofit interface whose methods each return an
 * RxJava 1 Observable, so a request goes out only when the Observable is subscribed. Every method
 * takes the AuthKey header as an explicit argument. Fetching pages through posts with a cursor and
 * a count, posting sends JSON request bodies, and uploads send raw bytes with the file name
 * carried in a header.
 */
package com.pelnorix.flexidrive.data.api.services;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.request.AcknowledgePostsRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostFileRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostImageRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostTextRequest;
import com.pelnorix.flexidrive.data.api.request.DeviceIdRequest;
import com.pelnorix.flexidrive.data.api.response.ChatMessageResponse;
import com.pelnorix.flexidrive.data.api.response.Response;
import com.pelnorix.flexidrive.data.api.response.UploadFileResponse;
import com.pelnorix.flexidrive.data.api.response.UploadImageResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatRestApi {

    /**
     * URL_API is only an alias of URL_BASE; the relative paths below resolve against whatever base
     * URL the Retrofit instance is built with.
     */
    String URL_BASE = "https://chat-api.example/shc/";
    String URL_API = URL_BASE;

    /**
     * sFrom is sent as the After query value and take as Take, so the caller chooses both the
     * starting point and the page size.
     */
    @GET("mobile_app/get_next_posts")
    Observable<Response<ChatMessageResponse>> getPosts(@Header("AuthKey")String authKey,
                                                       @Query("After")long sFrom,
                                                       @Query("Take")int take);

    @POST("mobile_app/post_text")
    Observable<Response<Result>> postText(@Header("AuthKey")String authKey,
                                          @Body ChatPostTextRequest request);

    @POST("mobile_app/post_image")
    Observable<Response<Result>> postImage(@Header("AuthKey")String authKey,
                                           @Body ChatPostImageRequest request);

    @POST("mobile_app/post_document")
    Observable<Response<Result>> postFile(@Header("AuthKey")String authKey,
                                          @Body ChatPostFileRequest request);

    @POST("mobile_app/acknowledge_posts")
    Observable<Response<Result>> acknowledgePosts(@Header("AuthKey")String authKey,
                                                  @Body AcknowledgePostsRequest request);

    /**
     * The RequestBody is sent as it is, so its media type and content are set by the caller;
     * uploadFile reuses the same parameter shape and name.
     */
    @POST("upload/upload_image")
    Observable<Response<UploadImageResponse>> uploadImage(@Header("AuthKey")String authKey,
                                                          @Header("FileName")String fileName,
                                                          @Body RequestBody imageFile);

    @POST("upload/upload_document")
    Observable<Response<UploadFileResponse>> uploadFile(@Header("AuthKey")String authKey,
                                                         @Header("FileName")String fileName,
                                                         @Body RequestBody imageFile);

    /**
     * Follows the same AuthKey-plus-JSON-body pattern as the posting calls and yields the generic
     * Result inside the Response wrapper.
     */
    @POST("mobile_app/set_mobile_info")
    Observable<Response<Result>> sendDeviceUid(@Header("AuthKey") String authKey,
                                               @Body DeviceIdRequest request);
}
