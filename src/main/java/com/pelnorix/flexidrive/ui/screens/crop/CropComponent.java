/*
 * Crop-screen component in CropScope that takes app-wide objects from AppComponent and the two
 * file paths from CropModule.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

import javax.inject.Named;

@CropScope
@Component(
    dependencies = AppComponent.class,
    modules = {CropModule.class}
)
public interface CropComponent extends CropView.Injector {
    void inject(CropActivity activity);

    @Named("ImagePath")
    String imagePath();

    CropActivity.Presenter presenter();
}
