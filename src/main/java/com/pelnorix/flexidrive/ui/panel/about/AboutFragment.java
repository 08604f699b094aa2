/*
 * Fragment for the about panel: it builds its injection component from the app component, and when
 * its view is created it reads the url and title from its arguments and passes them to the
 * presenter, which sets the toolbar title and loads the url into the view when it loads.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;

import javax.inject.Inject;

/**
 * Фрагмент для просмотра web-страниц с {@link AboutView} в панели {@link HasPanel}
 */
public class AboutFragment extends PanelFragment<AboutView> implements HasComponent<AboutComponent> {

    @Inject AboutPresenter presenter;

    private AboutComponent component;

    @Override public void onStop() {
        // The component is dropped on stop, so getComponent returns null until onCreateComponent
        // builds a new one.
        component = null;
        super.onStop();
    }

    @Override public AboutView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AboutView view = super.onCreateView(inflater, container, savedInstanceState);

        AboutPresenter p = (AboutPresenter) presenter();

        final Bundle args = getArguments();

        // The arguments come from AboutPanel.onAddArguments; if the title key is missing, getInt
        // yields 0.
        p.setParam(args.getString("url"), args.getInt("title"));

        return view;
    }

    @Override protected void onCreateComponent(AppComponent parent) {
        component = DaggerAboutComponent.builder().appComponent(parent).build();
        component.inject(this);
    }

    @Override protected BasePresenter<AboutView> presenter() {
        return presenter;
    }

    @Override public AboutComponent getComponent() {
        return component;
    }

    @Override protected int layoutId() {
        return R.layout.about_view;
    }

}
