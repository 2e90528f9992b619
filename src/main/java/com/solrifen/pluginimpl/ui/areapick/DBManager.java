/*
 * Provides the regions SQLite database, stored as regions.db at the external storage root.
 * openDatabase() must be called before the database field holds anything: if the file is missing
 * it first copies the file from a raw resource, then opens it. If the copy fails, the partial file
 * is deleted and the field is left null. closeDatabase closes the database only when one was
 * opened.
 */
package com.solrifen.pluginimpl.ui.areapick;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ResourceIds;

public class DBManager {  
    /**
     * Each read moves up to 400000 bytes.
     */
    private final int BUFFER_SIZE = 400000;  
    public static final String DB_NAME = "regions.db"; //保存的数据库文件名  
    /**
     * The external storage path is read once, when the class is loaded.
     */
    public static final String DB_PATH = Environment.getExternalStorageDirectory().toString();  
    private SQLiteDatabase database;  
    private Context context;  
      
    public DBManager(Context context) {  
        this.context = context;  
    }  
      
    public void openDatabase() {  
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);  
    }  
      
    private SQLiteDatabase openDatabase(String dbfile) {  
        try {  
            // The copy happens only when the file is absent, so an existing file is reused as it
            // is.
            if(!(new File(dbfile).exists())) {  
                InputStream is = this.context.getResources().openRawResource(ResourceIds.RawRes.regions);  
                FileOutputStream fos = null;
                boolean copied = false;
                try {
                    fos = new FileOutputStream(dbfile);  
                    byte[] buffer = new byte[BUFFER_SIZE];  
                    int count = 0;    
                    // The loop stops when read returns -1 at end of stream.
                    while ((count = is.read(buffer)) > 0) {    
                        fos.write(buffer, 0, count);    
                    }    
                    fos.close();    
                    // Clearing fos after a successful close stops the finally block from closing
                    // it a second time.
                    fos = null;
                    copied = true;
                } finally {
                    if (fos != null) {
                        try { fos.close(); } catch (IOException ignored) { }
                    }
                    try { is.close(); } catch (IOException ignored) { }
                    if (!copied) {
                        // Deleting a partly written copy means the next call copies again instead
                        // of opening a truncated database.
                        new File(dbfile).delete();
                    }
                }
            }  
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);  
            return db;  
        } catch (FileNotFoundException e) {  
            Log.e("Database", "File not found");  
            e.printStackTrace();  
        } catch (IOException e) {  
            Log.e("Database", "IO exception");  
            e.printStackTrace();  
        }  
        // This null is reached only after a logged IO failure; closeDatabase treats a null
        // database as nothing to close.
        return null;  
    }  
      
    public void closeDatabase() {  
        if (this.database != null) {
            this.database.close();  
        }
    }  
}
