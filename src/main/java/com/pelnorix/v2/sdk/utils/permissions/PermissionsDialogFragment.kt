/*
 * Shows a dialog with one button per permission group (location, storage, activity recognition)
 * and a GPS button, each with an icon that turns to the OK drawable once that group is granted.
 * Tapping a permission button calls requestPermissions with a code from PermissionsCodes. The
 * result callback then either re-reads the statuses or offers the app settings screen after a
 * denial the system will not prompt for again. checkPermissions is the one place that reads every
 * status, repaints the icons, reports to the listener and may dismiss the dialog. It runs once the
 * view exists and on every window focus change.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import com.pelnorix.v2.sdk.utils.LocationUtils

/**
 * The location permissions that one request asks for, from Q. From R the system ignores a request
 * that joins background location with the others, so it is asked for on its own once fine location
 * is granted.
 */
internal fun locationPermissionsToAsk(context: Context): Array<String> = when {
    // In this fragment it is called only above P, so this branch covers Q, where all three are
    // asked in one request.
    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    // From R, a first tap asks for fine and coarse only; once fine is granted, the next tap
    // reaches the else branch and asks for background alone.
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    else -> arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
}

class PermissionsDialogFragment : DialogFragment() {

    private val TAG = "PermissionsDialog"

    companion object {
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val DISMISS = "dismiss"

        /**
         * Options go into the arguments bundle, so they come back when the system re-creates the
         * fragment; a null title or desc leaves the layout's own text, since onCreateView sets
         * text only when non-null.
         */
        fun newInstants(title: String? = null, desc: String? = null, dismissIfAllGranted: Boolean = false): PermissionsDialogFragment {
            val fragment = PermissionsDialogFragment()
            val bundle = Bundle().apply {
                putString(TITLE, title)
                putString(DESC, desc)
                putBoolean(DISMISS, dismissIfAllGranted)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val PERMISSION_FRAGMENT_TAG = "telematics_permission_tag"
    }

    private val title: String? get() = arguments?.getString(TITLE)
    private val desc: String? get() = arguments?.getString(DESC)
    /**
     * Falls back to false when no arguments were set, so a fragment built without newInstants
     * never dismisses itself.
     */
    private val dismissIfAllGranted: Boolean get() = arguments?.getBoolean(DISMISS) ?: false

    /**
     * A plain field, so it is lost on re-creation; onAttach then looks it up again from the parent
     * fragment or activity.
     */
    private var permissionsGrantedListener: PermissionsGrantedListener? = null

    /**
     * Called on every checkPermissions pass, so it can receive the same value many times in a row.
     */
    interface PermissionsGrantedListener {
        fun onGrantedStatus(allPermsGranted: Boolean)
    }

    var background: Drawable? = null
    var style: Int? = null
    var theme: Int? = null
    var typeface: Typeface? = null
    var backgroundSelector: Int? = null
    var textColor: Int? = null
    var height: Int? = null
    var textSize: Float? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false the parent only supplies layout parameters, but the cast needs
        // an attached activity whose content view already has a child.
        val view = inflater.inflate(R.layout.layout_telematics_dialog, activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as ViewGroup, false)

        title?.let {
            view.findViewById<TextView>(R.id.telematicsDialogTitle).text = it
        }
        desc?.let {
            view.findViewById<TextView>(R.id.telematicsDialogDescription).text = it
        }
        // ACTIVITY_RECOGNITION is a runtime permission only from Q, so the button is made visible
        // only there; below, the layout's own visibility stands.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            view.findViewById<Button?>(R.id.telematicsDialogButtonActivityRecognition)?.visibility = View.VISIBLE
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            view.findViewById<Button?>(R.id.telematicsDialogButtonActivityRecognition)?.setOnClickListener {
                showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS, Manifest.permission.ACTIVITY_RECOGNITION)
            }
        }
        view.findViewById<Button>(R.id.telematicsDialogButtonGPS).setOnClickListener {
            // When GPS is already available the tap does nothing; otherwise it opens
            // GpsPermissionActivity, and the icon refreshes when focus comes back.
            val intent = if (LocationUtils.isGpsAvailable(context!!)) null else Intent(context, GpsPermissionActivity::class.java)
            if (intent != null) {
                startActivity(intent)
            }
        }
        view.findViewById<Button?>(R.id.telematicsDialogButtonStorage)?.setOnClickListener {
            // Both are asked together, and the storage icon turns green only when both are
            // granted.
            showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_STORAGE_PERMISSIONS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Above P, the location request also asks for background location, so the location
            // icon turns green only when all three are granted. From R, background location is
            // asked for on a later tap, once fine location is granted.
            view.findViewById<Button>(R.id.telematicsDialogButtonLocation).setOnClickListener {
                showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS, *locationPermissionsToAsk(context!!))
            }
        } else {
            view.findViewById<Button?>(R.id.telematicsDialogButtonLocation)?.setOnClickListener {
                // At P and below, checkPermissions counts background location as granted, so these
                // two alone turn the location icon green.
                showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }

        // Refresh the status icons whenever focus returns, e.g. after the system settings screen
        view.viewTreeObserver.addOnWindowFocusChangeListener {
            // This fires on loss of focus as well as on gain, so the listener is told twice around
            // each system prompt, and a dialog opened with dismissIfAllGranted can close as soon
            // as the user returns from settings.
            checkPermissions()
        }

        // getView() is still null here, because the fragment stores the view only after this
        // method returns.
        Log.d(TAG, "onCreateView ${getView()}")
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate ${getView()}")
        isCancelable = true

        // setStyle must run before the dialog is built, which is why it is in onCreate and not in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.TelematicsDialogTheme)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated $view")
        // The update methods find their buttons through view, which is null before this point, so
        // this is the first pass that can repaint the icons.
        checkPermissions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an empty slot is filled, so a listener set through setPermissionsGrantedListener
        // before attach is kept; the parent fragment is preferred over the activity.
        if (permissionsGrantedListener == null) {
            permissionsGrantedListener = if (parentFragment is PermissionsGrantedListener) {
                parentFragment as PermissionsGrantedListener
            } else if (activity is PermissionsGrantedListener) {
                activity as PermissionsGrantedListener
            } else {
                null
            }
        }
    }

    /**
     * Needs an attached context, since every read uses context!!. For example, on Q with
     * everything granted except storage write, allGranted is false: the listener gets false and
     * the dialog stays open.
     */
    private fun checkPermissions() {
        val gpsEnable = LocationUtils.isGpsAvailable(context!!)
        val fineLocation = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocation = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val readExtStorage = ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val writeExtStorage = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // Background location and activity recognition only exist as runtime permissions from Q,
        // so below it they count as granted and cannot block allGranted.
        val backgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED else true
        val activityRecognition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED else true


        Log.d(TAG, "gpsEnable $gpsEnable")
        Log.d(TAG, "fineLocation $fineLocation")
        Log.d(TAG, "coarseLocation $coarseLocation")
        Log.d(TAG, "readExtStorage $readExtStorage")
        Log.d(TAG, "writeExtStorage $writeExtStorage")
        Log.d(TAG, "backgroundLocation $backgroundLocation")
        Log.d(TAG, "activityRecognition $activityRecognition")

        // GPS is part of the total, so every permission granted with GPS off still reports false.
        val allGranted = fineLocation && coarseLocation && readExtStorage && writeExtStorage && backgroundLocation && activityRecognition && gpsEnable

        updateGpsSensorStatus(gpsEnable)
        updateLocationPermissionsStatus(fineLocation, coarseLocation, backgroundLocation)
        updateStoragePermissionsStatus(readExtStorage, writeExtStorage)
        updateActRecognitionPermissionsStatus(activityRecognition)
        permissionsGrantedListener?.onGrantedStatus(allGranted)
        if (allGranted) {
            Log.d(TAG, "allGranted")
            if (dismissIfAllGranted) {
                // The state-loss variant avoids an exception when this runs from the focus
                // callback after the host activity has saved its state.
                dismissAllowingStateLoss()
            }
        } else {
            Log.d(TAG, "!allGranted")
        }
    }

    private fun updateGpsSensorStatus(gpsEnable: Boolean) {
        // The drawable goes in the right-hand slot, and with GPS off it shows the same map icon as
        // the location button.
        view?.findViewById<Button>(R.id.telematicsDialogButtonGPS)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (gpsEnable) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_map_geo, 0)
    }

    private fun updateLocationPermissionsStatus(fineLocation: Boolean, coarseLocation: Boolean, backgroundLocation: Boolean) {
        val allGranted = fineLocation && coarseLocation && backgroundLocation
        view?.findViewById<Button>(R.id.telematicsDialogButtonLocation)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (allGranted) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_map_geo, 0)
    }

    private fun updateStoragePermissionsStatus(readExtStorage: Boolean, writeExtStorage: Boolean) {
        val allGranted = readExtStorage && writeExtStorage
        view?.findViewById<Button?>(R.id.telematicsDialogButtonStorage)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (allGranted) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_storage, 0)
    }

    private fun updateActRecognitionPermissionsStatus(activityRecognition: Boolean) {
        view?.findViewById<Button>(R.id.telematicsDialogButtonActivityRecognition)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (activityRecognition) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_motion, 0)
    }

    private fun showPermissionsDialog(code: Int, vararg requiredPermissions: String) {
        // Requesting through the fragment, not the activity, routes the answer to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(requiredPermissions, code)
    }

    /**
     * Walks the results from last to first, refreshing after each grant and stopping at the first
     * denial. For storage results [GRANTED, DENIED] it stops at once with no refresh. For [DENIED,
     * GRANTED] it refreshes, then handles the denial. Empty arrays skip the loop.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        var i = permissions.size
        while (--i >= 0) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "checkPermissions - permissions DENIED")
                // After a denial, a false result means the system will not prompt again, so the
                // only way left is the settings screen.
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    Log.d(TAG,"checkPermissions - permissions DENIED but not permanently")
                } else {
                    Log.d("TAG", "checkPermissions - permissions DENIED user has denied permission permanently!")
                    // Settings opens the app details screen; Not now just closes the alert.
                    AlertDialog.Builder(context!!).setMessage(R.string.dialog_telematics_instructions_permission).setTitle(R.string.dialog_telematics_permission_denied).setPositiveButton(getString(R.string.dialog_telematics_settings)) { _: DialogInterface?, _: Int -> openAppSettings() }.setNegativeButton(getString(R.string.dialog_telematics_not_now), null).create().show()
                }
                break
            } else {
                Log.d(TAG, "checkPermissions - permissions were granted")
            }
            // Codes that are not listed here, including the GPS one, get no refresh from this
            // callback.
            when (requestCode) {
                PermissionsCodes.REQUEST_CODE_ASK_STORAGE_PERMISSIONS, PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS, PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS -> checkPermissions()
            }
        }
    }

    private fun openAppSettings() {
        startActivity(Intent().apply {
            // The package URI points the details screen at this app, and NEW_TASK lets it start in
            // its own task.
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context?.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun setPermissionsGrantedListener(permissionsGrantedListener: PermissionsGrantedListener) {
        // Overrides any listener onAttach found, and onAttach will not replace it later because
        // the slot is no longer null.
        this.permissionsGrantedListener = permissionsGrantedListener
    }
}
