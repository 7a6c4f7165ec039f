/*
 * Holds one category row: id, display name, icon string and word count, set once in the
 * constructor and read only through getters.
 */
package net.calrobex.tesaurus.iprogram.module;

/**
 * One row of the categories table; jumlah is its word count.
 */
public class Categorie {
    private int id;
    private String name;
    private String icon;
    private int jumlah;

    public Categorie(int id, String name, String icon, int jumlah) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.jumlah = jumlah;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getIcon() {
        return icon;
    }
    public int getJumlah() {
        return jumlah;
    }
}
