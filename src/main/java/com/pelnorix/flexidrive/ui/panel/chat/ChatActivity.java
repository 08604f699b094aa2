/*
 * Activity that hosts the help chat. onCreateComponent builds a ChatComponent and injects the bus
 * and ChatPresenter, which onCreate then uses to bind the ChatView and register for bus events.
 * The presenter drives the view only between onStart and onStop. The toolbar menu offers dial and
 * email actions. File picks come back through onActivityResult, and crop results arrive as an Otto
 * bus event; the resulting local paths go to presenter.sendFile or presenter.updateImage.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.utils.FileUtils;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.net.URISyntaxException;

import javax.inject.Inject;

/**
 * Activity for view chat messages
 */

public class ChatActivity extends FlexiDriveNoDrawerActivity implements HasComponent<ChatComponent> {

    /**
     * Request code for the file chooser, matched again in onActivityResult.
     */
    private final int FILE_CHOOSE = 2233;
    private ChatComponent component;

    @Inject Bus bus;
    @Inject ChatPresenter presenter;

    ChatView view;

    @Override protected int viewLayoutId() {
        return R.layout.chat_view;
    }

    @Override protected BasePresenter<ChatView> presenter() {
        return presenter;
    }

    @Override protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );
        view.setRootFragment( this );
        // Registered here and unregistered in onDestroy, so onCropResult receives events for the
        // whole life of the activity.
        bus.register( this );
        setTitle( R.string.help_chat );
    }

    @Override protected void onStart() {
        // The view is attached on start and dropped again in onStop.
        presenter.takeView( view );
        super.onStart();
    }

    @Override protected void onStop() {
        presenter.dropView( view );
        super.onStop();
    }

    @Override protected void onCreateComponent( AppComponent appComponent ) {
        // ChatModule is given this activity as its constructor argument.
        component = DaggerChatComponent.builder()
                .appComponent( appComponent )
                .chatModule( new ChatModule( this ) )
                .build();
        component.inject( this );
    }

    @Override public ChatComponent getComponent() {
        return component;
    }

    @Override public void onResume() {
        super.onResume();
        // post defers the menu setup to the view's message queue, so it runs after onResume
        // returns; returning true marks an item handled, and false leaves any other item to other
        // handlers.
        view.post( () -> toolbarPresenter.setMenuIcon( R.menu.chat_toolbar_menu, menuItem -> {
            int id = menuItem.getItemId();
            if ( id == R.id.chat_call ) {
                call();
                return true;
            }
            if ( id == R.id.chat_mail ) {
                mail();
                return true;
            }
            return false;
        } ) );
    }

    public void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the call itself still
        // needs the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100000"));
        startActivity(intent);
    }

    public void mail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@insurer.example"});
        // Any failure to start the chooser is caught, and nothing is shown to the user.
        try {
            startActivity(Intent.createChooser(i, "Send Email"));
        } catch (Exception ex) {}
    }

    @Override public void onDestroy() {
        bus.unregister( this );
        // Cleared so getComponent returns null once the activity is destroyed.
        component = null;
        super.onDestroy();
    }

    @Subscribe
    public void onCropResult(CropActivity.Result result) {
        // Only a result with request code 9002 and RESULT_OK updates the image, using the temp
        // directory joined with PhotoUtils' last file name; every result, matched or not, is still
        // passed to PhotoUtils below.
        if ( 9002 == result.reuqestCode &&
                RESULT_OK == result.resultCode) {
            String path = PhotoUtils.getPathToTempFiles(this) + PhotoUtils.getLastFileName();
            presenter.updateImage( path );
        }
        PhotoUtils.onActivityResult(this,
                result.reuqestCode, result.resultCode, result.data);
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Every result reaches PhotoUtils first; the file-chooser branch then runs, and super is
        // called last.
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data);
        if ( FILE_CHOOSE == requestCode && RESULT_OK == resultCode ) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(this, uri);
            // A missing or non-local path shows a toast instead of sending.
            if (path == null || !FileUtils.isLocal(path) ) {
                Toast.makeText(this, R.string.doc_not_found, Toast.LENGTH_SHORT).show();
            } else {
                presenter.sendFile( path );
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A content URI is resolved by querying the MediaStore DATA column and returning the first
     * row; a file URI returns its path. Any other scheme, an empty cursor or any exception gives
     * null.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ( "content".equalsIgnoreCase( uri.getScheme() ) ) {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // Throws if the column is absent, and a null cursor throws here as well; both land
                // in the catch and return null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                return null;
            }
        } else if ( "file".equalsIgnoreCase( uri.getScheme() ) )
            return uri.getPath();

        return null;
    }

    public void openDoc() {
        showFileChooser();
    }

    private void showFileChooser() {
        Intent intent = FileUtils.createGetContentIntent();

        try {
            // Wrapped in a chooser; if no app can handle it, ActivityNotFoundException is caught
            // and a toast is shown.
            startActivityForResult(
                    Intent.createChooser(intent, "Select a file"),
                    FILE_CHOOSE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW; nothing is caught here, so a missing
     * handler throws.
     */
    public void open( String url ) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
