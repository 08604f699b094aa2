/*
 * A frame whose cropping widget is bound from its inflated children. Its state methods leave the
 * screen unchanged.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The photo being cropped; its presenter loads it and takes the cropped part.
 */
public class CropView extends FrameLayout implements BaseView {

    /**
     * Null until onFinishInflate binds it, so it cannot be used from the constructor.
     */
    @Bind(R.id.crop_view_image)
    CropImageView image;

    /**
     * Its component's inject for this view sets nothing.
     */
    public interface Injector {
        void inject(CropView view);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait until the children are inflated, and the binder throws if
        // crop_view_image is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int messageRes) {
    }
}
