/*
 * Empty module: it adds no bindings to the about component.
 */
package com.pelnorix.flexidrive.ui.panel.about;

@dagger.Module
public class AboutModule {
}
