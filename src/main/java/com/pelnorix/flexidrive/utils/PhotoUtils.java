/*
 * Runs a pick-or-capture-then-crop flow for photos in an app temp directory. openGallery records
 * the target file name in static state and starts the system picker; the host forwards
 * onActivityResult here, which resolves the chosen or captured image to a file path, copies it
 * under that name in the temp directory and hands both paths to a one-shot Callback registered
 * beforehand with setCallback. A crop result then deletes temporary files. Because lastFileName
 * and sCallback are static, a second flow started before the first finishes replaces the first's
 * name and callback. Separately, resizeImagePath downsamples an image and saves it as a JPEG.
 */
package com.pelnorix.flexidrive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import timber.log.Timber;

public class PhotoUtils {

    private static final String TAG = "PhotoUtils";
    /**
     * Default target name used when openGallery is called without a file name.
     */
    private static final String TEMP_NAME = "qwer.jpg";
    private static final String TEMP_RESIZED_NAME = "resized.jpg";
    public static final String IMAGE_TEMP = "photos";
    /**
     * The TAKE_PHOTO branch reads the captured image from this name in the temp directory, and a
     * crop result deletes it.
     */
    public static final String IMAGE_TEMP_FILE_NAME = "cameraTemp.jpg";
    public static final int SELECT_PICTURE_REQUEST_CODE = 9000;
    public static final int TAKE_PHOTO_REQUEST_CODE = 9001;
    public static final int CROP_PHOTO_REQUEST_CODE = 9002;
    public static final int CROP_ERROR = 404;
    /**
     * Cleared after its first use in showCrop, so it must be set again before each flow.
     */
    private static Callback sCallback;
    private static String lastFileName = "";

    private PhotoUtils() {
    }

    /**
     * Used as both requested width and height, in pixels, when resizing.
     */
    private static final float MAX = 400;

    public static String getLastFileName() {
        return lastFileName;
    }


    public static void openGallery(Fragment fragment) {
        openGallery(fragment, TEMP_NAME);
    }

  public static void openGallery(Fragment fragment, String fileName) {
    File file = new File(getPathToTempFiles(fragment.getActivity()));
        if (!file.exists()) {
            file.mkdirs();
        }
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    // The name is stored before the picker starts because the result comes back in a later
    // callback with no reference to it.
    lastFileName = fileName;
        photoPickerIntent.setType("image/*");

    fragment.startActivityForResult(photoPickerIntent, SELECT_PICTURE_REQUEST_CODE);
    }

    public static void openGallery(Activity activity) {
        openGallery(activity, TEMP_NAME);
    }

    public static void openGallery(Activity activity, String fileName) {
        File file = new File(getPathToTempFiles(activity));
        if (!file.exists()) {
            file.mkdirs();
        }

    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    lastFileName = fileName;
        photoPickerIntent.setType("image/*");

    activity.startActivityForResult(photoPickerIntent, SELECT_PICTURE_REQUEST_CODE);
  }

    @NonNull
    public static String getPathToTempFiles(@NonNull final Context context) {
        // The returned path ends with a separator so a file name can be appended directly.
        return getStoragePath(context) + File.separator + IMAGE_TEMP + File.separator;
    }

    public static String getStoragePath(@NonNull final Context context) {
        if (context == null) {
            return null;
        }
        // App-specific external storage is preferred when mounted; otherwise the internal files
        // directory is used, and null is returned only if neither is available.
        if (Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                return file.toString() + File.separator;
            }
        }
        File file = context.getFilesDir();
        if (file != null) {
            return file.getAbsolutePath() + File.separator;
        }
        return null;
    }

  public static void onActivityResult(Fragment fragment, int requestCode, int resultCode,
      Intent e) {
    FragmentActivity activity = fragment.getActivity();
    if (requestCode == SELECT_PICTURE_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = e.getData();
                // A file URI already carries the path; other URIs, such as content URIs, are
                // resolved through the MediaStore DATA column.
                if (selectedImage.getScheme().equals("file")) {
          showCrop(fragment, selectedImage.getEncodedPath(),
              PhotoUtils.getPathToTempFiles(activity) + lastFileName);
                } else {

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

          Cursor cursor = fragment.getActivity()
              .getContentResolver()
              .query(selectedImage, filePathColumn, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // The column can be null for some providers, and then the crop is
                            // skipped and only logged.
                            String filePath = cursor.getString(columnIndex);
                            if (filePath != null) {
              showCrop(fragment, filePath,
                  PhotoUtils.getPathToTempFiles(activity) + lastFileName);
                            } else {
                                Log.d(TAG, "picked image has no file path");
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
        showCrop(fragment, PhotoUtils.getPathToTempFiles(activity) + IMAGE_TEMP_FILE_NAME,
            PhotoUtils.getPathToTempFiles(activity) + lastFileName);
            }
        } else if (requestCode == CROP_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled crop discards the copied target file; the camera temp file is
                // removed after any crop result.
                clear(activity, lastFileName);
            }

            clear(activity, IMAGE_TEMP_FILE_NAME);
        }

    }

  public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent e) {
        if (requestCode == SELECT_PICTURE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = e.getData();
                if (selectedImage.getScheme().equals("file")) {
          showCrop(selectedImage.getEncodedPath(),
              PhotoUtils.getPathToTempFiles(activity) + lastFileName);
                } else {

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

          Cursor cursor = activity.getContentResolver()
              .query(selectedImage, filePathColumn, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String filePath = cursor.getString(columnIndex);
                            if (filePath != null) {
              showCrop(filePath, PhotoUtils.getPathToTempFiles(activity) + lastFileName);
                            } else {
                                Log.d(TAG, "picked image has no file path");
                            }
                        }
                        cursor.close();
                    }
                }
            }
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
        showCrop(PhotoUtils.getPathToTempFiles(activity) + IMAGE_TEMP_FILE_NAME,
            PhotoUtils.getPathToTempFiles(activity) + lastFileName);
            }
        } else if (requestCode == CROP_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                clear(activity, lastFileName);
            }

            clear(activity, IMAGE_TEMP_FILE_NAME);
        }

    }

  /**
   * Copies the source to the target path, then passes both absolute paths to the callback and
   * clears it. A failed copy is only logged, and the callback is still called.
   */
  private static void showCrop(Fragment fragment, String file, String pathTo) {
        File sourceFile = new File(file);
    File destFile = new File(pathTo);
        try {
            copy(sourceFile, destFile);
        } catch (IOException e) {
            Log.d(TAG, "copy file error", e);
        }

        if (sCallback != null) {
      sCallback.openCropScreen(sourceFile.getAbsolutePath(), destFile.getAbsolutePath());
            sCallback = null;
        } else {
      // Without a callback the fragment gets a crop result with RESULT_OK and null data directly,
      // as though cropping had finished.
      fragment.onActivityResult(CROP_PHOTO_REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }

    private static void showCrop(String file, String pathTo) {
        File sourceFile = new File(file);
    File destFile = new File(pathTo);
        try {
            copy(sourceFile, destFile);
        } catch (IOException e) {
            Log.d(TAG, "copy file error", e);
        }

        // The activity variant has no fallback: with no callback nothing happens after the copy.
        if (sCallback != null) {
            sCallback.openCropScreen(sourceFile.getAbsolutePath(), destFile.getAbsolutePath());
            sCallback = null;
        }
    }

    public static void clear(Context context, String fileName) {
        // A failed deletion, including a missing file, is ignored.
        File file = new File(PhotoUtils.getPathToTempFiles(context), fileName);
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }


    public static void saveToFile(@NonNull Bitmap bitmap, @NonNull File path, @NonNull Bitmap.CompressFormat compressFormat) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 90 applies to lossy formats such as JPEG and is ignored for PNG; the stream
            // is closed in finally even when compression throws.
            bitmap.compress(compressFormat, 90, out);
        } catch (Exception e) {
            Log.d(TAG, "saveToFile error", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "saveToFile error", e);
            }
        }
    }

    /**
     * The destination is created or truncated, and the source's full size is transferred in a
     * single transferTo call starting at offset 0.
     */
    public static void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public interface Callback {
        void openCropScreen(String source, String endPoint);
    }


    /**
     * Decodes with power-of-two subsampling against a 400 by 400 request and writes the result to
     * resized.jpg in the temp directory, replacing any earlier one. The path is returned even when
     * saving only logged an error.
     */
    @Nullable
    public static String resizeImagePath(String file, Context context) {
        Bitmap bitmap = decodeSampledBitmap(file, (int) MAX, (int) MAX);
        String inImagePath = PhotoUtils.getPathToTempFiles(context) + TEMP_RESIZED_NAME;
        Timber.d("File path resized = " + inImagePath);
        File f = new File(inImagePath);
        saveToFile(bitmap, f, Bitmap.CompressFormat.JPEG);
        return inImagePath;
    }


    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request.
     * Example: for 3000 wide by 4000 high and a 400 by 400 request, the halves are 1500 and 2000;
     * dividing by 1 and then 2 keeps both above 400, so the size doubles to 4, where 1500 / 4 =
     * 375 fails. The method returns 4, and decoding yields 750 by 1000. Images already within the
     * request keep 1.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of
            // 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        Timber.d("inSampleSize = " + String.valueOf(inSampleSize));
        return inSampleSize;
    }

}
