/*
 * Holds one list row filled by DataBaseHelper's queries, where each query puts different data into
 * the same slots. The icon slot may be empty, a search term or a category name, and
 * getPencariannya reads that same slot.
 */
package net.calrobex.tesaurus.iprogram.module;

public class ItemListview {

    private int id;
    private String icon;
    private int filterid;
    private String title;
    private String text;
    /**
     * Holds tesaurus column 5 in the direct queries but categories.id_chap in the favorite
     * queries.
     */
    private int k;

    private String judulnya;
    private String artinya;
    private String terjemahnya;

    public ItemListview(){
    }

    /**
     * Argument order differs from the field order, so the fifth argument is the icon and the sixth
     * is terjemahnya.
     */
    public ItemListview(int id,String judulnya, String artinya, int k, String icon, String terjemahnya) {
        this.id = id;
        this.icon = icon;
        this.judulnya = judulnya;
        this.artinya = artinya;
        this.terjemahnya = terjemahnya;
        this.k = k;

    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
    public int getk() {
        return k;
    }
    public String getIcon() {
        return icon;
    }
    public String getJudulnya(){ return judulnya;}
    public String getTerjemahnya(){ return terjemahnya;}
    public String getArtinya(){ return artinya;}

    /**
     * Returns the icon field, the same value as getIcon.
     */
    public String getPencariannya(){ return icon; }

    public void setJudulnya(String judulnya){  this.judulnya=judulnya; }

    public void setArtinya(String artinya){  this.artinya=artinya; }

    public void setTerjemahnya(String terjemahnya){  this.terjemahnya=terjemahnya; }
}
