/*
 * Drives the chat screen. It loads new messages in pages of ITEM_COUNT_MAX after the last one
 * shown, sends text, images and documents through use cases, and requests storage permissions
 * before opening the camera. Each send uses ChatSendMessageSubscriber, which reloads new messages
 * when the send completes. An image or file path that arrives while no view is attached is kept in
 * lastPath and isImage, and onLoad sends it once a view returns.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.Manifest;
import android.util.Log;

import com.pelnorix.flexidrive.data.BaseMvpPresenter;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadFileUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadImageUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadNewMessageUserCase;
import com.pelnorix.flexidrive.domain.usecase.ChatSendTextUseCase;
import com.pelnorix.flexidrive.ui.models.ChatMessage;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;

@ChatScope
public class ChatPresenter extends BaseMvpPresenter<ChatView> {

    /**
     * The page size is passed both to the load use case and to its subscriber.
     */
    public static final int ITEM_COUNT_MAX = 20;

    private final ChatSendTextUseCase textUseCase;
    private final ChatLoadNewMessageUserCase loadMessageUseCase;
    private final ChatLoadImageUseCase imageUseCase;
    private final ChatLoadFileUseCase fileUseCase;
    private final RxPermissions rxPermissions;

    private Subscription subscription;

    private final ActivityScreenSwitcher screenSwitcher;
    /**
     * Path waiting to be uploaded while no view is attached; null means nothing is pending, and
     * isImage picks which send method replays it.
     */
    private String lastPath;
    private boolean isImage;

    /**
     * Lowercase extensions, each with its leading dot, that sendFile accepts; the match is exact
     * against the lowercased suffix.
     */
    List<String> arrExten = Arrays.asList( ".jpg",".jfif",".jpe",".jpeg",".pdf",".doc",".docx",".txt",".xls",".xlsx",".ppt", ".pptx", ".csv");



    @Inject
    public ChatPresenter(
            ChatSendTextUseCase textUseCase,
            ChatLoadNewMessageUserCase loadMessageUseCase,
            ChatLoadFileUseCase fileUseCase,
            @Named("chat") RxPermissions rxPermissions,
            ActivityScreenSwitcher screenSwitcher,
            ChatLoadImageUseCase imageUseCase
    ) {
        this.textUseCase = textUseCase;
        this.loadMessageUseCase = loadMessageUseCase;
        this.imageUseCase = imageUseCase;
        this.fileUseCase = fileUseCase;
        this.rxPermissions = rxPermissions;
        this.screenSwitcher = screenSwitcher;

        addUseCases(
                textUseCase,
                loadMessageUseCase,
                fileUseCase,
                imageUseCase
        );
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // With nothing pending, input is unblocked and the list refreshed. Otherwise the pending
        // send runs, and its subscriber blocks input and reloads messages when it completes.
        if (lastPath == null) {
            getView().unblockInput();
            loadNewMessages();
        } else {
            if(isImage)
                        sendImage(lastPath);
            else
                        sendFile(lastPath);

        }
    }

    public void loadNewMessages() {
        ChatMessage last = getView().getLastMessage();
        // An empty list sends lastId 0.
        long lastId = last != null ? last.getId() : 0;
        loadMessageUseCase
                .setLastId(lastId)
                .setMaxCount(ITEM_COUNT_MAX)
                .execute(new ChatLoadNewMessageSubscriber(getView(), this::loadNewMessages, ITEM_COUNT_MAX));
    }

    public void sendText(String text) {
        textUseCase.setText(text)
                .execute(new ChatSendMessageSubscriber(getView(), this::loadNewMessages));
    }

    public void sendImage(String path) {
        ChatView view = getView();
        if (view != null) {
            imageUseCase.setPath(path)
                    .execute(new ChatSendMessageSubscriber(view, this::loadNewMessages));
            // Clearing here keeps a later onLoad from sending the same image a second time.
            lastPath = null;
        } else {
            lastPath = path;
            isImage= true;
        }
    }

    public void openCamera()
    {

        // Both storage permissions must be granted. Only then is the crop-screen callback
        // installed, before the camera opens, so a photo taken goes to CropActivity. A denial only
        // logs.
        subscription = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                            if (granted) {
                                // I can control the camera now

                                PhotoUtils.setCallback((photo, name) -> screenSwitcher.openWithResult(
                                        new CropActivity.Screen(photo, name)
                                ));
                                getView().openCamera();
                            } else {
                                // Oups permission denied
                                Log.d("TAG", "Need PErmissions");
                            }
                        },
                        Throwable::printStackTrace);
    }

    public void sendFile(String path) {
        ChatView view = getView();
        if (view != null) {
            // The extension is everything from the last dot, lowercased with Locale.ROOT. For
            // example, "scan.PDF" gives ".pdf" and is sent, "notes.rtf" gives ".rtf" and is
            // rejected, and "README", with no dot, is rejected at once.
            int pos = path.lastIndexOf(".");
            String finalpath;
            if (pos != -1)
                 finalpath = path.substring(pos).toLowerCase(Locale.ROOT);

            else {
                view.showWrongFileType();
                lastPath = null;
                return;
            }


            if (arrExten.contains(finalpath)) {
                fileUseCase.setPath(path)
                        .execute(new ChatSendMessageSubscriber(view, this::loadNewMessages))
                ;
            } else
            {
                view.showWrongFileType();

            }
            // Reached after both acceptance and rejection, so a rejected file is not retried on
            // the next onLoad.
            lastPath = null;
        } else {
            //keep file when presenter disconnected
            lastPath = path;
            isImage=false;
        }
    }

    /**
     * Behaves exactly like sendImage, including keeping the path when no view is attached.
     */
    public void updateImage(String path) {
        sendImage(path);
    }
}
