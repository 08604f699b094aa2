/*
 * Lists the commands a presenter sends to the settings view, adding login navigation, photo
 * picking and profile display to BaseView.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.models.ProfileModel;

public interface SettingViewMvp extends BaseView {
    void openLoginScreen();

    void openCamera();

    void updatePhoto(String resultRequestCamera);

    void bindProfile(ProfileModel profile);
}
