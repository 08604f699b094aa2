/*
 * Builds the pages of a swipeable permission wizard, one page per integer code in the constructor
 * list, each page inflated from one shared layout and filled in according to its code. The pager
 * asks for a page through instantiateItem, which inflates the layout, picks texts, images and
 * which of two dialog-preview blocks to show, attaches the view to the container and returns that
 * same view as the page key. isViewFromObject and destroyItem depend on that key being the view
 * itself. The two private helpers join three strings with single spaces and bold the middle one,
 * either writing the result into a TextView or returning it so two pieces can be appended.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.pelnorix.android.tracking.R

/**
 * Each entry of permsNotGrantedCodes becomes one page, in list order; 10001 to 10004 select the
 * storage, location, activity recognition and location-accuracy pages, and any other value makes
 * instantiateItem throw when that position is built.
 */
class PermissionsWizardAdapter(val permsNotGrantedCodes: List<Int>) : PagerAdapter() {
    /**
     * Equality works here because instantiateItem returns the inflated view as its key object, so
     * the key and the page view are the same instance.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    /**
     * One page per list entry: an empty list gives a pager with no pages, and a repeated code
     * yields repeated identical pages.
     */
    override fun getCount(): Int {
        return permsNotGrantedCodes.size
    }

    /**
     * The cast holds only because instantiateItem returns the View it added; removing it here
     * undoes that addView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * The layout is inflated with attachToRoot false and each when branch calls container.addView
     * itself, so a new branch must add the view too or the pager holds a key whose view is never
     * shown; the else branch throws before anything is attached.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        Log.d("TAG", "PermissionsWizardAdapter - instantiateItem position " + position)
        val layoutId = R.layout.layout_telematics_wizard_page
        val view: View = LayoutInflater
            .from(container.context)
            .inflate(layoutId, container, false)

        // The app name is the bold middle part of most sentences below, placed between a localized
        // before and after string.
        val appName = view.context.getString(R.string.app_name)

        // get(position) relies on the pager asking only for positions below getCount; the code
        // stored at that position, not the position itself, chooses the page.
        when (permsNotGrantedCodes.get(position)) {
            // Storage
            10001 -> {

                // First message TextView
                var textView = view.findViewById(R.id.permissionsDialogDescFirst) as TextView
                val textBeforeText = view.context.getString(R.string.wizard_telematics_attention_title_storage_before)
                val textAfterText = view.context.getString(R.string.wizard_telematics_attention_title_storage_after)
                setTextWithSpan(textView, textBeforeText, appName, textAfterText)

                // Second message TextView
                val textBeforeText1 = view.context.getString(R.string.wizard_telematics_attention_desc_storage_before)
                val textAllowText = view.context.getString(R.string.wizard_telematics_allow)
                val textBeforeText2 = view.context.getString(R.string.wizard_telematics_attention_desc_storage_middle)
                // Two spans are built separately and then appended, so the bold on the allow label
                // and the bold on the app name both survive in one text.
                val textSpan1 = getTextWithSpan(textBeforeText1, textAllowText, textBeforeText2)
                val textBeforeText3 = view.context.getString(R.string.wizard_telematics_attention_desc_storage_after)
                // With an empty before part the result starts with a space, e.g. " MyApp rest",
                // which separates it from the end of textSpan1 when appended.
                val textSpan2 = getTextWithSpan("", appName, textBeforeText3)
                textView = view.findViewById(R.id.permissionsDialogDescSecond) as TextView
                // append mutates textSpan1 and returns it; for example "Tap Allow here" plus "
                // MyApp rest" gives "Tap Allow here MyApp rest" with both Allow and MyApp bold.
                textView.setText(textSpan1.append(textSpan2))

                // Dialog preview for the running Android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 (API 29) up the newer preview block is shown and the older
                    // one hidden, below it the reverse, so exactly one of the two previews is
                    // visible on this page.
                    val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                    layoutAndroid9.visibility = View.GONE
                    val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                    layoutAndroid10.visibility = View.VISIBLE
                    val whileText = view.findViewById(R.id.permissionsDialogWhileText10) as TextView
                    // The storage preview hides the extra while-using line that the API 29+
                    // location page shows.
                    whileText.visibility = View.GONE
                    val dialogText = view.findViewById(R.id.permissionsDialogText10) as TextView
                    val textBeforePart = view.context.getString(R.string.wizard_telematics_attention_dialog_storage_before)
                    val textAfterPart = view.context.getString(R.string.wizard_telematics_attention_dialog_storage_after_10)
                    setTextWithSpan(dialogText, textBeforePart, appName, textAfterPart)
                    val imageView = view.findViewById(R.id.permissionsDialogImage10) as ImageView
                    // Each SDK branch loads the drawable variant that belongs to the preview block
                    // it makes visible, through the container context's resources.
                    imageView.setImageDrawable(container.context.resources.getDrawable(R.drawable.ic_telematics_dialog_storage_10))
                    val allowBtn = view.findViewById(R.id.permissionsDialogAllowText10) as TextView
                    allowBtn.text = view.context.getString(R.string.wizard_telematics_allow)
                } else {
                    val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                    layoutAndroid9.visibility = View.VISIBLE
                    val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                    layoutAndroid10.visibility = View.GONE
                    val dialogText = view.findViewById(R.id.permissionsDialogText) as TextView
                    val textBeforePart = view.context.getString(R.string.wizard_telematics_attention_dialog_storage_before)
                    val textAfterPart = view.context.getString(R.string.wizard_telematics_attention_dialog_storage_after)
                    setTextWithSpan(dialogText, textBeforePart, appName, textAfterPart)
                    val imageView = view.findViewById(R.id.permissionsDialogImage) as ImageView
                    imageView.setImageDrawable(container.context.resources.getDrawable(R.drawable.ic_telematics_dialog_storage_9))
                }

                container.addView(view)
            }
            // Location
            10002 -> {

                // First message TextView
                val textView = view.findViewById(R.id.permissionsDialogDescFirst) as TextView
                val textBeforeText = view.context.getString(R.string.wizard_telematics_attention_title_location_before)
                val textAfterText = view.context.getString(R.string.wizard_telematics_attention_title_location_after)
                setTextWithSpan(textView, textBeforeText, appName, textAfterText)

                // The location page differs by SDK not only in the preview but in the second
                // message: on API 29 and up the bolded option is the allow-all-the-time label,
                // below it the plain allow label, matching the button text in each preview.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                    layoutAndroid9.visibility = View.GONE
                    val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                    layoutAndroid10.visibility = View.VISIBLE
                    val whileText = view.findViewById(R.id.permissionsDialogWhileText10) as TextView
                    // Only this location preview on API 29+ shows the while-using line; the
                    // storage and activity recognition pages hide it.
                    whileText.visibility = View.VISIBLE
                    val textPart1 = view.findViewById(R.id.permissionsDialogText10) as TextView
                    val textBeforePart = view.context.getString(R.string.wizard_telematics_attention_dialog_location_before)
                    val textAfterPart = view.context.getString(R.string.wizard_telematics_attention_dialog_location_after_10)
                    setTextWithSpan(textPart1, textBeforePart, appName, textAfterPart)
                    val imageView = view.findViewById(R.id.permissionsDialogImage10) as ImageView
                    imageView.setImageDrawable(container.context.resources.getDrawable(R.drawable.ic_telematics_dialog_location_10))
                    val allowBtn = view.findViewById(R.id.permissionsDialogAllowText10) as TextView
                    // The same allow-all-the-time string is bolded in the second message below, so
                    // button and explanation name the same option.
                    allowBtn.text = view.context.getString(R.string.wizard_telematics_allow_all_time)

                    // Second message TextView
                    val textBeforeText1 = view.context.getString(R.string.wizard_telematics_attention_desc_location_before)
                    val textAllowText = view.context.getString(R.string.wizard_telematics_allow_all_time)
                    val textBeforeText2 = view.context.getString(R.string.wizard_telematics_attention_desc_location_middle)
                    val textSpan1 = getTextWithSpan(textBeforeText1, textAllowText, textBeforeText2)
                    val textBeforeText3 = view.context.getString(R.string.wizard_telematics_attention_desc_location_after)
                    val textSpan2 = getTextWithSpan("", appName, textBeforeText3)
                    val textView = view.findViewById(R.id.permissionsDialogDescSecond) as TextView
                    textView.setText(textSpan1.append(textSpan2))
                } else {
                    val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                    layoutAndroid9.visibility = View.VISIBLE
                    val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                    layoutAndroid10.visibility = View.GONE
                    val dialogText = view.findViewById(R.id.permissionsDialogText) as TextView
                    val textBeforePart = view.context.getString(R.string.wizard_telematics_attention_dialog_location_before)
                    val textAfterPart = view.context.getString(R.string.wizard_telematics_attention_dialog_location_after)
                    setTextWithSpan(dialogText, textBeforePart, appName, textAfterPart)
                    val imageView = view.findViewById(R.id.permissionsDialogImage) as ImageView
                    imageView.setImageDrawable(container.context.resources.getDrawable(R.drawable.ic_telematics_dialog_location_9))

                    // Second message TextView
                    val textBeforeText1 = view.context.getString(R.string.wizard_telematics_attention_desc_location_before)
                    val textAllowText = view.context.getString(R.string.wizard_telematics_allow)
                    val textBeforeText2 = view.context.getString(R.string.wizard_telematics_attention_desc_location_middle)
                    val textSpan1 = getTextWithSpan(textBeforeText1, textAllowText, textBeforeText2)
                    val textBeforeText3 = view.context.getString(R.string.wizard_telematics_attention_desc_location_after)
                    val textSpan2 = getTextWithSpan("", appName, textBeforeText3)
                    val textView = view.findViewById(R.id.permissionsDialogDescSecond) as TextView
                    textView.setText(textSpan1.append(textSpan2))
                }

                container.addView(view)
            }
            // Activity recognition
            10003 -> {
                // Unlike storage and location, this page shows the newer preview block on every
                // SDK level, with no version check.
                val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                layoutAndroid9.visibility = View.GONE
                val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                layoutAndroid10.visibility = View.VISIBLE

                // First message TextView
                val textView = view.findViewById(R.id.permissionsDialogDescFirst) as TextView
                val textBeforeText = view.context.getString(R.string.wizard_telematics_attention_title_activity_recognition_before)
                val textAfterText = view.context.getString(R.string.wizard_telematics_attention_title_activity_recognition_after)
                setTextWithSpan(textView, textBeforeText, appName, textAfterText)

                // Primary text
                val textPart1 = view.findViewById(R.id.permissionsDialogText10) as TextView
                val textBeforePart = view.context.getString(R.string.wizard_telematics_attention_dialog_activity_recognition_before)
                val textAfterPart = view.context.getString(R.string.wizard_telematics_attention_dialog_activity_recognition_after_10)
                setTextWithSpan(textPart1, textBeforePart, appName, textAfterPart)
                val imageView = view.findViewById(R.id.permissionsDialogImage10) as ImageView
                imageView.setImageDrawable(container.context.resources.getDrawable(R.drawable.ic_telematics_dialog_activity_10))
                val whileText = view.findViewById(R.id.permissionsDialogWhileText10) as TextView
                whileText.visibility = View.GONE
                val allowBtn = view.findViewById(R.id.permissionsDialogAllowText10) as TextView
                allowBtn.text = view.context.getString(R.string.wizard_telematics_allow)

                // Second message TextView
                val textBeforeText1 = view.context.getString(R.string.wizard_telematics_attention_desc_activity_recognition_before)
                val textAllowText = view.context.getString(R.string.wizard_telematics_allow)
                val textBeforeText2 = view.context.getString(R.string.wizard_telematics_attention_desc_activity_recognition_middle)
                val textSpan1 = getTextWithSpan(textBeforeText1, textAllowText, textBeforeText2)
                val textBeforeText3 = view.context.getString(R.string.wizard_telematics_attention_desc_activity_recognition_after)
                val textSpan2 = getTextWithSpan("", appName, textBeforeText3)
                val textView2 = view.findViewById(R.id.permissionsDialogDescSecond) as TextView
                textView2.setText(textSpan1.append(textSpan2))

                container.addView(view)
            }
            // Google location accuracy (GPS)
            10004 -> {
                // This page always uses the older preview block regardless of SDK level, and fills
                // its dialog text with plain text rather than a bolded sentence.
                val layoutAndroid9 = view.findViewById(R.id.permissionsDialogAndroid9) as LinearLayout
                layoutAndroid9.visibility = View.VISIBLE
                val layoutAndroid10 = view.findViewById(R.id.permissionsDialogAndroid10) as LinearLayout
                layoutAndroid10.visibility = View.GONE

                // First message TextView
                val textView = view.findViewById(R.id.permissionsDialogDescFirst) as TextView
                val textBeforeText = view.context.getString(R.string.wizard_telematics_attention_title_gps_google_before)
                val textAfterText = view.context.getString(R.string.wizard_telematics_attention_title_gps_google_after)
                setTextWithSpan(textView, textBeforeText, appName, textAfterText)

                // Description content
                val dialogText = view.findViewById(R.id.permissionsDialogText) as TextView
                val textContent = view.context.getString(R.string.wizard_telematics_attention_dialog_gps_google)
                dialogText.text = textContent
                val dialogImage = view.findViewById(R.id.permissionsDialogImage) as ImageView
                // The image is hidden, leaving only the text and the two buttons whose labels are
                // set next.
                dialogImage.visibility = View.GONE
                val allowBtn = view.findViewById(R.id.permissionsDialogAllowBtn) as TextView
                allowBtn.text = view.context.getString(R.string.dialog_telematics_attention_dialog_gps_google_ok)
                val denyBtn = view.findViewById(R.id.permissionsDialogDenyBtn) as TextView
                denyBtn.text = view.context.getString(R.string.dialog_telematics_attention_dialog_gps_google_no)

                // Second message TextView
                val textBeforeText1 = view.context.getString(R.string.wizard_telematics_attention_desc_gps_google_before)
                val textBeforeText2 = view.context.getString(R.string.wizard_telematics_attention_desc_gps_google_middle)
                // Here the app name is bolded in the first span, while the second span bolds the
                // OK button label instead of the app name.
                val textSpan1 = getTextWithSpan(textBeforeText1, appName, textBeforeText2)
                val textBeforeText3 = view.context.getString(R.string.dialog_telematics_attention_dialog_gps_google_ok)
                // Both outer parts are empty, so this returns " label " with a space on each side,
                // and the bold covers only the label.
                val textSpan2 = getTextWithSpan("", textBeforeText3, "")
                val textView2 = view.findViewById(R.id.permissionsDialogDescSecond) as TextView
                textView2.setText(textSpan1.append(textSpan2))

                container.addView(view)
            }
            else -> {
                // Thrown from inside instantiateItem, so an unknown code in the list breaks the
                // pager only when that page is built, not when the adapter is created.
                throw RuntimeException("Unknown Page for position = $position")
            }
        }

        // Returning the view itself is what makes the isViewFromObject and destroyItem casts and
        // comparisons hold.
        return view
    }

    /**
     * Sets a three-part sentence directly on textView with the middle part bold; getTextWithSpan
     * builds the same text but returns it for combining with more text.
     */
    private fun setTextWithSpan(textView: TextView, textBefore: String, spanText: String, textAfter: String) {
        // Parts are joined with single spaces, so localized strings that carry their own edge
        // spaces produce double spaces in the result.
        val fullString = textBefore + " " + spanText + " " + textAfter
        val spannable = SpannableStringBuilder(fullString)
        // indexOf finds the first case-sensitive occurrence, so if textBefore already contains
        // spanText the bold lands there: "Apply" + "App" + "now" gives "Apply App now" and bolds
        // indices 0 to 3, the start of "Apply", not the name at 6 to 9.
        val startSpan = fullString.indexOf(spanText, 0, false)
        // An empty spanText is found at index 0, giving a zero-length span that bolds nothing.
        val endSpan = startSpan + spanText.length

        // SPAN_INCLUSIVE_INCLUSIVE means text later inserted right at either edge of the span also
        // becomes bold.
        spannable.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannable
    }

    /**
     * Same joining and bolding as setTextWithSpan, but returns the builder so the caller can
     * append another spanned piece, as the second message of each page does.
     */
    private fun getTextWithSpan(textBefore: String, spanText: String, textAfter: String): SpannableStringBuilder {
        val fullString = textBefore + " " + spanText + " " + textAfter
        val spannable = SpannableStringBuilder(fullString)
        val startSpan = fullString.indexOf(spanText, 0, false)
        val endSpan = startSpan + spanText.length

        spannable.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The caller gets this builder itself, so appending to it changes this instance and keeps
        // its bold span in place.
        return spannable
    }
}
