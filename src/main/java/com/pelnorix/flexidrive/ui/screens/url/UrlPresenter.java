/*
 * Presents the URL screen. It receives the toolbar presenter and the named URL string at
 * construction, and on load asks the attached UrlView to load that URL.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import javax.inject.Inject;
import javax.inject.Named;

@UrlScope
public class UrlPresenter extends BasePresenter<UrlView> {

    private final ToolbarPresenter toolbarPresenter;
    private final String url;

    @Inject
    public UrlPresenter(ToolbarPresenter toolbarPresenter, @Named("url") String link) {
        this.toolbarPresenter = toolbarPresenter;
        this.url = link;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getView().loadUrl(url);
    }
}
