package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * The clockwise rotation, in degrees, that the file's EXIF orientation asks for; 0 when the
     * path is null or the file has no readable EXIF.
     */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            // A missing tag reads as NORMAL and gives 0; flipped and transposed orientations also
            // give 0, as only plain rotations are mapped.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated rather than failing the caller.
            return 0;
        }
    }
}
