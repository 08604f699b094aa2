package com.pelnorix.flexidrive.ui.panel;

/**
 * Возвращается из {@link PanelContextWrapper#getSystemService(String)} по ключу {@link #NAME};
 * через него можно узнать имя экрана.
 */
public final class PanelScreenService {

    /**
     * This is the lookup key for PanelContextWrapper.getSystemService. It is package-qualified to
     * avoid clashing with system service names.
     */
    public static final String NAME = "com.pelnorix.flexidrive.ui.panel.PanelScreenService";

    private final String screenName;

    /**
     * The constructor is package-private, so only classes in this package create instances.
     */
    PanelScreenService(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
