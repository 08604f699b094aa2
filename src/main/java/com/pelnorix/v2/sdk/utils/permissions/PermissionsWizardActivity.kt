/*
 * Runs a paged wizard that walks the user through each missing permission or setting, then returns
 * a result code to the caller. initWizard checks fine, coarse and background location, storage,
 * activity recognition and GPS, builds the list of page codes still needed, and gives that list to
 * the pager adapter, so each list index is a pager position. The button asks for the current
 * page's permissions, or starts GpsPermissionActivity for the GPS page. The answers come back
 * through onRequestPermissionsResult and onActivityResult, and both feed manageWizardPage. It
 * advances the pager or calls finishWizard on the last page, where the two aggressive flags from
 * the start intent decide whether the user may leave without granting everything.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import com.pelnorix.v2.sdk.utils.LocationUtils

internal class PermissionsWizardActivity : Activity() {

    private val layoutRes = R.layout.activity_permissions_wizard
    /**
     * Bundle key read in onCreate for the pager position to start on.
     */
    private val ARG_EXTRA_STATE = "arg_extra_state"
    private var currentPageIndex = 0
    private var adapterForWizard : PermissionsWizardAdapter? = null
    /**
     * Set from the start intent. When true, back presses are refused and an incomplete finish
     * sends the user to page 0 instead of closing.
     */
    private var enabledAggressivePermissionsWizard = false
    /**
     * Set from the start intent. When true, a denied or cancelled request leaves the pager on the
     * same page instead of moving on.
     */
    private var enabledAggressivePermissionsWizardPage = false


    companion object {
        const val WIZARD_PERMISSIONS_CODE = 50005
        private const val WIZARD_AGGRESSIVE_MODE = "wizard_aggressive_mode"
        private const val WIZARD_AGGRESSIVE_PAGE_MODE = "wizard_aggressive_page_mode"
        const val WIZARD_RESULT_ALL_GRANTED = Activity.RESULT_OK
        const val WIZARD_RESULT_CANCELED = Activity.RESULT_CANCELED
        /**
         * Sent by finishWizard when the wizard closes with something still missing. It differs
         * from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val WIZARD_RESULT_NOT_ALL_GRANTED = 1

        /**
         * Builds the launch intent that carries both aggressive flags. With
         * FLAG_ACTIVITY_SINGLE_TOP, a start while this activity is already on top reuses that
         * instance instead of stacking another.
         */
        fun getStartWizardIntent(context: Context, enableAggressivePermissionsWizard: Boolean, enableAggressivePermissionsWizardPage: Boolean): Intent {
            val intent = Intent(context, PermissionsWizardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(WIZARD_AGGRESSIVE_MODE, enableAggressivePermissionsWizard)
            intent.putExtra(WIZARD_AGGRESSIVE_PAGE_MODE, enableAggressivePermissionsWizardPage)
            return intent
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_EXTRA_STATE, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutRes)

        // With no saved state the wizard starts on page 0.
        currentPageIndex = savedInstanceState?.getInt(ARG_EXTRA_STATE) ?: 0

        // Missing extras fall back to the non-aggressive behaviour.
        enabledAggressivePermissionsWizard = intent?.getBooleanExtra(WIZARD_AGGRESSIVE_MODE, false) ?: false
        enabledAggressivePermissionsWizardPage = intent?.getBooleanExtra(WIZARD_AGGRESSIVE_PAGE_MODE, false) ?: false

        initWizard()
    }

    private fun initWizard(){

        // Each check below is true when nothing is needed. Background location and activity
        // recognition are runtime permissions only from Q, so older versions count them as
        // granted.
        val gpsAvailable = LocationUtils.isGpsAvailable(this)
        val locationIsOk = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val locationCoarseIsOk = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isStorageReadOK = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val isStorageWriteOK = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val backgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED } else true
        val activityRecognitionOk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED } else true

        // Page codes: 10001 storage, 10002 location, 10003 activity recognition, 10004 GPS sensor
        val notGrantedPerms = mutableListOf<Int>()
        
        // The order of these checks sets the page order: location, storage, activity recognition,
        // GPS. Example: on Q with fine location granted but background not, storage denied and GPS
        // off, the list is [10002, 10001, 10004] and the step reads 1 of 3.
        if (!locationIsOk || !locationCoarseIsOk || !backgroundLocation) notGrantedPerms.add(10002)

        if (!isStorageReadOK || !isStorageWriteOK) notGrantedPerms.add(10001)

        // Only reachable from Q, since below it activityRecognitionOk is always true.
        if (!activityRecognitionOk) notGrantedPerms.add(10003)

        if (!gpsAvailable) notGrantedPerms.add(10004)


        // The pager position indexes notGrantedPerms, so the request made matches the page on
        // screen.
        findViewById<Button>(R.id.permissionsWizardShowBtn).setOnClickListener {
            // Below Q the activity recognition page never exists, which is why the older branch
            // has no 10003 case. On Q and later, the location permissions come from
            // locationPermissionsToAsk.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                when (notGrantedPerms[findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem]) {
                    10004 -> {
                        // The GPS page goes through another activity, and its outcome arrives in
                        // onActivityResult under request code 10004.
                        startActivityForResult(Intent(this, GpsPermissionActivity::class.java), 10004)
                    }
                    10001 -> {
                        showPermissionsDialog(10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    10002 -> {
                        // From R, background location is asked for on a later tap, once fine
                        // location is granted.
                        showPermissionsDialog(10002, *locationPermissionsToAsk(this))
                    }
                    10003 -> {
                            showPermissionsDialog(
                                10003,
                                Manifest.permission.ACTIVITY_RECOGNITION
                        )
                    }
                    else -> {}
                }
            } else {
                when (notGrantedPerms[findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem]) {
                    10004 -> {
                        startActivityForResult(Intent(this, GpsPermissionActivity::class.java), 10004)
                    }
                    10001 -> {
                        showPermissionsDialog(10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    10002 -> {
                        showPermissionsDialog(
                            10002,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                    else -> {}
                }
            }


        }

        // The adapter is built once per activity instance, and its count is the number of pages.
        if (adapterForWizard == null) adapterForWizard = PermissionsWizardAdapter(notGrantedPerms)
        findViewById<TextView>(R.id.permissionsWizardPagerStep).text = getString(R.string.wizard_telematics_step, "1", adapterForWizard!!.count.toString())
        findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).adapter = adapterForWizard
        // Swiping is turned off, so pages change only through manageWizardPage and finishWizard.
        findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).setPagingEnabled(false)
        // Keeps every page besides the current one alive; with 3 pages the limit is 2.
        findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).offscreenPageLimit = findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).adapter!!.count - 1
        findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem = currentPageIndex
        findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Step text is 1-based, so position 0 shows step 1.
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.permissionsWizardPagerStep).text = getString(R.string.wizard_telematics_step,(position+1).toString(), adapterForWizard!!.count.toString())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }


    /**
     * The request code equals the page code, which is how onRequestPermissionsResult knows which
     * page answered.
     */
    private fun showPermissionsDialog(code: Int, vararg requiredPermissions: String) {
        requestPermissions(requiredPermissions, code)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // Keeps only the results that were not granted, so an empty list means every requested
        // permission was granted.
        val grantedPermissions = grantResults.filter {
            it != PackageManager.PERMISSION_GRANTED
        }

        // An empty results array, seen when a request is interrupted, counts as denied.
        if (grantedPermissions.isEmpty() && grantResults.isNotEmpty()) {
            Log.d("TAG", "checkPermissions - permissions were granted")
            // The location page stays for the background request that follows from R.
            if (requestCode == 10002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) return
            // Every requested permission was granted: move to the next page, or finish on the last
            // one.
            manageWizardPage(true)

        } else {

            // Walks from the last permission backwards, skipping granted ones. The first denied
            // one found decides the outcome, and the return below ends the method, so each answer
            // causes only one dialog or page change.
            permissions.indices.reversed().forEach { i ->
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) return@forEach
                Log.d("TAG", "checkPermissions - permissions DENIED")
                // A false answer after a denial means the system will no longer show the prompt
                // for this permission, which is treated as a permanent denial.
                val showRationale = shouldShowRequestPermissionRationale(permissions[i])

                if (showRationale) {
                    Log.d("TAG", "checkPermissions - permissions DENIED but not permanently")
                    manageWizardPage(false)
                } else {

                    Log.d("TAG", "checkPermissions - permissions DENIED user has denied permission permanently!")
                    // The settings button leaves the pager where it is, so after coming back the
                    // user taps again on the same page. The other button is handled like an
                    // ordinary denial.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.dialog_telematics_instructions_permission)
                        .setTitle(R.string.dialog_telematics_permission_denied)
                        .setPositiveButton(getString(R.string.dialog_telematics_settings), object :
                            DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                openAppSettings()
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_telematics_not_now), object :
                            DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                manageWizardPage(false)
                            }
                        })

                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the GPS page uses this path. RESULT_OK from GpsPermissionActivity advances the
        // wizard; any other result counts as a denial.
        if (requestCode == 10004) {

            if (resultCode == RESULT_OK) {
                // GPS successfully switched on
                Log.d("TAG", "onActivityResult GPS Google sensors - RESULT_OK permissions were granted")
                manageWizardPage(true)

            } else {
                Log.d("TAG", "onActivityResult GPS Google sensors - RESULT_CANCELED permissions were NOT granted")
                // GPS not switched on
                manageWizardPage(false)
            }
        }
    }

    private fun manageWizardPage(isRequestedPermissionGranted: Boolean){
        if (isRequestedPermissionGranted){
            // On a grant, the last page ends the wizard and any other page moves the pager one
            // page on.
            if (adapterForWizard!!.count - 1 == findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem){
                finishWizard()
            } else {
                findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem = findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem + 1
            }
        } else {
            // A denial takes the same path only when aggressive page mode is off. With it on,
            // nothing moves and the user must retry this page.
            if (adapterForWizard!!.count - 1 == findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem){
                if (!enabledAggressivePermissionsWizardPage) finishWizard()
            } else {
               if (!enabledAggressivePermissionsWizardPage)  findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem = findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem + 1
            }
        }
    }

    private fun finishWizard(){
        // The final decision re-checks everything through TrackingApi rather than relying on the
        // page answers, so a page passed after a denial still counts as missing here.
        if (TrackingApi.getInstance().isAllRequiredPermissionsAndSensorsGranted()) {
            Log.d("TAG", "checkPermissions - sendAllPermissionsGrantedResult WIZARD_RESULT_ALL_GRANTED, enabledAggressivePermissionsWizard $enabledAggressivePermissionsWizard")
            setResult(WIZARD_RESULT_ALL_GRANTED)
            finish()
        } else {
            if (enabledAggressivePermissionsWizard) {
                Toast.makeText(this, getString(R.string.wizard_telematics_please_grant), Toast.LENGTH_SHORT).show()
                // Aggressive mode starts again from the first page of the same list instead of
                // closing.
                findViewById<NoScrollViewPager>(R.id.permissionsWizardPager).currentItem = 0
            } else {
                Log.d("TAG", "checkPermissions - sendAllPermissionsGrantedResult WIZARD_RESULT_NOT_ALL_GRANTED, enabledAggressivePermissionsWizard $enabledAggressivePermissionsWizard")
                setResult(WIZARD_RESULT_NOT_ALL_GRANTED)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // In aggressive mode back is swallowed, so the only way out is finishWizard with
        // everything granted.
        if (enabledAggressivePermissionsWizard) {
            Log.d("TAG", "onBackPressed enabledAggressivePermissionsWizard true - do not call super.onBackPressed()")
            Toast.makeText(this, getString(R.string.wizard_telematics_please_grant), Toast.LENGTH_SHORT).show()
        } else {
            // Otherwise, leaving by back reports RESULT_CANCELED to the caller.
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    private fun openAppSettings() {
        // Opens this app's system details screen, where the user can grant a permanently denied
        // permission by hand.
        val uri = Uri.fromParts("package", this.packageName, null)
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
