/*
 * Event object carrying the chosen MenuEntry, passed unchanged to handlers.
 */
package bravilin.mfilm.event;

import bravilin.mfilm.ui.adapter.MenuEntry;

public class SlideMenuItemSelectedEvent {
    public MenuEntry menuItem;

    public SlideMenuItemSelectedEvent(MenuEntry menuEntry) {
        this.menuItem = menuEntry;
    }
}
