/*
 * A chat screen view that shows messages in a RecyclerView stacked from the bottom, with a text
 * field and buttons to send text, pick a photo or open a document. The constructor injects the
 * presenter and formatter through the context's component and builds the adapter, and
 * onFinishInflate binds the views and attaches the adapter. The presenter drives the screen
 * through the ChatViewMvp methods, and user actions go either to the presenter or to the
 * ChatActivity passed to setRootFragment.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.models.ChatMessage;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.pelnorix.flexidrive.utils.exceptions.InternetConnectionException;

import java.util.List;

import javax.inject.Inject;

public class ChatView extends BetterViewAnimator implements ChatViewMvp{
    /**
     * Created in the constructor after injection because it takes the injected formatter;
     * getLastMessage and addMessages read and fill it.
     */
    private ChatMessageAdapter adapter;
    @Inject
    ChatPresenter presenter;
    @Inject
    ChatMessageTextFormatter formatter;

    /**
     * These view fields are filled by ButterKnife.bind in onFinishInflate, so they are null until
     * inflation finishes.
     */
    RecyclerView recyclerView;
    EditText inputView;
    ImageButton sendBtn;
    ImageButton sendPhotoBtn;
    View sendDocBtn;
    View empty;
    View progress;

    /**
     * Null until setRootFragment runs. Document clicks, document message taps and hideKeyboard
     * (and so blockInput) all dereference it.
     */
    private ChatActivity chatActivity;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The context must implement HasComponent and return a ChatView.Injector, or these
            // casts throw ClassCastException. In the layout editor injection is skipped, so the
            // adapter gets a null formatter.
            Injector component = (Injector) ((HasComponent) context).getComponent();
            component.inject(this);
        }

        adapter = new ChatMessageAdapter(formatter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must come before the RecyclerView setup below, since recyclerView is only assigned
        // by the binder.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short conversation against the bottom, next to the input,
        // with the newest message last.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnClick((ChatMessage m) -> handleClick(m));
    }

    private void handleClick(ChatMessage message) {
        // Only document messages react to a tap, and their text is handed to the activity; any
        // other content type is ignored.
        switch (message.getContentType()) {
            case DOCUMENT:
                chatActivity.open(message.getText());
                break;
        }
    }

    void onClickSend() {
        String msg = inputView.getText().toString();
        // Only an exactly empty string is dropped. Text such as "  " still goes to the presenter,
        // and the field is not cleared here.
        if (!msg.isEmpty()) {
            presenter.sendText(msg);
        }
    }

    void onClickCamera() {
        presenter.openCamera();
    }

    void onClickDoc() {
        chatActivity.openDoc();
    }

    @Override
    public void openCamera() {
        // Opens the gallery through PhotoUtils, which requires the context to be an Activity.
        if (getContext() != null)
            PhotoUtils.openGallery((Activity) getContext());
    }

    @Override
    public void showContent() {
        setDisplayedChildId(R.id.chat_view_content);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String msg) {
        setDisplayedChildId(R.id.chat_view_content);
    }

    @Override
    public void showError(int msg) {
        setDisplayedChildId(R.id.chat_view_content);
    }

    @Override
    public void handleError(Throwable e) {
        // A non-empty localized message is shown as is. Otherwise an InternetConnectionException
        // gets the network string and any other error gets the generic string.
        e.printStackTrace();
        String msg = e.getLocalizedMessage();
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            if (e instanceof InternetConnectionException) {
                Toast.makeText(getContext(), R.string.ex_network, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.ex_back, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void blockInput() {
        hideKeyboard();
        // INVISIBLE rather than GONE keeps each control's space, so the progress indicator appears
        // without the input bar changing size.
        progress.setVisibility(VISIBLE);
        inputView.setVisibility(INVISIBLE);
        sendBtn.setVisibility(INVISIBLE);
        sendPhotoBtn.setVisibility(INVISIBLE);
        sendDocBtn.setVisibility(INVISIBLE);
    }

    public void hideKeyboard() {
        inputView.clearFocus();
        // Clearing focus first stops the field from reopening the keyboard; the window token tells
        // the input manager which window's keyboard to hide.
        InputMethodManager imm = (InputMethodManager) chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    @Override
    public void unblockInput() {
        progress.setVisibility(INVISIBLE);
        inputView.setVisibility(VISIBLE);
        sendBtn.setVisibility(VISIBLE);
        sendPhotoBtn.setVisibility(VISIBLE);
        sendDocBtn.setVisibility(VISIBLE);
    }

    @Override
    public void clearInput() {
        inputView.setText("");
    }

    @Override
    public ChatMessage getLastMessage() {
        // Returns null when the list is empty; with 5 items it returns the one at index 4.
        return adapter.getItemCount() != 0 ? adapter.getItem(adapter.getItemCount() - 1) : null;
    }

    @Override
    public void addMessages(List<ChatMessage> newMessages) {
        // This is read before setItems, so it records whether the list had items before this
        // batch.
        boolean isUpdating = adapter.getItemCount() != 0;
        adapter.setItems(newMessages, false);
        int positionAfterUpdate = adapter.getItemCount() - 1;
        // An empty result gives -1, which is clamped to 0 so the scroll call gets a valid
        // position.
        if (positionAfterUpdate <= 0) {
            positionAfterUpdate = 0;
        }
        showContent();
        updateViews();

        // An update already on screen animates, for example 3 items growing to 5 scrolls smoothly
        // to index 4. A first load jumps straight to the end.
        if (isUpdating){
            recyclerView.smoothScrollToPosition(positionAfterUpdate);
        } else {
            recyclerView.scrollToPosition(positionAfterUpdate);
        }
    }

    private void updateViews() {
        // The placeholder shows only when the adapter holds no messages.
        if (adapter.getItemCount() == 0){
            empty.setVisibility(VISIBLE);
        } else {
            empty.setVisibility(INVISIBLE);
        }
    }

    public void setRootFragment(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public void showWrongFileType() {
        Toast.makeText(getContext(), R.string.chat_wrong_doc_type, Toast.LENGTH_SHORT).show();
    }

    /**
     * The type that ChatView's constructor expects the context's component to be.
     */
    public interface Injector {
        void inject(ChatView chatView);
    }
}
