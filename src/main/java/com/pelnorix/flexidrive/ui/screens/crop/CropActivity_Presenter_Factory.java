/*
 * Creates CropActivity.Presenter instances for the crop graph. get() pulls the switcher, image
 * path, result path and bus from their providers on each call and builds a new presenter, so any
 * sharing depends on a caching wrapper around this factory. newInstance does the same with values
 * already in hand.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CropActivity_Presenter_Factory implements Factory<CropActivity.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<String> imageFileProvider;

  private final Provider<String> resultFileProvider;

  private final Provider<Bus> busProvider;

  public CropActivity_Presenter_Factory(Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<String> imageFileProvider,
      Provider<String> resultFileProvider,
      Provider<Bus> busProvider) {  
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.imageFileProvider = imageFileProvider;
    this.resultFileProvider = resultFileProvider;
    this.busProvider = busProvider;
  }

  @Override
  public CropActivity.Presenter get() {  
    // The order matters because both paths are Strings: if imageFileProvider and
    // resultFileProvider were swapped, the code would still compile, but the presenter would
    // decode from the result path and save to the image path.
    return new CropActivity.Presenter(screenSwitcherProvider.get(), imageFileProvider.get(), resultFileProvider.get(), busProvider.get());
  }

  public static CropActivity_Presenter_Factory create(Provider<ActivityScreenSwitcher> screenSwitcherProvider, Provider<String> imageFileProvider, Provider<String> resultFileProvider, Provider<Bus> busProvider) {  
    return new CropActivity_Presenter_Factory(screenSwitcherProvider, imageFileProvider, resultFileProvider, busProvider);
  }

  public static CropActivity.Presenter newInstance(ActivityScreenSwitcher screenSwitcher, String imageFile, String resultFile, Bus bus) {  
    return new CropActivity.Presenter(screenSwitcher, imageFile, resultFile, bus);
  }
}
