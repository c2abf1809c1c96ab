/*
 * Holds an int icon, a title and a menu string fixed by the constructor; with only getters, a
 * CardMenu never changes after it is built.
 */
package com.albevel.expandsales.model.option.home;

public class CardMenu {
    private int icon;
    private String title;
    private String menu;

    public CardMenu(int icon, String title, String menu) {
        this.icon = icon;
        this.title = title;
        this.menu = menu;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMenu() {
        return menu;
    }
}
