/*
 * Deferred command that, when run, either shows the menu (animated or instantly) or shows the
 * content on the helper's slidingMenu, chosen by two flags fixed at construction.
 */
package com.caldario.sspoken.ui.sliding.app;

class MenuRunnable implements Runnable {
    private final boolean showMenu;
    private final boolean instant;
    final SlidingMenuHelper helper;

    MenuRunnable(SlidingMenuHelper helper, boolean showMenu, boolean instant) {
        this.helper = helper;
        this.showMenu = showMenu;
        this.instant = instant;
    }

    @Override
    public void run() {
        // instant only matters when showMenu is true.
        if (showMenu) {
            if (instant) {
                helper.slidingMenu.showMenuInstant(false);
            } else {
                helper.slidingMenu.showMenu(false);
            }
        } else {
            helper.slidingMenu.showContent(false);
        }
    }
}
