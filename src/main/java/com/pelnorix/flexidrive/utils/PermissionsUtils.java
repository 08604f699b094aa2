/*
 * Checks and requests runtime permission groups (camera with storage, call, storage, location,
 * location with storage) and interprets the grant results. Each request method tags its request
 * with a distinct code; the caller's onRequestPermissionsResult passes that code and the results
 * to isRequestPermissionsResultSuccess, which either confirms every permission was granted or
 * shows a denial toast chosen by the code. The isNeed methods return true when any permission in
 * their group is missing, so callers check first and request only then.
 */
package com.pelnorix.flexidrive.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.R;

public class PermissionsUtils {

  /**
   * The codes must stay distinct, since the result handler and the toast choice identify the
   * permission group only by this number.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 10001;
  public static final int REQUEST_CAMERA_STORAGE_PERMISSION = 10002;
  public static final int REQUEST_LOCATION_STORAGE_PERMISSION = 10003;
  public static final int REQUEST_CALL_PERMISSION = 10004;
  public static final int REQUEST_LOCATION_PERMISSION = 10005;

  /*Camera storage permissions*/

  public static boolean isNeedCameraAndStoragePermissions(Context context) {
    // Before API 23 permissions are granted at install time, so nothing is needed; only this check
    // has the version guard.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    int permissionCheckCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    int permissionCheckStorageRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    int permissionCheckStorageWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // The three checks are ORed, so one missing permission is enough to ask for all three again.
    return (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckStorageWrite != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckStorageRead != PackageManager.PERMISSION_GRANTED);
  }

  public static void requestCameraAndStoragePermissions(Fragment fragment) {
    String[] permissions = new String[]{Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE};
    // Requesting through the Fragment delivers the result to the fragment's own
    // onRequestPermissionsResult rather than the activity's.
    fragment.requestPermissions(permissions, REQUEST_CAMERA_STORAGE_PERMISSION);
  }

  public static void requestCameraAndStoragePermissions(Activity activity) {
    String[] permissions = new String[]{Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE};
    // This is the framework Activity method, unlike the ActivityCompat calls used by the other
    // Activity overloads.
    activity.requestPermissions(permissions, REQUEST_CAMERA_STORAGE_PERMISSION);
  }

  /*Call permissions*/

  public static boolean isNeedCallPermissions(Context context) {
    int permissionCheckCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

    return permissionCheckCall != PackageManager.PERMISSION_GRANTED;

  }

  public static void requestCallPermissions(Activity activity) {
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CALL_PERMISSION);
  }

  public static void requestCallPermissions(Fragment fragment) {
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
    // Call permission can be requested from a fragment or an activity, and the result code is the
    // same for both.
    fragment.requestPermissions(permissions, REQUEST_CALL_PERMISSION);
  }

  /*Storage permissions*/

  public static boolean isNeedStoragePermissions(Context context) {
    int permissionCheckStorageRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    int permissionCheckStorageWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    return (permissionCheckStorageWrite != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckStorageRead != PackageManager.PERMISSION_GRANTED);
  }

  public static void requestStoragePermissions(Activity activity) {
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE};
    // Storage requests report back under REQUEST_STORAGE_PERMISSION, which the toast maps to the
    // storage message.
    ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE_PERMISSION);
  }

  /*Location permissions*/

  public static boolean isNeedLocationPermissions(Context context) {
    int permissionCheckLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    int permissionCheckLocationCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    // Fine and coarse location are both required; holding only coarse still reports a need.
    return (permissionCheckLocation != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckLocationCoarse != PackageManager.PERMISSION_GRANTED);
  }

  public static void requestLocationPermissions(Activity activity) {
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION};
    // Results for this request come back under REQUEST_LOCATION_PERMISSION, which selects the
    // location denial text.
    ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION_PERMISSION);
  }

  /*Location storage permissions*/

  public static boolean isNeedLocationAndStoragePermissions(Context context) {
    int permissionCheckLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    int permissionCheckLocationCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    int permissionCheckStorageRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    int permissionCheckStorageWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    return (permissionCheckLocation != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckLocationCoarse != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckStorageRead != PackageManager.PERMISSION_GRANTED) ||
        (permissionCheckStorageWrite != PackageManager.PERMISSION_GRANTED);
  }

  public static void requestLocationAndStoragePermissions(Activity activity) {
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE};
    ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION_STORAGE_PERMISSION);
  }

  /**
   * Any code outside the five below also ends in the generic denial toast and false. Example: code
   * 10002 with results GRANTED, DENIED, GRANTED breaks out at the second entry and shows the
   * camera denial message.
   */
  public static boolean isRequestPermissionsResultSuccess(int requestCode, @NonNull int[] grantResults, Context context) {
    if (requestCode == REQUEST_CAMERA_STORAGE_PERMISSION || requestCode == REQUEST_LOCATION_STORAGE_PERMISSION ||
        requestCode == REQUEST_STORAGE_PERMISSION || requestCode == REQUEST_CALL_PERMISSION ||
        requestCode == REQUEST_LOCATION_PERMISSION) {
      // Granted starts true only when there is at least one result; the loop then turns it false
      // at the first refusal.
      boolean granted = grantResults.length > 0;
      // An empty results array, seen when a request is interrupted, counts as denied.
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      if (granted) {
        return true;
      }
    }
    showPermissionDeniedToast(requestCode, context);
    return false;
  }

  private static void showPermissionDeniedToast(int requestCode, Context context) {
    int resourceRes;
    // REQUEST_CALL_PERMISSION has no case of its own and uses the generic permission_denied text.
    switch (requestCode) {
      case REQUEST_CAMERA_STORAGE_PERMISSION: {
        resourceRes = R.string.permission_camera_denied;
        break;
      }
      case REQUEST_STORAGE_PERMISSION: {
        resourceRes = R.string.permission_storage_denied;
        break;
      }
      case REQUEST_LOCATION_STORAGE_PERMISSION: {
        resourceRes = R.string.permission_location_storage_denied;
        break;
      }
      case REQUEST_LOCATION_PERMISSION: {
        resourceRes = R.string.permission_location_denied;
        break;
      }
      default:
        resourceRes = R.string.permission_denied;
    }
    Toast.makeText(context, resourceRes, Toast.LENGTH_LONG).show();
  }
}
