/*
 * Holds one history row built by getRiwayatItemsList: the tesaurus id, the stored title, the
 * no_urut order, the entry's id_cat and its artinya text.
 */
package net.calrobex.tesaurus.iprogram.module;

public class ItemListviewRiwayat {

    private int id;
    private int k;
    private int nomor;

    private String icon;
    private int filterid;
    private String title;
    private String text;

    private String judulnya;
    private String musiknya;
    private String artinya;

    public ItemListviewRiwayat(){
    }

    /**
     * The fourth argument is kept in k and read back through getKategori.
     */
    public ItemListviewRiwayat(int id,String judulnya, int nomor, int k, String artinya) {
        this.id = id;
        this.judulnya = judulnya;
        this.nomor = nomor;
        this.k = k;
        this.artinya = artinya;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
    /**
     * Returns k, which getRiwayatItemsList fills from column 8 of the history join.
     */
    public int getKategori() {
        return k;
    }
    public int getNomor() {
        return nomor;
    }
    public String getJudulnya(){ return judulnya;}
    public String getArtinya(){ return artinya;}
}
