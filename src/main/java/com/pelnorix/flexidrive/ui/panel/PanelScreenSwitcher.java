package com.pelnorix.flexidrive.ui.panel;

import com.pelnorix.flexidrive.ui.navigation.ScreenSwitcher;

/**
 * Интерфейс для смены панели, которая отображается в активити или диалоге.
 */
public interface PanelScreenSwitcher extends ScreenSwitcher<PanelScreen> {

    /** Устанавливает связь с владельцем {@link HasPanel}. */
    void attach(HasPanel panel);

    /** Удаляет связь с владельцем {@link HasPanel}. */
    void detach(HasPanel panel);

    /** Переход к панели, которая стелется поверх существующих. */
    void open(PanelScreen screen);

    /** Переход к панели, которая заменяет существующие. */
    void replace(PanelScreen screen);
}
