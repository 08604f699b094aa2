/*
 * Base fragment for panel screens whose root view has type V. On attach it reads the panel key
 * from the arguments, hands the arguments to the subclass, builds a context wrapper keyed by that
 * panel and lets the subclass inject itself. Its presenter is restored from and saved into
 * instance state, and it holds the fragment's view from onStart until onStop.
 */
package com.pelnorix.flexidrive.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.App;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.panel.PanelContextWrapper;

import javax.inject.Inject;

public abstract class PanelFragment<V extends View> extends Fragment {

    @Inject
    ToolbarPresenter toolbarPresenter;

    protected V view;

    private PanelContextWrapper contextWrapper;
    private boolean isAttachedViewOnToolbar;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        AppComponent appComponent = App.get(context).component();
        // Arguments must be set and carry a PanelScreen.name entry; without any arguments
        // getArguments() returns null and this line throws.
        String panelScreenKey = getArguments().getString("PanelScreen.name");
        onExtractParams(getArguments()); //calling subclass callback
        contextWrapper = new PanelContextWrapper(context, panelScreenKey);
        onCreateComponent(appComponent);
    }

    protected void onExtractParams(Bundle args) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //if is not first launch and app is alive we restore presenter from bundle
            presenter().onRestore(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter().onSave(outState);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public V onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true); //enable adding menu for this fragment
        view = (V) inflater.inflate(layoutId(), container, false);
        return view;
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Inflaters obtained here come from the panel context wrapper; the wrapper is null after
        // onDetach, so this must be called while the fragment is attached.
        return (LayoutInflater) contextWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onStart() {
        // takeView runs before super.onStart and dropView after super.onStop, so the presenter
        // holds the view only between them; the view is the one created in onCreateView.
        presenter().takeView(view);
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter().dropView(view);
    }

    @Override
    public void onDetach() {
        contextWrapper = null;
        super.onDetach();
    }

    abstract protected BasePresenter<V> presenter();

    abstract protected void onCreateComponent(AppComponent appComponent);
}
