/*
 * Turns chat operations into ChatRestApi calls, each carrying the auth token read through getToken
 * at the moment the call is built. Every response observable goes through DPUtils.handleAnswer,
 * which yields either a payload (the message entity list, an uploaded image id or file id) or a
 * single null, and turns failures into typed exceptions. Upload methods send raw file bytes as a
 * RequestBody and emit the id from the server reply. Post methods wrap text or an id in a request
 * object instead.
 */
package com.pelnorix.flexidrive.data.providers;

import android.webkit.MimeTypeMap;

import com.pelnorix.flexidrive.data.api.models.ChatMessageEntity;
import com.pelnorix.flexidrive.data.api.request.AcknowledgePostsRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostFileRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostImageRequest;
import com.pelnorix.flexidrive.data.api.request.ChatPostTextRequest;
import com.pelnorix.flexidrive.data.api.request.DeviceIdRequest;
import com.pelnorix.flexidrive.data.api.response.ChatMessageResponse;
import com.pelnorix.flexidrive.data.api.response.UploadFileResponse;
import com.pelnorix.flexidrive.data.api.response.UploadImageResponse;
import com.pelnorix.flexidrive.data.api.services.ChatRestApi;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.DPUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ChatDPImpl implements ChatDP {


    /**
     * get() is called on every request rather than cached here, so each call uses whatever the
     * preference holds at that time.
     */
    private final StringPreference authKey;
    private final ChatRestApi chatRestApi;
    private final DPUtils dpUtils;

    public ChatDPImpl(StringPreference authKey, ChatRestApi chatRestApi, DPUtils dpUtils) {
        this.authKey = authKey;
        this.chatRestApi = chatRestApi;
        this.dpUtils = dpUtils;
    }



    @Override
    public Observable<List<ChatMessageEntity>> loadMessagesAfter(long topicId, int revisionId) {
        // handleAnswer pulls the entity list out of the ChatMessageResponse, and topicId and
        // revisionId pass to the API unchanged.
        return chatRestApi.getPosts(getToken(), topicId, revisionId).compose(dpUtils.handleAnswer(ChatMessageResponse::getEntities));
    }

    @Override
    public Observable<Void> setAsRead(List<Long> messageIds) {
        AcknowledgePostsRequest request = new AcknowledgePostsRequest(messageIds);
        // The converter maps the result to null, so success emits one null item and then
        // completes.
        return chatRestApi.acknowledgePosts(getToken(), request).compose(dpUtils.handleAnswer((Response) -> null));
    }

    @Override
    public Observable<Void> postText(String text) {
        ChatPostTextRequest request = new ChatPostTextRequest(text);
        return chatRestApi.postText(getToken(), request).compose(dpUtils.handleAnswer((Response) -> null));
    }

    @Override
    public Observable<String> uploadImage(String path) {
        File file = new File(path);
        // The type is always image/jpeg whatever the file holds, and the part name sent is only
        // the last path segment, e.g. "/a/b/pic.png" gives "pic.png".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return chatRestApi.uploadImage(getToken(), file.getName(), requestFile).compose(dpUtils.handleAnswer(UploadImageResponse::getImageId));
    }

    @Override
    public Observable<Void> postImage(String imageId) {
        ChatPostImageRequest request = new ChatPostImageRequest(imageId);
        return chatRestApi.postImage(getToken(), request).compose(dpUtils.handleAnswer((Response) -> null));
    }

    @Override
    public Observable<String> uploadFile(String path) {
        File file = new File(path);

        // The extension comes from the path string, e.g. "/x/report.pdf" gives "pdf". If there is
        // no extension or the type is unknown, mimeType stays empty.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = "";
        if (extension != null) {
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeTypeFromExtension != null) mimeType = mimeTypeFromExtension;
        }

        // In OkHttp 3, MediaType.parse returns null for an empty string, so an unknown type sends
        // the body with no content type.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        return chatRestApi.uploadFile(getToken(), file.getName(), requestFile).compose(dpUtils.handleAnswer(UploadFileResponse::getId));
    }

    @Override
    public Observable<Void> postFile(String fileId) {
        ChatPostFileRequest request = new ChatPostFileRequest(fileId);
        return chatRestApi.postFile(getToken(), request).compose(dpUtils.handleAnswer((Response) -> null));
    }

    @Override
    public Observable<Void> sendDeviceId(String deviceId) {
        // The locale is fixed to "en" no matter what the device settings are.
        String locale = "en";
        DeviceIdRequest request = new DeviceIdRequest(locale, deviceId);
        return chatRestApi.sendDeviceUid(getToken(), request).compose(dpUtils.handleAnswer((Response) -> null));
    }

    /**
     * Protected, so a subclass can override where the token comes from.
     */
    protected String getToken() {
        return authKey.get();
    }

}
