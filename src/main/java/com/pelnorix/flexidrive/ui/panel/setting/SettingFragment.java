/*
 * Hosts the settings panel. It builds its own SettingComponent, receives the shared presenter and
 * the event bus, and links the view to itself while the fragment is started. It forwards camera,
 * permission and crop results to PhotoUtils and the presenter. Crop results arrive as bus events
 * in onCropResult, not only through onActivityResult.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.utils.PermissionsUtils;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SettingFragment extends PanelFragment<SettingView> implements HasComponent<SettingComponent> {

    /**
     * Set in onCreateComponent and cleared in both onDetach and onDestroy, so getComponent returns
     * null outside that window.
     */
    private SettingComponent component;

    @Inject SettingPresenter presenter;
    @Inject Bus bus;

    @Override public SettingComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bus is assigned only by component.inject in onCreateComponent, so that must already have
        // run here. Registering is what lets onCropResult receive events.
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so a destroyed fragment gets no more crop events.
        bus.unregister(this);
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view holds this fragment only between onStart and onStop; onStop clears it again.
        view.setRootFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        view.setRootFragment(null);
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // Each run builds a fresh component, and with it a fresh SettingPresenter, before
        // injecting this fragment.
        component = DaggerSettingComponent.builder().appComponent(appComponent).build();
        component.inject(this);
    }

    @Override
    protected BasePresenter<SettingView> presenter() {
        return presenter;
    }

    @Override protected int layoutId() {
        return R.layout.setting_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoUtils sees the result before the base class does.
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onCropResult(CropActivity.Result result) {
        // 9002: request code of the crop screen
        if (result.reuqestCode == 9002 && Activity.RESULT_OK == result.resultCode) {
            // A temp directory D and a last file name N give the path D+N. The two are joined by
            // plain concatenation, with no separator added here.
            String pathToTempFiles = PhotoUtils.getPathToTempFiles(getActivity());
            String lastFileName = pathToTempFiles + PhotoUtils.getLastFileName();
            presenter.updateImage(lastFileName);
        }
        // Runs for every crop result, including failed results and other request codes, after any
        // image update above.
        PhotoUtils.onActivityResult(this, result.reuqestCode, result.resultCode, result.data);
    }

    public void canUseCamera() {
        // If permissions are still missing, they are requested and the camera opens later from
        // onRequestPermissionsResult; otherwise it opens at once.
        if (PermissionsUtils.isNeedCameraAndStoragePermissions(getContext())) {
            PermissionsUtils.requestCameraAndStoragePermissions(this);
        } else {
            presenter.openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera opens only when PermissionsUtils judges the grant successful; a denial just
        // falls through to the base class.
        if (PermissionsUtils.isRequestPermissionsResultSuccess(requestCode, grantResults, getContext())) {
            presenter.openCamera();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
