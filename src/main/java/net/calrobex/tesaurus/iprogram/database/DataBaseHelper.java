/*
 * Reads and writes a thesaurus database file, t3saurus.db, through the tables tesaurus,
 * categories, favorite and riwayat. Read methods call openDatabase to open the file read-write
 * into mDatabase. Each then runs one query, copies every row into a model object, and closes both
 * the cursor and the database. Write methods use SQLiteOpenHelper's getWritableDatabase instead,
 * then compile a statement, execute it and close. onCreate and onUpgrade are empty, so the helper
 * builds no tables and the file at the database path must already contain them.
 */
package net.calrobex.tesaurus.iprogram.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.calrobex.tesaurus.iprogram.module.Categorie;
import net.calrobex.tesaurus.iprogram.module.ItemListview;
import net.calrobex.tesaurus.iprogram.module.ItemListviewRiwayat;

@SuppressWarnings("ALL")
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so every helper instance and caller shares one value; it stays null until
     * setmDatabase has run once.
     */
    public static String DBLOCATION;
    public static final String DBNAME = "t3saurus.db";
    /**
     * Connection used only by the read methods; it is closed after each query but the reference is
     * kept, so openDatabase checks isOpen rather than null alone.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DataBaseHelper(Context context) {
        // getWritableDatabase compares version 5 with the file's stored version; because onUpgrade
        // is empty, a lower stored version is only restamped and no table changes.
        super(context, DBNAME, null, 5);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Only sets DBLOCATION, the folder of getDatabasePath(DBNAME) with its trailing slash, where
     * openDatabase and SQLiteOpenHelper find the file.
     */
    public static void setmDatabase(Context context) {

        DBLOCATION = context.getDatabasePath(DBNAME).getParent() + "/";
    }

    public void openDatabase() {
        // The path is rebuilt on each call, even when the early return below reuses the open
        // connection.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Without the CREATE_IF_NECESSARY flag this throws if the file is absent instead of
        // creating an empty database.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // Closing leaves mDatabase set, and the next openDatabase reopens it because isOpen is
        // then false.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    //semua materi menu
    public List<ItemListview> getListItem(int idmateri) {
        List<ItemListview> itemList_Materi = new ArrayList<>();
        openDatabase();
        // SELECT * makes results depend on column order: 0 becomes id, 2 judulnya, 3 artinya, 5 k
        // and 9 terjemahnya, and icon is left empty. At most 1000 rows are returned.
        Cursor cursor2 = mDatabase.rawQuery("SELECT * FROM tesaurus where filter="+idmateri+" limit 1000 ", null);
        // On an empty result isAfterLast is already true, so the loop is skipped and an empty list
        // is returned.
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            ItemListview temp = new ItemListview(cursor2.getInt(0), cursor2.getString(2), cursor2.getString(3), cursor2.getInt(5), "",cursor2.getString(9));
            itemList_Materi.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemList_Materi;
    }
//    semua item berdasarkan id kategori
    public List<ItemListview> getListItemFilterByIdCat(int IdKat) {
        List<ItemListview> itemList_Materi = new ArrayList<>();
        openDatabase();
        // Same column mapping as getListItem, but filtered on id_cat and with no row limit.
        Cursor cursor2 = mDatabase.rawQuery("SELECT * FROM tesaurus where id_cat="+IdKat+"  ", null);
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
           ItemListview temp = new ItemListview(cursor2.getInt(0), cursor2.getString(2), cursor2.getString(3), cursor2.getInt(5), "",cursor2.getString(9));
             itemList_Materi.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemList_Materi;
    }

    public List<ItemListview> getListItemFilterByTitle(String lokasi, int IdMateri) {
        List<ItemListview> itemList = new ArrayList<>();
        openDatabase();
        // The term is bound as an argument and wrapped as a substring pattern, so "air" becomes
        // "%air%". The term is also stored in the icon slot, where getPencariannya returns it.
        Cursor cursor3 = mDatabase.rawQuery("SELECT * FROM tesaurus where (teks like ?) and filter="+IdMateri, new String[]{"%"+lokasi+"%"});
        cursor3.moveToFirst();
        while (!cursor3.isAfterLast()) {
            ItemListview temp2 = new ItemListview(cursor3.getInt(0), cursor3.getString(2), cursor3.getString(3), cursor3.getInt(5), lokasi,cursor3.getString(9));
            itemList.add(temp2);
            cursor3.moveToNext();
        }
        cursor3.close();
        closeDatabase();
        return itemList;
    }

    // cari item
    public List<ItemListview> getListItemFilterByTitleAndCategorie(String lokasi, int IdMateri) {
        List<ItemListview> itemList_Pencarian = new ArrayList<>();
        openDatabase();
        // Same as getListItemFilterByTitle but restricted by id_cat instead of filter.
        Cursor cursor3 = mDatabase.rawQuery("SELECT * FROM tesaurus where (teks like ? ) and id_cat="+IdMateri, new String[]{"%"+lokasi+"%"});
        cursor3.moveToFirst();
        while (!cursor3.isAfterLast()) {
            ItemListview temp2 = new ItemListview(cursor3.getInt(0), cursor3.getString(2), cursor3.getString(3), cursor3.getInt(5), lokasi,cursor3.getString(9));
            itemList_Pencarian.add(temp2);
            cursor3.moveToNext();
        }
        cursor3.close();
        closeDatabase();

        return itemList_Pencarian;
    }


    //get kategory
    public List<Categorie> getListCategories(int idDari) {
        List<Categorie> itemCategories = new ArrayList<>();
        openDatabase();
        // Columns 0 to 3 of each categories row are passed to Categorie in table order.
        Cursor cursor2 = mDatabase.rawQuery("SELECT * FROM categories where id_chap="+idDari, null);
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            Categorie temp = new Categorie(cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2),cursor2.getInt(3));
            itemCategories.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemCategories;
    }

    //cari kategori
    public List<Categorie> getListCategoriesFilterByTitle(String cari, int idDari) {
        List<Categorie> itemCariCategories = new ArrayList<>();
        openDatabase();
        // Matches category names containing the bound text, within one id_chap.
        Cursor cursor2 = mDatabase.rawQuery("SELECT * FROM categories where name like ? and id_chap="+idDari, new String[]{"%"+cari+"%"});
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            Categorie temp = new Categorie(cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2),cursor2.getInt(3));
            itemCariCategories.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemCariCategories;
    }

        //get item favorite
    public List<ItemListview> getFavoritesItemsList() {
        List<ItemListview> itemList_Materi = new ArrayList<>();
        openDatabase();
        // The aliases fix the positions: 0 id, 1 teks, 2 category name, 3 id_chap. Inner joins
        // drop favorite rows with no matching tesaurus or categories row, and there is no ORDER
        // BY.
        Cursor cursor2 = mDatabase.rawQuery("select tesaurus.id as id, tesaurus.teks as nama, categories.name as materi, categories.id_chap as idcap from favorite " +
                "inner join tesaurus on tesaurus.id = favorite.id " +
                "inner join categories on tesaurus.id_cat =  categories.id_cat ", null);
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            // The category name fills both artinya and icon, and terjemahnya is left empty.
            ItemListview temp = new ItemListview(cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2), cursor2.getInt(3), cursor2.getString(2),"");
            itemList_Materi.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemList_Materi;
    }


    //get item favorite berdasarkan kata kunci
    public List<ItemListview> getFavoritesItemsListFilterByTitle(String kunci) {
        List<ItemListview> itemListCariFav = new ArrayList<>();
        openDatabase();
        // Same join as getFavoritesItemsList, narrowed by a substring match on teks and ordered by
        // id_fav ascending.
        Cursor cursor2 = mDatabase.rawQuery("select tesaurus.id as id, tesaurus.teks as nama, categories.name as materi, categories.id_chap as idcap from favorite " +
                "inner join tesaurus on tesaurus.id = favorite.id " +
                "inner join categories on tesaurus.id_cat =  categories.id_cat " +
                "where tesaurus.teks like ? order by favorite.id_fav asc ", new String[]{"%"+kunci+"%"});
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            // Here the search term goes into terjemahnya, not icon as in getListItemFilterByTitle.
            ItemListview temp = new ItemListview(cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2), cursor2.getInt(3), cursor2.getString(2), kunci);
            itemListCariFav.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemListCariFav;
    }

    //get item favorite berdasarkan ID
    public boolean getFavoritesItemsByItemId(int itemId) {
        openDatabase();
        // Returns true when at least one favorite row carries this id; the cursor and database are
        // closed on both paths.
        Cursor cursor2 = mDatabase.rawQuery("SELECT *  FROM favorite where id =" + itemId, null);
        cursor2.moveToFirst();
        if (!cursor2.isAfterLast()) {
            cursor2.close();
            closeDatabase();
            return true;
        }
        cursor2.close();
        closeDatabase();
        return false;
    }

    //deletefavorit
    public boolean deleteFavoriteitem(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String del = "delete from favorite where id=?";
        SQLiteStatement statement = db.compileStatement(del);
        // The id is bound as its decimal text, so 42 becomes "42".
        statement.bindString(1, String.valueOf(id));
        statement.execute();
        db.close();
        // Always returns true; a failing execute throws instead of returning false.
        return true;
    }
    //deletefavorit artikel
    public boolean deleteFavoriteitemArtikel(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the favorit flag on tesaurus, which is kept separately from the favorite table;
        // addFavoriteitemArtikel sets it back to 'yes'.
        String del = "update tesaurus set favorit='no'  where id=?";
        SQLiteStatement statement = db.compileStatement(del);
        statement.bindString(1, String.valueOf(id));
        statement.execute();
        db.close();
        return true;
    }

    //add favorite
    public boolean addFavoriteitem(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String vv = "INSERT INTO favorite (id) VALUES (?)";
        SQLiteStatement statement = db.compileStatement(vv);
        // The int is bound as a real value, so 42 is passed as 42.0.
        statement.bindDouble(1, id);

        statement.execute();
        db.close();
        return true;
    }
    //add favorite artikel

    public boolean addFavoriteitemArtikel(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String vv = "update tesaurus set favorit='yes' where id=?";
        SQLiteStatement statement = db.compileStatement(vv);
        statement.bindDouble(1, id);

        statement.execute();
        db.close();
        return true;
    }

    //delete all favorites
    public void deleteSemuaFavoriteArtikel(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the favorite table but leaves the favorit flags in tesaurus unchanged.
        db.compileStatement("delete from favorite").execute();
        db.close();

    }

    //riwayat
    public void addRiawayatItem(int id, int nomor, String judul) {
        SQLiteDatabase db = this.getWritableDatabase();
        // OR REPLACE makes a row that clashes on a unique or primary key replace the old row
        // instead of failing.
        String vv = "INSERT or replace INTO riwayat (id, judul, no_urut) VALUES (?,?,?) ";
        SQLiteStatement statement = db.compileStatement(vv);
        statement.bindLong(1, id);
        // String.valueOf turns a null title into the text "null"; bindString would throw on a raw
        // null.
        statement.bindString(2, String.valueOf(judul));
        statement.bindLong(3, nomor);
        statement.execute();
        db.close();
    }
    public List<ItemListviewRiwayat> getRiwayatItemsList() {
        List<ItemListviewRiwayat> itemList_Riwayat = new ArrayList<>();
        openDatabase();
        // The newest entries come first because results are ordered by no_urut descending. History
        // rows with no matching tesaurus id drop out of the inner join.
        Cursor cursor2 = mDatabase.rawQuery("SELECT * from riwayat " +
                "INNER join tesaurus on riwayat.id = tesaurus.id " +
                "order by no_urut desc", null);
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            // SELECT * lists riwayat's columns first, then tesaurus's: 8 is id_cat and 6 artinya.
            // Adding a riwayat column shifts these positions.
            ItemListviewRiwayat temp = new ItemListviewRiwayat(cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2), cursor2.getInt(8), cursor2.getString(6));
            itemList_Riwayat.add(temp);
            cursor2.moveToNext();
        }
        cursor2.close();
        closeDatabase();
        return itemList_Riwayat;
    }
    //riwayat delete
    public void deleteRiwayatitemArtikel(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every history row at once.
        db.compileStatement("delete from riwayat").execute();
        db.close();
    }

}
