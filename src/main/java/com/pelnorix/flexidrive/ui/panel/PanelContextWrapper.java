/*
 * Wraps a context so that views inflated through it can find the panel screen name:
 * getSystemService returns a PanelScreenService carrying that name and a layout inflater bound to
 * this wrapper, and the HasPanel methods pass straight to the base context. The base context must
 * implement HasPanel, or each forwarded call fails with a ClassCastException.
 */
package com.pelnorix.flexidrive.ui.panel;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

/**
 * Этот контекст используется для создания оберточных контекстов, чтобы переопределить системные
 * сервисы в {@link #getSystemService(String)}.
 *
 * По ключу {@link PanelScreenService#NAME} отдаёт {@link PanelScreenService} с именем экрана,
 * а методы {@link HasPanel} передаёт базовому контексту.
 */
public class PanelContextWrapper extends ContextWrapper implements HasPanel {

    /**
     * Name given to each PanelScreenService this wrapper creates.
     */
    private final String panelScreenName;

    /**
     * Created on the first inflater request and reused after that.
     */
    private LayoutInflater inflater;

    public PanelContextWrapper(Context base, String panelScreenName) {
        super(base);
        this.panelScreenName = panelScreenName;
    }

    @Override
    public Object getSystemService(String name) {

        if(PanelScreenService.NAME.equals(name)){
            // A new service object is built on each request; it only carries the screen name.
            return new PanelScreenService(panelScreenName);
        }

        if(LAYOUT_INFLATER_SERVICE.equals(name)){
            if(inflater == null){
                // Cloning into this wrapper makes inflated views get the wrapper as their context,
                // so their own service lookups reach the panel service above.
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }

        return super.getSystemService(name);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return ((HasPanel)getBaseContext()).getSupportFragmentManager();
    }

    @Override
    public int getFragmentContainerId() {
        return ((HasPanel)getBaseContext()).getFragmentContainerId();
    }

    @Override
    public PanelsContainer getPanelsContainer() {
        return ((HasPanel)getBaseContext()).getPanelsContainer();
    }

    @Override
    public void setPanelTitle(String title) {
        ((HasPanel)getBaseContext()).setPanelTitle(title);
    }

    @Override
    public void setPanelTitle(int titleRes) {
        ((HasPanel)getBaseContext()).setPanelTitle(titleRes);
    }
}
