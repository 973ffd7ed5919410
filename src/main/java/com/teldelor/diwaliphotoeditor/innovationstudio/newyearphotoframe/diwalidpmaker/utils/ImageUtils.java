package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * The largest sample size, at least 1, that still leaves the longer side at or above bound,
     * so that the decoded picture is only ever scaled down afterwards.
     */
    public static int getClosestResampleSize(int width, int height, int bound) {
        // Integer division rounds down: 4000 x 3000 with bound 1080 gives 3, so the long side
        // decodes to about 1333, still above 1080. A picture smaller than bound gives 1.
        return Math.max(1, Math.max(width, height) / bound);
    }

    /**
     * Options whose outWidth and outHeight are the size scaled so that the longer side equals
     * bound, the aspect ratio kept.
     */
    public static BitmapFactory.Options getResampling(int width, int height, int bound) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: 2000 x 1000 with bound 1920 gives scale 0.96, so 1920 x 960. A smaller picture
        // is scaled up.
        float scale = (float) bound / Math.max(width, height);
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * The file behind the uri: a file: uri's path, or the media DATA column of a content: uri;
     * null when there is none.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // A provider without the DATA column, or an empty result, gives null.
            return (column >= 0 && cursor.moveToFirst()) ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }
}
