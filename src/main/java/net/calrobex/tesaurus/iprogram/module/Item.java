package net.calrobex.tesaurus.iprogram.module;

/**
 * One tile of the main menu grid; icon is a drawable name.
 */
public class Item {
    private int id;
    private String icon;
    private String title;

    public Item(int id, String icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
    public int getId() {
        return id;
    }
    public String getIcon() {
        return icon;
    }
    public String getTitle() {
        return title;
    }
}
