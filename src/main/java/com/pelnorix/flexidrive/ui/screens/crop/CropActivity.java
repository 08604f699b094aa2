/*
 * Lets the user crop a picture to a square and write the result as a JPEG to a given file. A
 * caller starts it through Screen, which puts the source and destination paths into the intent.
 * onCreateComponent passes imgPath and resultFile into a new CropModule, so it relies on
 * onExtractParams having read them first. The presenter is attached to the CropView between
 * onStart and onStop and decodes a downscaled copy of the image off the main thread when it loads.
 * On the menu's done action it saves the crop, posts a Result on the event bus and sets RESULT_OK.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.isseiaoki.simplecropview.CropImageView;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityResultScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.squareup.otto.Bus;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CropActivity extends FlexiDriveNoDrawerActivity implements HasComponent<CropComponent> {
    @Inject Presenter presenter;
    @Bind(R.id.crop_view) CropView view;
    private CropComponent component;

    private String resultFile;
    private String imgPath;

    //<editor-fold desc="Lifecycle">
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.crop_view_title);
    }

    @Override protected void onStart() {
        // The presenter is attached before the base onStart runs and detached before the base
        // onStop runs.
        presenter.takeView(view);
        super.onStart();
    }

    @Override protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    @Override protected int viewLayoutId() {
        return R.layout.crop_view;
    }
    //</editor-fold>

    //<editor-fold desc="Toolbar menu">
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done action is handled here; other items go to the base class.
        if (item.getItemId() == R.id.action_crop_done) {
            presenter.save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>

    //<editor-fold desc="Dependency injection">
    @Override protected void onExtractParams(Bundle args) {
        super.onExtractParams(args);
        // getString returns the "" default both for a missing key and for a stored null, so the
        // module's providers, which reject null, never receive null from here.
        imgPath = args.getString(Screen.BF_IMG_PATH, "");
        resultFile = args.getString(Screen.BF_RESULT_PATH, "");
    }

    @Override protected void onCreateComponent(AppComponent appComponent) {
        component = DaggerCropComponent.builder()
                .appComponent(appComponent)
                .cropModule(new CropModule(imgPath, resultFile))
                .build();
        component.inject(this);
    }

    @Override protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override public CropComponent getComponent() {
        return component;
    }
    //</editor-fold>

    @Override protected void onDestroy() {
        // Releases the component so the graph is not kept alive past this activity.
        component = null;
        super.onDestroy();
    }

    @CropScope
    public static class Presenter extends BasePresenter<CropView> {
        private final ActivityScreenSwitcher screenSwitcher;
        private final String resultFile;
        private final String imageFile;
        private final Bus bus;

        private Subscription subscribe;
        /**
         * Target length in pixels for the longer side of the decoded image.
         */
        private static final float MAX = 1200.f;

        @Inject public Presenter(ActivityScreenSwitcher screenSwitcher,
                @Named("ImagePath") String imageFile,
                @Named("ResultFile") String resultFile, Bus bus) {
            this.bus = bus;
            this.screenSwitcher = screenSwitcher;
            this.resultFile = resultFile;
            this.imageFile = imageFile;
        }

        /**
         * Registers with the bus here; onDestroy unregisters it. It also sets square crop mode
         * before any bitmap arrives.
         */
        @Override protected void onLoad() {
            Timber.d("Image path: " + imageFile);
            Timber.d("Result file: " + resultFile);
            bus.register(this);
            super.onLoad();
            getView().image.setCropMode(CropImageView.CropMode.SQUARE);

            // read the image bounds first, then decode it scaled so the longer side is MAX
            subscribe = Observable.zip(
                    Observable.just(imageFile).map(s -> {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s, options);
                        return options;
                    }), Observable.just(imageFile), (options, s) -> {
                        // Example: a 4000x3000 image gives scale 4000/1200 = 3.33, so 1200x900 is
                        // requested. A 600x400 image gives scale 0.5, so 1200x800 is requested.
                        float scale = Math.max(options.outWidth, options.outHeight) / MAX;
                        return PhotoUtils.decodeSampledBitmap(s, (int) (options.outWidth / scale), (int) (options.outHeight / scale));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            bitmap -> getView().image.setImageBitmap(bitmap),
                            Throwable::printStackTrace
                    );
        }

        @Override protected void onDestroy() {
            bus.unregister(this);
            // The null check covers a destroy that happens before onLoad ever subscribed.
            if (subscribe != null) subscribe.unsubscribe();
            super.onDestroy();
        }

        /**
         * Does nothing when no view is attached or the crop view returns no bitmap. Otherwise the
         * file is written before the Result is posted and the activity result is set, so a
         * listener can read the file when it hears the event.
         */
        public void save() {
            if (getView() != null && getView().image.getCroppedBitmap() != null) {
                PhotoUtils.saveToFile(getView().image.getCroppedBitmap(), new File(resultFile), Bitmap.CompressFormat.JPEG);
                // Carries Screen.REQUEST_CODE so bus listeners can tell this crop result from
                // other results.
                bus.post(new CropActivity.Result(Screen.REQUEST_CODE, RESULT_OK, null));
                screenSwitcher.setResult(RESULT_OK, null);
            }
        }
    }

    /**
     * Describes how to launch CropActivity for a result: it puts the two paths into the intent
     * under the keys that onExtractParams reads back.
     */
    public static class Screen extends ActivityResultScreen {
        private final String resultFile;
        private final String imageFile;
        public static final String BF_IMG_PATH = "CropActivity.image.file";
        public static final String BF_RESULT_PATH = "CropActivity.result.file";

        public Screen(final String imageFile, final String resultFile) {
            this.imageFile = imageFile;
            this.resultFile = resultFile;
        }

        @Override protected void configureIntent(Intent intent) {
            intent.putExtra(BF_IMG_PATH, imageFile);
            intent.putExtra(BF_RESULT_PATH, resultFile);
        }

        @Override protected Class<? extends Activity> activityClass() {
            return CropActivity.class;
        }

        @Override protected int requestCode() {
            return REQUEST_CODE;
        }

        /**
         * Used both by requestCode() when launching and by the Result that save() posts.
         */
        public static final int REQUEST_CODE = 9002;
    }

    /**
     * Event that save() posts on the bus; data is always null there.
     */
    public static class Result {
        public final int reuqestCode;
        public final int resultCode;
        public final Intent data;

        public Result(final int reuqestCode, final int resultCode, final Intent data) {
            this.reuqestCode = reuqestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
