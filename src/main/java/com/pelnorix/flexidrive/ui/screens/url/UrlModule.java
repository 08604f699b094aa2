/*
 * Holds the link given at construction and offers it as the @Named("url") String, scoped so that
 * each component reads it once.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class UrlModule {

    public final String link;

    public UrlModule(String link) {
        this.link = link;
    }

    @Named("url")
    @UrlScope
    @Provides
    public String provider() {
        return link;
    }
}
