/*
 * Stores recipes, blog entries, ingredient strings and oven models in one SQLite database, reached
 * through a single process-wide helper from getInstance. Reads and writes go through the writable
 * connection in sqLiteDatabase: openDb opens it on first use, and closeDatabase closes it only
 * after it has been called as many times as openDb. Insert methods copy their arguments into
 * columns by name. Fetch and search methods run a query, walk its rows by position and build one
 * HashMap per row, with keys such as id, rank, image, d_type and country. Several tablenew queries
 * narrow or split their results by the oven entry of the MyPreferences shared preferences. The
 * static cursor keeps the last query's rows for getData, and several search methods read
 * sqLiteDatabase without calling openDb, so an earlier openDb call must have set it.
 */
package com.soldador.godrejinstachef;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * As a SQLiteOpenHelper, building an instance touches no file. The database file is created or
 * opened, and onCreate runs, only when getWritableDatabase is first called from openDb.
 */
public class Database extends SQLiteOpenHelper {
    private static final String TAG = "Database";
    public static final String URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    Context context;
    /**
     * Counts openDb calls not yet matched by closeDatabase. The moves to 1 and back to 0 decide
     * when the connection is opened and closed.
     */
    private AtomicInteger atomicInt = new AtomicInteger();
    /**
     * The one helper handed out by getInstance. The constructor is private, so this is the same
     * object as this once getInstance has run, and openDb and closeDatabase act on it.
     */
    private static Database instance;
    /**
     * Connection shared by every method here. openDb sets it when the count goes from 0 to 1, and
     * the search methods that never call openDb read it directly.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Static, so it holds the result of whichever query ran last, from any caller. Each fetch or
     * search overwrites it, and getData reads rows from it afterwards.
     */
    static Cursor cursor;
    /**
     * Row count of tablenew last stored by getProfilesCount.
     */
    static int cnt;
    static int sendValue;

    private Database(Context context) {
        // The name is the literal including its leading space, so the file on disk carries exactly
        // that name. Null selects the default cursor factory, and version 1 is the number onCreate
        // and onUpgrade are judged against.
        super(context, " Talk1.db", null, 1);
        Log.e(TAG,"new database ");
    }

    /**
     * Synchronized so two threads cannot both see null and build two helpers. Only the context
     * from the first call reaches the helper; contexts passed on later calls are ignored.
     */
    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            instance = new Database(context);
        }
        return instance;
    }


    // The writable database is opened by the first caller and shared until the last caller closes it
    public synchronized SQLiteDatabase openDb() {
        // Only the call that raises the count from 0 to 1 asks the helper for a connection. Every
        // other call returns the object already stored, so all callers share one SQLiteDatabase.
        if (atomicInt.incrementAndGet() == 1) {
            sqLiteDatabase = instance.getWritableDatabase();
        }
        return sqLiteDatabase;
    }

    public synchronized SQLiteOpenHelper closeDatabase() {
        // The helper closes only when the count falls back to 0. Example: openDb, openDb,
        // closeDatabase, closeDatabase moves the count 1, 2, 1, 0, and only the last call closes
        // it; the next openDb sees 1 again and reopens. No method in this class calls
        // closeDatabase, so each of their openDb calls leaves the count one higher.
        if (atomicInt.decrementAndGet() == 0) {
            instance.close();
        }
        return instance;
    }

    /**
     * Runs once, inside the first getWritableDatabase call, when the database file does not yet
     * exist. Columns typed varchar2 get TEXT affinity in SQLite because the type name contains
     * CHAR. A PRIMARY KEY on such a column refuses a second row with the same id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No method here reads small back: insertData fills it and deleteData empties it.
        String tableEmp = "create table small(id varchar2 PRIMARY KEY,oven_type varchar2,recipe_name varchar2 ,insta_name varchar2 ,display varchar2 ,d_type varchar2, method varchar2, author varchar2,date varchar2, status varchar2,disabled varchar2)";
        db.execSQL(tableEmp);

        // Readers rely on this column order: fetchblog, searchBlog and getData read title at 1,
        // long_desc at 2, d_type at 3, display at 4 and status at 5.
        String tableBlog="create table blogdata(id varchar2 PRIMARY KEY,title varchar2 , long_desc varchar2,d_type varchar2, display varchar2,status varchar2)";
        db.execSQL(tableBlog);
        // This table has no key, so the same recipe and ingredient values can be stored any number
        // of times.
        String ingredients = "create table ingredients(recipe_name varchar2, quantity varchar2, ingred_name varchar2, ingred_quantity varchar2)";

        db.execSQL(ingredients);


          // tablenew, pizza and tableoffline share one layout, and the readers below depend on its
          // order: id 0, recipe_name 1, display 2, d_type 3, method 4, ingredients 5, oven_type 6.
          String newtable = "create table tablenew(id varchar2 PRIMARY KEY,recipe_name varchar2 ,display varchar2 ,d_type varchar2, method varchar2,ingredients varchar2,oven_type varchar2)";

        db.execSQL(newtable);

        // Same columns as tablenew; fetchdataPizza and searchPizza read it by the same positions.
        String pizza = "create table pizza(id varchar2 PRIMARY KEY,recipe_name varchar2 ,display varchar2 ,d_type varchar2, method varchar2,ingredients varchar2,oven_type varchar2)";
        db.execSQL(pizza);


        // Same layout again. insertDataOffline fills it, and fetchdataOffline, fetchNameOffline,
        // searchOffline and searchIngredientsOffline read it.
        String tableoffline = "create table tableoffline(id varchar2 PRIMARY KEY,recipe_name varchar2 ,display varchar2 ,d_type varchar2, method varchar2,ingredients varchar2,oven_type varchar2)";
        db.execSQL(tableoffline);

        // A single unkeyed column: inserting appends one string per call, and fetching returns
        // them all.
        String ing="create table ing(ingredients varchar2)";
       db.execSQL(ing);
        // oven_name is UNIQUE, which lets insertModelData replace an oven's row instead of adding
        // a second one. Because it is declared int rather than INTEGER, id is not an alias of the
        // rowid, and insertModelData never sets it.
        String ovenTable="create table ovenmodel(id int PRIMARY KEY,oven_name varchar2 UNIQUE,oven_image blob)";
        db.execSQL(ovenTable);
    }

    /**
     * The version given to the helper stays 1 and this body is empty. Changes to the statements in
     * onCreate therefore reach only installs that create the database file from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Adds one row to ing holding the given string. Since ing has no key, repeated strings become
     * repeated rows, and fetching returns all of them.
     */
    public void inserting(String ingredients) {
        SQLiteDatabase sqLiteDatabase = openDb();
        ContentValues values = new ContentValues();
        values.put("ingredients", ingredients);
        sqLiteDatabase.insert("ing", null, values);


    }

    /**
     * Returns every ing row as a map with the single key name, in whatever order SQLite returns
     * rows for an unordered select.
     */
    public ArrayList<HashMap<String, String>> fetching(){
        SQLiteDatabase sqLiteDatabase = openDb();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();


        String fetchdata="select ingredients from ing";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        // Finds the last row's position so the loop below knows where to stop. With three rows,
        // moveToLast leaves position 2 and moveToFirst leaves 0, so the loop runs for 0, 1 and 2.
        // With no rows, moveToLast leaves -1 and moveToFirst leaves 0, so the loop never runs and
        // an empty list comes back.
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;


        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        String name = getDatabaseName();
        Log.i("db", name);

        for (i = index; i <= last; i++) {

                HashMap<String, String> map = new HashMap<String, String>();


                // getString returns null for a NULL column, and toString would then throw
                // NullPointerException. Every ing row must therefore hold a non-NULL string.
                map.put("name", cursor.getString(0).toString());


                arraylist.add(map);



            // Advancing at the end of each pass keeps the cursor position equal to i, so the
            // column reads always refer to row i.
            cursor.moveToNext();
        }
        return arraylist;


    }

    /**
     * Copies the eleven arguments into small by column name: name goes to recipe_name, insta to
     * insta_name, image to display and description to method. SQLiteDatabase.insert catches a
     * constraint error and returns -1, so a second row with an existing id is dropped without an
     * exception and the first row stays.
     */
    public void insertData(String id, String oven_type, String name,String insta, String image, String d_type, String description, String author, String date,String status,String disabled) {
        SQLiteDatabase sqLiteDatabase = openDb();


        ContentValues values = new ContentValues();


        values.put("id", id);

        values.put("oven_type",oven_type);
        values.put("recipe_name",name);
        values.put("insta_name",insta);
        values.put("display", image);
        values.put("d_type", d_type);
        values.put("method", description);
        values.put("author", author);
        values.put("date",date);
        values.put("status", status);
        values.put("disabled", disabled);


        // Inserting Row
        sqLiteDatabase.insert("small", null, values);




    }


    /**
     * Writes one tablenew row by column name, mapping image to display and description to method;
     * the tablenew readers later read these back by position. A duplicate id is refused by the
     * primary key, and insert returns -1 without throwing.
     */
    public void insertDataAdd(String id,String name, String image, String d_type, String description, String ingredients,String oven_type) {
        SQLiteDatabase sqLiteDatabase = openDb();
        ContentValues values = new ContentValues();


        values.put("id", id);

        values.put("recipe_name",name);
        values.put("display", image);
        values.put("d_type", d_type);
        values.put("method", description);
        values.put("ingredients", ingredients);
        values.put("oven_type", oven_type);


        // Inserting Row
        sqLiteDatabase.insert("tablenew", null, values);




    }

    /**
     * Same column mapping as insertDataAdd, but the row goes into pizza, which fetchdataPizza and
     * searchPizza read and deletePizza empties.
     */
    public void insertDataPizza(String id,String name, String image, String d_type, String description, String ingredients,String oven_type) {
        SQLiteDatabase sqLiteDatabase = openDb();
        ContentValues values = new ContentValues();


        values.put("id", id);

        values.put("recipe_name",name);
        values.put("display", image);
        values.put("d_type", d_type);
        values.put("method", description);
        values.put("ingredients", ingredients);
        values.put("oven_type", oven_type);


        // Inserting Row
        sqLiteDatabase.insert("pizza", null, values);




    }

/**
 * Stores one blog entry: name becomes title, desc becomes long_desc and image becomes display. The
 * readers map title to the key rank and long_desc to country, so a value passed here as name comes
 * back under rank.
 */
public void insertDataBlog(String id, String name,String desc,String d_type, String image,String status) {
    SQLiteDatabase sqLiteDatabase = openDb();
    ContentValues values = new ContentValues();

    values.put("id", id);

    values.put("title",name);
    values.put("long_desc",desc);

    values.put("d_type", d_type);
    values.put("display", image);

    values.put("status", status);


    // Inserting Row
    sqLiteDatabase.insert("blogdata", null, values);

    }



/**
 * Appends an unkeyed row to ingredients. Nothing is replaced, so storing the same four values
 * twice yields two rows.
 */
public void insertDataIngredients(String name, String quantity, String ingred_name,String ingred_quantity) {
    SQLiteDatabase sqLiteDatabase = openDb();
    ContentValues values = new ContentValues();


    values.put("recipe_name", name);
    values.put("quantity", quantity);
    values.put("ingred_name", ingred_name);
    values.put("ingred_quantity", ingred_quantity);



    // Inserting Row
    sqLiteDatabase.insert("ingredients", null, values);




}

/**
 * Same mapping as insertDataAdd, into tableoffline, with oven_name stored in oven_type. The recipe
 * name is also written to the debug log under tag 1.
 */
public void insertDataOffline(String id, String name, String image, String d_type, String description, String ingredients,String oven_name) {
    SQLiteDatabase sqLiteDatabase = openDb();
    ContentValues values = new ContentValues();


    values.put("id", id);

    values.put("recipe_name",name);
    values.put("display", image);
    values.put("d_type", d_type);
    values.put("method", description);
    values.put("ingredients", ingredients);
    values.put("oven_type",oven_name);
    Log.d("1",name);


    // Inserting Row
    sqLiteDatabase.insert("tableoffline", null, values);




}


    /**
     * Stores an oven's name and image bytes. oven_name is UNIQUE and the conflict mode is REPLACE,
     * so inserting a name already present deletes the old row and writes the new one. Calling this
     * twice with the same name leaves one row holding the second byte array.
     */
    public void insertModelData(String oven_name,byte[] byteArray) {
        SQLiteDatabase sqLiteDatabase = openDb();
        ContentValues values = new ContentValues();


        values.put("oven_name",oven_name);
        values.put("oven_image", byteArray);




        // Inserting Row
        sqLiteDatabase.insertWithOnConflict("ovenmodel", null,values, SQLiteDatabase.CONFLICT_REPLACE);




    }

//get details for offline database

public ArrayList<HashMap<String, String>> fetchdataOffline(Context context) {
        // Reads tableoffline by position, producing the keys id from column 0, rank from
        // recipe_name, image from display, d_type, country from method, and ingredients. A NULL in
        // any column read here makes a toString call throw, so every stored column must hold a
        // value.
        SQLiteDatabase sqLiteDatabase = openDb();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String fetchdata = "select * from tableoffline";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
    cursor.moveToLast();
    int last = cursor.getPosition();
    int index;
    String name;
    cursor.moveToFirst();

    int i = 0;
    index = cursor.getPosition();


    name = getDatabaseName();
    Log.i("db", name);

    for (i = index; i <= last; i++) {
        String method=cursor.getString(6).toString();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id",cursor.getString(0).toString());
        map.put("rank",cursor.getString(1).toString());
        // The d_type text decides how the display column is used. image keeps it as is, video may
        // turn it into a video id, and any other value leaves the map with no image key.
        if ((cursor.getString(3).toString()).equals("image")) {

            map.put("image",cursor.getString(2).toString());

        }
        else if ((cursor.getString(3).toString()).equals("video")) {

            String display = cursor.getString(2).toString();
            // A display value containing .com is treated as a full link and replaced by
            // extractYoutubeId's result, which is an empty string when no eleven-character id is
            // found. Values without .com are kept unchanged. Example: a short-form link that holds
            // an id but no .com is stored as it is, while a .com link ending in watch?v= followed
            // by an id is reduced to that id.
            if(display.contains(".com")){
                String url = cursor.getString(2).toString();
                String videoId = extractYoutubeId(url);
                map.put("image", videoId);

            }
            else
            {
                String url = cursor.getString(2).toString();
                map.put("image", url);

            }
        }

        // d_type is stored for every row, including rows whose type was neither image nor video
        // and which therefore have no image key.
        map.put("d_type",cursor.getString(3).toString());
        map.put("country",cursor.getString(4).toString());
        map.put("ingredients",cursor.getString(5).toString());


        arraylist.add(map);


        cursor.moveToNext();
    }
    return arraylist;
}
//get details for blog
public ArrayList<HashMap<String, String>> fetchblog() {
        // Reads every blogdata row. Unlike the recipe readers, the media link comes from column 4
        // and d_type from column 3, and the map gets status instead of ingredients.
        SQLiteDatabase sqLiteDatabase = openDb();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String fetchdata = "select * from blogdata";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
    cursor.moveToLast();
    int last = cursor.getPosition();
    int index;
    String name;
    cursor.moveToFirst();

    int i = 0;
    index = cursor.getPosition();


    name = getDatabaseName();
    Log.i("db", name);

    for (i = index; i <= last; i++) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", cursor.getString(0).toString());
        map.put("rank", cursor.getString(1).toString());
        map.put("country", cursor.getString(2).toString());
        if ((cursor.getString(3).toString()).equals("image")) {

            map.put("image", cursor.getString(4).toString());

        } else if ((cursor.getString(3).toString()).equals("video")) {

            // Same .com rule as the recipe readers, applied to blogdata's display column at index
            // 4.
            String display = cursor.getString(4).toString();
            if (display.contains(".com")) {
                String url = cursor.getString(4).toString();
                String videoId = extractYoutubeId(url);
                map.put("image", videoId);

            } else {
                String url = cursor.getString(4).toString();
                map.put("image", url);

            }
        }
        map.put("d_type", cursor.getString(3).toString());
        map.put("status", cursor.getString(5).toString());

        arraylist.add(map);


        cursor.moveToNext();
    }
    return arraylist;
}
    /**
     * Returns null rather than an empty list, so a caller must check for null before iterating.
     */
    public ArrayList<HashMap<String, String>> fetchnullArrayList() {
        return null;
    }

    /**
     * Also returns null, never an empty list.
     */
    public List<String> fetchNull(){
        return null;
    }
    /**
     * Returns the static sendValue, which is shared by every reference to this class.
     */
    public int send(){
        return sendValue;
    }

    /**
     * Lists recipe names from tablenew as maps keyed name, limited to the oven chosen in
     * preferences when one is set.
     */
    public ArrayList<HashMap<String, String>> fetchName(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        String fetchdata;
        // An empty or missing oven preference means no filter. Otherwise the value is placed in
        // the SQL text between single quotes and compared with GLOB, which is case-sensitive and
        // treats *, ? and [ as wildcards. A preference of AB* would match every oven_type starting
        // with AB.
        if (showmodel.equals("")) {
            fetchdata = "select recipe_name from tablenew";
        } else {
            fetchdata = "select recipe_name from tablenew where oven_type GLOB '" + showmodel + "'";
        }
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);

        for (i = index; i <= last; i++) {

            HashMap<String, String> map = new HashMap<String, String>();


            map.put("name", cursor.getString(0).toString());


            arraylist.add(map);


            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Returns, as text such as "12", the number of tablenew rows whose id is not NULL.
     */
    public String getCount(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String gmecount="select count(id) as count from tablenew";



        cursor = sqLiteDatabase.rawQuery(gmecount, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);
        String count;

        // count(...) always yields exactly one row, even for an empty table. Reading column 0 of
        // the first row therefore gives a value such as "0" rather than failing.
        count = cursor.getString(0).toString();

            cursor.moveToNext();
        return count;
    }

    /**
     * Same as the unfiltered branch of fetchName, but over tableoffline; no oven preference is
     * involved.
     */
    public ArrayList<HashMap<String, String>> fetchNameOffline() {
        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();


        String fetchdata="select recipe_name from tableoffline";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);

        for (i = index; i <= last; i++) {

            HashMap<String, String> map = new HashMap<String, String>();


            map.put("name", cursor.getString(0).toString());


            arraylist.add(map);


            cursor.moveToNext();
        }
        return arraylist;
    }


    /**
     * Returns every tablenew row in the standard map layout. When the oven preference is empty it
     * defaults to a fixed model name, and that value is compared with each row's oven_type in
     * column 6.
     */
    public ArrayList<HashMap<String, String>> fetchdataNew(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();


        String fetchdata = "select * from tablenew";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        if (showmodel.equals(""))
            showmodel = "GME 34CA1 MKZ";

        for (i = index; i <= last; i++) {
            String method = cursor.getString(6).toString();

            HashMap<String, String> map = new HashMap<String, String>();
            // The two branches below put the same keys from the same columns, and exactly one of
            // them runs for each row. Every row therefore yields the same map, whatever its
            // oven_type.
            if (method.equals(showmodel)) {
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image",cursor.getString(2).toString());

                }
                else if ((cursor.getString(3).toString()).equals("video")) {

                    String display = cursor.getString(2).toString();
                    if(display.contains(".com")){
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    }
                    else
                    {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());


            }

            if (!method.equals(showmodel))
            {

                map.put("id",cursor.getString(0).toString());
                map.put("rank",cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type",cursor.getString(3).toString());
                map.put("country",cursor.getString(4).toString());
                map.put("ingredients",cursor.getString(5).toString());


            }

            arraylist.add(map);


            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * The main tablenew reader. It applies the same optional GLOB filter as fetchName and returns
     * each matching row in the standard map layout. Progress is written to the error log under
     * this class's tag at the start, after the query and at the end.
     */
    public ArrayList<HashMap<String, String>> fetchdataAll(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();
        Log.e(TAG,"inside fetchdataAll");
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        String fetchdata;
        if (showmodel.equals("")) {
            fetchdata = "select * from tablenew";
        } else {
            fetchdata = "select * from tablenew where oven_type GLOB '" + showmodel + "'";
        }
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);
        // Logs the first and last cursor positions. For five rows this reads start:0 count:4, so
        // the logged count is one less than the number of rows.
        Log.e(TAG,"rawQuery complete start:"+index+" count:"+last);
        for (i = index; i <= last; i++) {
            String method = cursor.getString(6).toString();

            HashMap<String, String> map = new HashMap<String, String>();


            map.put("id", cursor.getString(0).toString());
            map.put("rank", cursor.getString(1).toString());
            if ((cursor.getString(3).toString()).equals("image")) {

                map.put("image", cursor.getString(2).toString());


            }
            else if ((cursor.getString(3).toString()).equals("video")) {
                String display = cursor.getString(2).toString();
                if (display.contains(".com")) {
                    String url = cursor.getString(2).toString();
                    String videoId = extractYoutubeId(url);
                    map.put("image", videoId);

                } else {
                    String url = cursor.getString(2).toString();
                    map.put("image", url);

                }
            }

            map.put("d_type", cursor.getString(3).toString());
            map.put("country", cursor.getString(4).toString());
            map.put("ingredients", cursor.getString(5).toString());


            arraylist.add(map);


            cursor.moveToNext();

        }
        Log.e(TAG,"complete fetchdataAll");
        return arraylist;

    }



    /**
     * Reads every pizza row. The preference falls back to a different fixed model name here, and,
     * as in fetchdataNew, both branches build the same map, so every row is returned.
     */
    public ArrayList<HashMap<String, String>> fetchdataPizza(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();


        String fetchdata="select * from pizza";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        if (showmodel.equals(""))
            showmodel = "GME 25GP1 MKM";

        for (i = index; i <= last; i++) {
            String method=cursor.getString(6).toString();

            HashMap<String, String> map = new HashMap<String, String>();
            if (method.equals(showmodel)) {
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image",cursor.getString(2).toString());

                }
                else if ((cursor.getString(3).toString()).equals("video")) {

                    String display = cursor.getString(2).toString();
                    if(display.contains(".com")){
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    }
                    else
                    {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type",cursor.getString(3).toString());
                map.put("country",cursor.getString(4).toString());
                map.put("ingredients",cursor.getString(5).toString());


            }

            if (!method.equals(showmodel))
            {

                map.put("id",cursor.getString(0).toString());
                map.put("rank",cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type",cursor.getString(3).toString());
                map.put("country",cursor.getString(4).toString());
                map.put("ingredients",cursor.getString(5).toString());


            }

            arraylist.add(map);


            cursor.moveToNext();
        }
        return arraylist;
    }

    public ArrayList<HashMap<String, String>> fetchPizzaNew(Context context) {
        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

        // SQLite's LIKE ignores ASCII case, so recipe names containing pizza, PIZZA or kebab all
        // match. The oven preference is not part of this query.
        String fetchdata = "select * from tablenew WHERE recipe_name LIKE '%Pizza%'or recipe_name LIKE '%Kebab%'  ";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        name = getDatabaseName();
        Log.i("db", name);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String  showmodel = pref1.getString("oven", "");

        for (i = index; i <= last; i++) {
            String method = cursor.getString(6).toString();

            HashMap<String, String> map = new HashMap<String, String>();
            // Each row's oven_type is written to the debug log under tag Text before the row is
            // mapped.
            Log.d("Text", cursor.getString(6).toString());
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                }
                else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());


            arraylist.add(map);
            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Returns, in the standard map layout, the tablenew rows whose oven_type differs from the
     * saved oven preference.
     */
    public ArrayList<HashMap<String, String>> fetchdataNew1(Context context) {

        SQLiteDatabase sqLiteDatabase = openDb();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String fetchdata = "select * from tablenew";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String name;
        cursor.moveToFirst();

        int i;
        index = cursor.getPosition();

        name = getDatabaseName();
        Log.i("db", name);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");


        for (i = index; i <= last; i++) {

            String method = cursor.getString(6).toString();


            // A row is added only when its oven_type differs from the preference. With no
            // preference saved, the comparison is against the empty string, so every row with a
            // non-empty oven_type is kept.
            if (!method.equals(showmodel)) {
                HashMap<String, String> map = new HashMap<String, String>();
                Log.d("Text", cursor.getString(6).toString());
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());

                arraylist.add(map);

            }
            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Combines the Pizza/Kebab name filter of fetchPizzaNew with the exclusion rule of
     * fetchdataNew1: only matching rows whose oven_type differs from the saved oven are returned.
     */
    public ArrayList<HashMap<String, String>> fetchPizzaNew1(Context context) {

        SQLiteDatabase sqLiteDatabase = openDb();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String fetchdata = "select * from tablenew WHERE recipe_name LIKE '%Pizza%'or recipe_name LIKE '%Kebab%'  ";
        cursor = sqLiteDatabase.rawQuery(fetchdata, null);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        int i;
        cursor.moveToFirst();
        index = cursor.getPosition();
        String name = getDatabaseName();
        Log.i("db", name);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");


        for (i = index; i <= last; i++) {

            String method = cursor.getString(6).toString();

            if (!method.equals(showmodel)) {
                HashMap<String, String> map = new HashMap<String, String>();
                Log.d("Text", cursor.getString(6).toString());
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());
                arraylist.add(map);

            }
            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Builds one DynamicOvenItem per ovenmodel row, carrying its name and image bytes.
     */
    public ArrayList<DynamicOvenItem> fetchOvenModelData() {
        DynamicOvenItem item;
        ArrayList<DynamicOvenItem> map = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = openDb();

        String img[] = {"id", "oven_name", "oven_image"};
        cursor = sqLiteDatabase.query("ovenmodel", img, null, null, null, null, null);
        // moveToFirst returns false on an empty table, so the do-while body never runs and an
        // empty list is returned instead of reading a row that does not exist.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("oven_name"));
                byte[] byteArray1 = cursor.getBlob(cursor.getColumnIndex("oven_image"));
                item = new DynamicOvenItem();
                item.setTitle(name);
                item.setImageBytearray(byteArray1);
                map.add(item);
            } while (cursor.moveToNext());
        }

        return map;
    }
    //to get the row count of tablenew
    public int getProfilesCount() {


        // Counts tablenew rows by fetching them all and asking the cursor for its size; the result
        // is kept in the static cnt as well as returned. The cursor here is a local that is closed
        // before returning, so the static cursor used by getData keeps the previous query's rows.
        String name = getDatabaseName();
        Log.i("db", name);
        SQLiteDatabase db = openDb();
        String countQuery = "SELECT * FROM tablenew";
        Cursor cursor = db.rawQuery(countQuery, null);
        cnt = cursor.getCount();
        cursor.close();


        return cnt;
    }

    /**
     * Encodes a bitmap as PNG and then as Base64. PNG is lossless, so the quality value 100 has no
     * effect on the bytes produced.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the returned string contains
        // newline characters.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Works like getProfilesCount, but on blogdata, and the count stays in a local variable,
     * leaving the static cnt unchanged.
     */
    public int getProfilesCountBlog() {


        String name = getDatabaseName();
        Log.i("db", name);
        SQLiteDatabase db = openDb();
        String countQuery = "SELECT * FROM blogdata";
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();


        return cnt;
    }

    /**
     * Finds blog entries whose title or long_desc contains the given text and returns them in
     * fetchblog's map layout. It uses the sqLiteDatabase field without calling openDb, so an
     * earlier openDb call must have set it.
     */
    public ArrayList<HashMap<String, String>> searchBlog(String name) {

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        // A non-empty term is wrapped in % here and again below, so cake becomes %%cake%%.
        // Consecutive % act like one, so this still matches any text containing cake. An empty
        // term becomes %%, which matches every row whose title or long_desc is not NULL.
        if (name.length() != 0) {
            name = "%" + name + "%";
        }
        String search = "SELECT * FROM blogdata WHERE title LIKE ? or long_desc LIKE ? ";
        String pattern = "%" + name + "%";
        // The pattern is passed as a bound argument, so quotes in the search text stay part of the
        // value. A % or _ typed in the term still acts as a LIKE wildcard.
        cursor = sqLiteDatabase.rawQuery(search, new String[]{pattern, pattern});
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        cursor.moveToFirst();

        int i;
        index = cursor.getPosition();



        for (i = index; i <= last; i++) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", cursor.getString(0).toString());
            map.put("rank", cursor.getString(1).toString());
            map.put("country", cursor.getString(2).toString());
            if ((cursor.getString(3).toString()).equals("image")) {

                map.put("image",cursor.getString(4).toString());

            }
            else if ((cursor.getString(3).toString()).equals("video")) {

                String display = cursor.getString(4).toString();
                if(display.contains(".com")){
                    String url = cursor.getString(4).toString();
                    String videoId = extractYoutubeId(url);
                    map.put("image", videoId);

                }
                else
                {
                    String url = cursor.getString(4).toString();
                    map.put("image", url);

                }
            }
            map.put("d_type",cursor.getString(3).toString());
            map.put("status", cursor.getString(5).toString());


            arraylist.add(map);



            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Searches tableoffline by recipe_name, with the same double % wrapping as searchBlog. Like
     * searchBlog, it relies on the sqLiteDatabase field having been set by an earlier openDb.
     */
    public ArrayList<HashMap<String, String>> searchOffline(String name) {

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        if (name.length() != 0) {
            name = "%" + name + "%";
        }
        String search = "SELECT * FROM tableoffline WHERE recipe_name LIKE ?";
        cursor = sqLiteDatabase.rawQuery(search, new String[]{"%" + name + "%"});
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        cursor.moveToFirst();

        int i;
        index = cursor.getPosition();



        for (i = index; i <= last; i++) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", cursor.getString(0).toString());
            map.put("rank", cursor.getString(1).toString());
            if ((cursor.getString(3).toString()).equals("image")) {

                map.put("image",cursor.getString(2).toString());

            }
            else if ((cursor.getString(3).toString()).equals("video")) {

                String display = cursor.getString(2).toString();
                if(display.contains(".com")){
                    String url = cursor.getString(2).toString();
                    String videoId = extractYoutubeId(url);
                    map.put("image", videoId);

                }
                else
                {
                    String url = cursor.getString(2).toString();
                    map.put("image", url);

                }
            }
            map.put("d_type", cursor.getString(3).toString());
            map.put("country", cursor.getString(4).toString());
            map.put("ingredients", cursor.getString(5).toString());


            arraylist.add(map);



            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Searches tablenew by recipe name, combined with the oven preference when one is saved, and
     * returns the standard map layout. It reads the sqLiteDatabase field directly, so openDb must
     * have run before.
     */
    public ArrayList<HashMap<String, String>> search(String name, Context context) {

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        String fetchdata;
        String[] args;
        // Four queries cover the cases. Example: the term egg with preference AB* gives oven_type
        // GLOB AB* and recipe_name LIKE %egg%. An empty term with no preference returns the whole
        // table with args null, which rawQuery accepts because that SQL has no placeholders.
        if (name.length() != 0) {
            name = "%" + name + "%";
            if (showmodel.equals("")) {
                fetchdata = "SELECT * FROM tablenew WHERE recipe_name LIKE ?";
                args = new String[]{name};
            } else {
                fetchdata = "SELECT * FROM tablenew WHERE oven_type GLOB ? and recipe_name LIKE ?";
                args = new String[]{showmodel, name};
            }
        } else if (showmodel.equals("")) {
            fetchdata = "SELECT * FROM tablenew";
            args = null;
        } else {
            fetchdata = "SELECT * FROM tablenew WHERE oven_type GLOB ?";
            args = new String[]{showmodel};
        }
        Log.e(TAG,"fetchdata query:"+fetchdata);
            // The loop below uses the same last and first position bounds as fetching, so a query
            // with no matches yields an empty list.
            cursor = sqLiteDatabase.rawQuery(fetchdata, args);
            cursor.moveToLast();
            int last = cursor.getPosition();
            int index;
            cursor.moveToFirst();

            int i;
            index = cursor.getPosition();



            for (i = index; i <= last; i++) {

                HashMap<String, String> map = new HashMap<String,String>();
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image",cursor.getString(2).toString());

                }
                else if ((cursor.getString(3).toString()).equals("video")) {

                    String display = cursor.getString(2).toString();
                    if(display.contains(".com")){
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    }
                    else
                    {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }
                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());


                arraylist.add(map);



                cursor.moveToNext();
            }

        return arraylist;
    }

    /**
     * Searches pizza for the text in recipe_name or method, then maps the rows the way
     * fetchdataPizza does. Unlike the other search methods, it gets its connection through openDb.
     */
    public ArrayList<HashMap<String, String>> searchPizza(String name, Context context) {

        SQLiteDatabase sqLiteDatabase = openDb();

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

        String fetchdata = "select * from pizza WHERE recipe_name LIKE ? or method LIKE ? ";
        String pattern = "%" + name + "%";
        cursor = sqLiteDatabase.rawQuery(fetchdata, new String[]{pattern, pattern});
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        String s;
        cursor.moveToFirst();

        int i = 0;
        index = cursor.getPosition();


        s = getDatabaseName();
        Log.i("db", s);

        SharedPreferences pref1 = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String showmodel = pref1.getString("oven", "");
        // The default model name and the comparison below mirror fetchdataPizza. Both branches
        // fill the same keys, so every matching row is returned.
        if (showmodel.equals(""))
            showmodel = "GME 25GP1 MKM";

        for (i = index; i <= last; i++) {
            String method = cursor.getString(6).toString();

            HashMap<String, String> map = new HashMap<String, String>();
            if (method.equals(showmodel)) {
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());

                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }

                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());


            }

            if (!method.equals(showmodel)) {

                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image", cursor.getString(2).toString());


                } else if ((cursor.getString(3).toString()).equals("video")) {
                    String display = cursor.getString(2).toString();
                    if (display.contains(".com")) {
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    } else {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }


                map.put("d_type", cursor.getString(3).toString());
                map.put("country", cursor.getString(4).toString());
                map.put("ingredients", cursor.getString(5).toString());


            }
            arraylist.add(map);
            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Returns tablenew rows whose ingredients text contains all three terms, limited by an oven
     * pattern that is passed in rather than read from preferences. It uses the sqLiteDatabase
     * field directly, so openDb must already have run.
     */
    public ArrayList<HashMap<String, String>> searchIngredients(String showmodel,String name1, String name2, String name3) {

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String searching;
        String[] args;
        // An empty term becomes %%, which accepts any non-NULL ingredients, so unused slots can be
        // passed as empty strings. Example: with showmodel empty and the terms egg, milk and an
        // empty string, only rows whose ingredients contain both egg and milk are kept.
        if (showmodel.equals("")) {
            searching = "SELECT * FROM tablenew WHERE ingredients LIKE ? and ingredients LIKE ? and ingredients LIKE ? ";
            args = new String[]{"%" + name1 + "%", "%" + name2 + "%", "%" + name3 + "%"};
        }else {
            searching = "SELECT * FROM tablenew WHERE oven_type GLOB ? and (ingredients LIKE ? and ingredients LIKE ? and ingredients LIKE ? )";
            args = new String[]{showmodel, "%" + name1 + "%", "%" + name2 + "%", "%" + name3 + "%"};
        }
        Log.e(TAG,"search ingedients"+searching);
            // showmodel is bound as a GLOB argument, so it is case-sensitive and its *, ? and [
            // characters act as wildcards.
            cursor = sqLiteDatabase.rawQuery(searching, args);
            cursor.moveToLast();
            int last = cursor.getPosition();
            int index;
            cursor.moveToFirst();

            int i;
            index = cursor.getPosition();



            for (i = index; i <= last; i++) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", cursor.getString(0).toString());
                map.put("rank", cursor.getString(1).toString());
                if ((cursor.getString(3).toString()).equals("image")) {

                    map.put("image",cursor.getString(2).toString());

                }
                else if ((cursor.getString(3).toString()).equals("video")) {

                    String display = cursor.getString(2).toString();
                    if(display.contains(".com")){
                        String url = cursor.getString(2).toString();
                        String videoId = extractYoutubeId(url);
                        map.put("image", videoId);

                    }
                    else
                    {
                        String url = cursor.getString(2).toString();
                        map.put("image", url);

                    }
                }
                map.put("d_type",cursor.getString(3).toString());
                map.put("country",cursor.getString(4).toString());
                map.put("ingredients",cursor.getString(5).toString());

                arraylist.add(map);



               cursor.moveToNext();
            }

        return arraylist;
    }

    /**
     * The same query as searchIngredients, against the bundled recipes in tableoffline. Also
     * depends on the sqLiteDatabase field being set.
     */
    public ArrayList<HashMap<String, String>> searchIngredientsOffline(String showmodel,String name1, String name2, String name3) {

        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        String searching;
        String[] args;
        if (showmodel.equals("")) {
            searching = "SELECT * FROM tableoffline WHERE ingredients LIKE ? and ingredients LIKE ? and ingredients LIKE ? ";
            args = new String[]{"%" + name1 + "%", "%" + name2 + "%", "%" + name3 + "%"};
        }else {
            searching = "SELECT * FROM tableoffline WHERE oven_type GLOB ? and (ingredients LIKE ? and ingredients LIKE ? and ingredients LIKE ? )";
            args = new String[]{showmodel, "%" + name1 + "%", "%" + name2 + "%", "%" + name3 + "%"};
        }
        Log.e(TAG,"search ingedients"+searching);
        cursor = sqLiteDatabase.rawQuery(searching, args);
        cursor.moveToLast();
        int last = cursor.getPosition();
        int index;
        cursor.moveToFirst();

        int i;
        index = cursor.getPosition();



        for (i = index; i <= last; i++) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", cursor.getString(0).toString());
            map.put("rank", cursor.getString(1).toString());
            // Besides building the standard map, each matching recipe name is written to the debug
            // log under tag NAME.
            Log.d("NAME",cursor.getString(1).toString());
            if ((cursor.getString(3).toString()).equals("image")) {

                map.put("image",cursor.getString(2).toString());

            }
            else if ((cursor.getString(3).toString()).equals("video")) {

                String display = cursor.getString(2).toString();
                if(display.contains(".com")){
                    String url = cursor.getString(2).toString();
                    String videoId = extractYoutubeId(url);
                    map.put("image", videoId);

                }
                else
                {
                    String url = cursor.getString(2).toString();
                    map.put("image", url);

                }
            }
            map.put("d_type",cursor.getString(3).toString());
            map.put("country",cursor.getString(4).toString());
            map.put("ingredients",cursor.getString(5).toString());

            arraylist.add(map);



            cursor.moveToNext();
        }
        return arraylist;
    }

    /**
     * Removes every row of small; a null where clause in delete matches all rows.
     */
    public void deleteData() {
        SQLiteDatabase db = openDb();
        ContentValues cv = new ContentValues();
        String del = "small";
        cv.clear();
        db.delete(del, null, null);

    }

    /**
     * Empties pizza, so insertDataPizza can then store any id again, because no primary key values
     * remain.
     */
    public void deletePizza(){
        SQLiteDatabase db = openDb();
        ContentValues cv = new ContentValues();
        String del = "pizza";
        cv.clear();
        db.delete(del, null, null);
    }

    /**
     * Empties ing, so fetching returns an empty list until inserting adds rows again.
     */
    public void deleting(){
        SQLiteDatabase db = openDb();
        ContentValues cv = new ContentValues();
        String delete = "ing";
        cv.clear();
        db.delete(delete, null, null);

    }

    /**
     * Removes every row from blogdata, before a fresh blog feed is stored.
     */
    public void deleteDataBlog() {
        SQLiteDatabase db = openDb();
        ContentValues cv = new ContentValues();
        String del = "blogdata";
        cv.clear();
        db.delete(del, null, null);

    }

    /**
     * Empties tablenew, the table behind fetchdataAll, search, getCount and getProfilesCount.
     * Afterwards getCount returns "0" and getProfilesCount returns 0.
     */
    public void delete() {
        SQLiteDatabase db = openDb();
        ContentValues cv = new ContentValues();
        String del = "tablenew";
        cv.clear();
        db.delete(del, null, null);

    }

    /**
     * Reads one row from the static cursor left by whichever query ran last; it runs no query of
     * its own. The column indexes and keys follow fetchblog's layout, where column 4 is display.
     */
    public ArrayList<HashMap<String,String>> getData(int position) {
        ArrayList<HashMap<String,String>> arraylist =new ArrayList<HashMap<String,String>>();
        // The row read is one past the given position, so position 0 reads the cursor's second
        // row. position+1 must be a valid row of that cursor, or the getString calls that follow
        // throw.
        cursor.moveToPosition(position+1);
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("id",cursor.getString(0).toString());
        map.put("rank",cursor.getString(1).toString());
        map.put("country",cursor.getString(2).toString());
        map.put("image", cursor.getString(4).toString());
        arraylist.add(map);
        return arraylist;
    }

    /**
     * Returns an eleven-character video id taken from a link. It returns an empty string when the
     * input is null, blank or does not start with http, or when no id of that length is found.
     */
    private String extractYoutubeId(String url)
    {
        String video_id = "";
        // A link that fails these checks returns the empty string at once, and the readers above
        // then store that empty string as the image value.
        if (url != null && url.trim().length() > 0 && url.startsWith("http"))
        {
            // The greedy .* lets the match settle on the last of the markers youtu.be/, v/, /u/w/,
            // embed/ or watch?. After the marker, an optional ?, v and = are skipped, and group 7
            // takes the text up to the next #, & or ?. Example: a link ending in
            // watch?v=abcdefghijk settles on watch?, skips v=, and group 7 is abcdefghijk.
            String expression = "^.*((youtu.be"+ "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            // Recipe's feed tasks store the link URL-encoded
            CharSequence input = URLDecoder.decode(url);
            // The input is first decoded with the one-argument URLDecoder.decode, which also turns
            // + into a space. CASE_INSENSITIVE then lets markers such as WATCH? or Embed/ match as
            // well.
            Pattern pattern = Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            // matches() requires the whole decoded string to fit the pattern. The trailing .*
            // accepts anything after the id, such as &t=10.
            if (matcher.matches())
            {
                String groupIndex1 = matcher.group(7);
                // Ids of any other length are discarded. Example: watch?v=abc gives abc in group
                // 7, which has three characters, so the empty string is returned.
                if(groupIndex1!=null && groupIndex1.length()==11)
                    video_id = groupIndex1;
            }
        }
        return video_id;
    }
}
