/*
 * Supplies the image and result paths given to its constructor under the names ImagePath and
 * ResultFile, which the crop presenter's constructor asks for.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CropModule {
    private String imgPath;
    private String resultFile;

    public CropModule(String imgPath, String resultFile) {
        this.imgPath = imgPath;
        this.resultFile = resultFile;
    }

    @Provides
    @CropScope
    @Named("ImagePath")
    public String provideImagePath() {
        return imgPath;
    }

    @Provides
    @CropScope
    @Named("ResultFile")
    public String provideResultFile() {
        return resultFile;
    }

}
