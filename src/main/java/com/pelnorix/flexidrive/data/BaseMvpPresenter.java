/*
 * Presenter base that collects the use cases a subclass registers and unsubscribes all of them
 * when the view is dropped, before the parent's dropView runs.
 */
package com.pelnorix.flexidrive.data;

import android.view.View;

import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.domain.usecase.core.UseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseMvpPresenter<V extends View> extends BasePresenter<V> {

    private List<UseCase> useCaseList = new ArrayList<>();

    /**
     * Duplicates are kept, so a use case added twice is unsubscribed twice.
     */
    protected void addUseCases(UseCase... ucs) {
        useCaseList.addAll(Arrays.asList(ucs));
    }

    @Override
    public void dropView(V view) {
        for (UseCase uc : useCaseList) {
            uc.unsubscribe();
        }
        super.dropView(view);
    }
}
