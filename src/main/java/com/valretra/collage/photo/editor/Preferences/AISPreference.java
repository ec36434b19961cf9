package com.valretra.collage.photo.editor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    static File prefFile;
    private static Context context;
    static AISPreference aisPreference;

    /**
     * Writes the static context and directory, so every instance shares the latest values.
     */
    public AISPreference(Context context) {
        this.context = context;
        this.prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * Returns one shared instance, but each call re-points the directory at this context and
     * creates it if absent.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        AISPreference.prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    /**
     * Serialize a bitmap into a byte array
     *
     * @param pBitmap Bitmap to serializes
     * @return byte[] Byte array which contains the PNG-encoded bitmap
     */
    public byte[] serializeBitmap(final Bitmap pBitmap) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        pBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Deserialize a byte array to a Bitmap
     *
     * @param pBytes byte array representation of the bitmap
     * @return Bitmap desirialized bitmap
     */
    public Bitmap deserializeBitmap(final byte[] pBytes) {
        // Null input yields null rather than throwing.
        if(pBytes != null) {
            return BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length);
        } else {
            return null;
        }
    }


    public void remove(String... keys) {
        for (String key : keys){
            // Each key maps to a file named key plus ".txt"; missing files are skipped.
            File file = new File(prefFile, key+".txt");
            if(file.exists()){
                file.delete();
            }
        }
    }

    public void clear() {
        // Deletes each entry directly inside the directory.
        File[] files = prefFile.listFiles();
        for (File file:files){
            file.delete();
        }
    }

}
