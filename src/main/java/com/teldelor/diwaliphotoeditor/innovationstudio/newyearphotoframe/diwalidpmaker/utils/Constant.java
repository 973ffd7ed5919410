/*
 * Helpers for a photo-frame editor: they build the lists of frame and sticker drawable IDs, write
 * bitmaps to files under the external storage root and read them back, decode a content Uri into a
 * bitmap that is scaled to fit a bound and rotated by EXIF, and convert dp to pixels. The two list
 * getters clear and refill shared static lists on every call, so any list a caller still holds is
 * rebuilt in place by the next call. saveToInternalStorage records the file it wrote in the static
 * tempImagePath, and that path can be passed to loadImageFromStorage to read the image back. The
 * save and load methods are instance methods, so callers need an instance of this class; the rest
 * are static.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Constant {
    /**
     * Shared across callers: getGardanFrameList returns this same list object and does not make a
     * copy.
     */
    public static ArrayList<Integer> gardanFrameList = new ArrayList<>();
    public static boolean stop = true;
    public static boolean viewstop = true;
    public static ArrayList<Integer> stickersList = new ArrayList<>();
    /**
     * Starts empty and is set only by saveToInternalStorage, after a successful write, to the
     * absolute path of profile.jpg.
     */
    public static String tempImagePath = "";



    /**
     * Clearing first keeps repeated calls from piling up entries. The list is then refilled in a
     * fixed order, so a position in it always maps to the same drawable. It ends with 67 IDs: 53
     * frame entries followed by 14 profile entries.
     */
    public static ArrayList<Integer> getGardanFrameList() {
        gardanFrameList.clear();
        gardanFrameList.add(R.drawable.frame_1);
        gardanFrameList.add(R.drawable.frame_2);
        gardanFrameList.add(R.drawable.frame_3);
        gardanFrameList.add(R.drawable.frame_4);
        gardanFrameList.add(R.drawable.frame_5);
        gardanFrameList.add(R.drawable.frame_6);
        gardanFrameList.add(R.drawable.frame_7);
        gardanFrameList.add(R.drawable.frame_8);
        gardanFrameList.add(R.drawable.frame_9);
        gardanFrameList.add(R.drawable.frame_10);
        gardanFrameList.add(R.drawable.frame_11);
        gardanFrameList.add(R.drawable.frame_12);
        gardanFrameList.add(R.drawable.frame_11);
        gardanFrameList.add(R.drawable.frame_12);
        gardanFrameList.add(R.drawable.frame_13);
        gardanFrameList.add(R.drawable.frame_14);
        gardanFrameList.add(R.drawable.frame_15);
        gardanFrameList.add(R.drawable.frame_16);
        gardanFrameList.add(R.drawable.frame_17);
        gardanFrameList.add(R.drawable.frame_18);
        gardanFrameList.add(R.drawable.frame_19);
        gardanFrameList.add(R.drawable.frame_20);
        gardanFrameList.add(R.drawable.frame_21);
        gardanFrameList.add(R.drawable.frame_22);
        gardanFrameList.add(R.drawable.frame_23);
        gardanFrameList.add(R.drawable.frame_24);
        gardanFrameList.add(R.drawable.frame_25);
        gardanFrameList.add(R.drawable.frame_26);
        gardanFrameList.add(R.drawable.frame_27);
        gardanFrameList.add(R.drawable.frame_28);
        gardanFrameList.add(R.drawable.frame_29);
        gardanFrameList.add(R.drawable.frame_30);
        gardanFrameList.add(R.drawable.frame_31);
        gardanFrameList.add(R.drawable.frame_32);
        gardanFrameList.add(R.drawable.frame_33);
        gardanFrameList.add(R.drawable.frame_34);
        gardanFrameList.add(R.drawable.frame_35);
        gardanFrameList.add(R.drawable.frame_36);
        gardanFrameList.add(R.drawable.frame_37);
        gardanFrameList.add(R.drawable.frame_38);
        gardanFrameList.add(R.drawable.frame_40);
        gardanFrameList.add(R.drawable.frame_41);
        gardanFrameList.add(R.drawable.frame_42);
        gardanFrameList.add(R.drawable.frame_43);
        gardanFrameList.add(R.drawable.frame_44);
        gardanFrameList.add(R.drawable.frame_45);
        gardanFrameList.add(R.drawable.frame_46);
        gardanFrameList.add(R.drawable.frame_47);
        gardanFrameList.add(R.drawable.frame_48);
        gardanFrameList.add(R.drawable.frame_49);
        gardanFrameList.add(R.drawable.frame_50);
        gardanFrameList.add(R.drawable.frame_51);
        gardanFrameList.add(R.drawable.frame_52);


        // The profile drawables are appended after every frame entry, so they take positions 53 to
        // 66.
        gardanFrameList.add(R.drawable.profile_0);
        gardanFrameList.add(R.drawable.profile_2);
        gardanFrameList.add(R.drawable.profile_3);
        gardanFrameList.add(R.drawable.profile_4);
        gardanFrameList.add(R.drawable.profile_5);
        gardanFrameList.add(R.drawable.profile_6);
        gardanFrameList.add(R.drawable.profile_7);
        gardanFrameList.add(R.drawable.profile_8);
        gardanFrameList.add(R.drawable.profile_9);
        gardanFrameList.add(R.drawable.profile_10);
        gardanFrameList.add(R.drawable.profile_11);
        gardanFrameList.add(R.drawable.profile_12);
        gardanFrameList.add(R.drawable.profile_13);
        gardanFrameList.add(R.drawable.profile_14);
        return gardanFrameList;
    }

    /**
     * Works like getGardanFrameList: it clears the shared list, appends 36 sticker IDs in a fixed
     * order and returns the same list object.
     */
    public static ArrayList<Integer> getStickersList() {
        stickersList.clear();
        stickersList.add(R.drawable.sticker_1);
        stickersList.add(R.drawable.sticker_2);
        stickersList.add(R.drawable.sticker_3);
        stickersList.add(R.drawable.sticker_7);
        stickersList.add(R.drawable.sticker_8);
        stickersList.add(R.drawable.sticker_9);
        stickersList.add(R.drawable.sticker_10);
        stickersList.add(R.drawable.sticker_11);
        stickersList.add(R.drawable.sticker_12);
        stickersList.add(R.drawable.sticker_13);
        stickersList.add(R.drawable.sticker_14);
        stickersList.add(R.drawable.sticker_15);
        stickersList.add(R.drawable.sticker_16);
        stickersList.add(R.drawable.sticker_17);
        stickersList.add(R.drawable.sticker_18);
        stickersList.add(R.drawable.sticker_19);
        stickersList.add(R.drawable.sticker_20);
        stickersList.add(R.drawable.sticker_21);
        stickersList.add(R.drawable.sticker_22);
        stickersList.add(R.drawable.sticker_23);
        stickersList.add(R.drawable.sticker_24);
        stickersList.add(R.drawable.sticker_25);
        stickersList.add(R.drawable.sticker_26);
        stickersList.add(R.drawable.sticker_27);
        stickersList.add(R.drawable.sticker_28);
        stickersList.add(R.drawable.sticker_29);
        stickersList.add(R.drawable.sticker_30);
        stickersList.add(R.drawable.sticker_31);
        stickersList.add(R.drawable.sticker_32);
        stickersList.add(R.drawable.sticker_33);
        stickersList.add(R.drawable.sticker_34);
        stickersList.add(R.drawable.sticker_35);
        stickersList.add(R.drawable.sticker_36);
        stickersList.add(R.drawable.sticker_37);
        stickersList.add(R.drawable.sticker_38);
        stickersList.add(R.drawable.sticker_39);


        return stickersList;
    }

    /**
     * Each call writes to the same fixed file, profile.jpg, inside a dot-prefixed directory under
     * the external storage root, so it overwrites the previous image. On success it returns the
     * directory path and not the file path; the file path goes to tempImagePath. The image is
     * written as PNG, where the quality value of 100 has no effect.
     */
    public String saveToInternalStorage(Context context, Bitmap bitmapImage) {
        FileOutputStream fos = null;
        File directory = new File(Environment.getExternalStorageDirectory().getPath()+ "/.PoliceManPhotoSuit/");
        // The result of mkdirs is not checked. If the directory is missing, opening the stream
        // fails, the exception is caught, and null is returned with tempImagePath left as it was.
        directory.mkdirs();
        File mypath = new File(directory, "profile.jpg");
        try {
            fos = new FileOutputStream(mypath);
            // compress returns false when it cannot encode or write. In that case null is
            // returned, and the finally block still closes the stream.
            if (!bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("TAG", "saveToInternalStorage: "+mypath.getAbsolutePath() );
        // Reached only when the file was fully written, so tempImagePath never points at a file
        // from a failed save.
        tempImagePath = mypath.getAbsolutePath();
        return directory.getAbsolutePath();
    }

    /**
     * Returns null when the file cannot be opened, because the IOException is caught, and also
     * when BitmapFactory cannot decode its contents. The stream is closed automatically by
     * try-with-resources.
     */
    public Bitmap loadImageFromStorage(String path) {
        Bitmap b = null;
        File f = new File(path);
        try (FileInputStream in = new FileInputStream(f)) {
            b = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }




    /**
     * Decodes in two passes. The first reads only the dimensions, and the second decodes with a
     * sample size taken from them. The result is then scaled and rotated through one Matrix. An
     * IOException from opening the Uri propagates to the caller, while an OutOfMemoryError during
     * decoding gives null.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float bound, float height) throws IOException {
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set, only outWidth and outHeight are filled in and no pixels are
            // allocated, so very large images can be measured cheaply.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // The larger of bound and height becomes the single bound for both sides, so the image
            // is fitted inside a square of that size. For example, 720 and 1280 give a 1280 bound.
            if (bound <= height) {
                bound = height;
            }
            // Sampling during the decode reduces memory use before any scaling. The sample size
            // comes from ImageUtils, based on the source dimensions and the bound.
            sampleOptions.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int) bound);
            Bitmap decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, sampleOptions);
            Matrix matrix = new Matrix();
            // The sampled image can still exceed the bound on one side. In that case each axis is
            // scaled by the ratio of the size from getResampling to the decoded size, so the x and
            // y factors are computed separately.
            if (decoded.getWidth() > ((int) bound) || decoded.getHeight() > ((int) bound)) {
                BitmapFactory.Options resampling = ImageUtils.getResampling(decoded.getWidth(), decoded.getHeight(), (int) bound);
                matrix.postScale((float) resampling.outWidth / decoded.getWidth(), (float) resampling.outHeight / decoded.getHeight());
            }
            // The real file path is resolved because the EXIF reader takes a path rather than the
            // Uri.
            String realPathFromURI = ImageUtils.getRealPathFromURI(uri, context);
            // EXIF rotation is applied only above Donut.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
                int exifRotation = ExifUtils.getExifRotation(realPathFromURI);
                if (exifRotation != 0) {
                    // postRotate is applied after postScale, so the rotation acts on the already
                    // scaled image.
                    matrix.postRotate(exifRotation);
                }
            }
            // Passing true enables filtering when the matrix scales the image. The whole decoded
            // bitmap is used as the source.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Writes a JPEG at quality 100 into a directory named after the app_name string resource. The
     * file name uses the time in whole seconds, so two saves within the same second share a name
     * and the second overwrites the first.
     */
    public String saveToInternalStorageFinal(Context context, Bitmap bitmapImage) {
        FileOutputStream fos = null;

        File directory = new File(Environment.getExternalStorageDirectory().getPath()+ "/"+context.getResources().getString(R.string.app_name)+"/");
        directory.mkdirs();

        // Dividing by 1000 drops the milliseconds. For example, 1234567 ms gives 1234 and a file
        // named Police_1234.jpg.
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();

        File mypath = new File(directory, "Police_"+ts+".jpg");
        try {
            fos = new FileOutputStream(mypath);
            if (!bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("TAG", "saveToInternalStorage: "+mypath.getAbsolutePath() );
        // The full path of the written file is returned here, or null when it could not be
        // written, and tempImagePath is not updated.
        return mypath.getAbsolutePath();
    }

    /**
     * Uses the system display density and ignores the context argument. The cast truncates instead
     * of rounding: a density of 2.75 and 10 dp give 27.5, which becomes 27.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
