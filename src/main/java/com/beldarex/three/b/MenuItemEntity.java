package com.beldarex.three.b;

/**
 * One entry of a tool menu: its type key, label and icon.
 */
public class MenuItemEntity {

    private final String type;
    private final String name;
    private final int icon;

    public MenuItemEntity(String type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
