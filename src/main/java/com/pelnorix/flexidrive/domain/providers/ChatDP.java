/*
 * Declares the chat data operations that the use cases combine as rx Observables: loading messages
 * after an id, uploading an image or file, posting the resulting string, marking ids read, posting
 * text and registering a device id.
 */
package com.pelnorix.flexidrive.domain.providers;

import com.pelnorix.flexidrive.data.api.models.ChatMessageEntity;

import java.util.List;

import rx.Observable;

public interface ChatDP {

    Observable<List<ChatMessageEntity>> loadMessagesAfter(long id, int maxCount);

    Observable<String> uploadFile(String imagePath);

    Observable<String> uploadImage(String imagePath);

    Observable<Void> setAsRead(List<Long> ids);

    Observable<Void> postImage(String url);

    Observable<Void> postText(String text);

    Observable<Void> postFile(String url);

    Observable<Void> sendDeviceId(String deviceId);
}
