/*
 * A singleton of UI and storage helpers: a network check, toasts, snackbars, a blocking loader
 * dialog, saved user fields, image loading and view animations. The loader is the only state it
 * keeps. Because showLoader closes any earlier loader before opening one, at most one is tracked
 * at a time. The storage helpers create a DataStorage for the given context on each call. The
 * PushDown presets configure the press animation from PushDownAnim.
 */
package com.galrilor.utils.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elmedor.utils.helper.DataStorage
import com.elmedor.utils.helper.Keys
import com.galrilor.R
import com.galrilor.utils.anim.PushDown
import com.galrilor.utils.data.model.ResData
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppHelper {

    /**
     * Holds the current loader so hideLoader can close it from any caller. It is null when no
     * loader is shown.
     */
    private var loader: android.app.Dialog? = null

    /**
     * Callback for areYouSure: yes runs for the positive button and no for the negative one.
     */
    interface ConfirmCallback {
        fun yes()
        fun no()
    }

    interface Dialog {
        fun submit()
    }

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline, because null == true is false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showAlertDefault(
        activity: Activity,
        message: String,
        @ColorRes color: Int = R.color.alert_default_error_background
    ) {
        // android.R.id.content is the root of the activity's content, so the snackbar attaches to
        // whichever screen is shown.
        val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG)
        // color is a resource id, resolved to an actual color before tinting; it defaults to the
        // error background.
        snackbar.setBackgroundTint(ContextCompat.getColor(activity, color))
        snackbar.show()
    }

    fun showSnack(message: String, activity: Activity) {
        Snackbar.make(activity.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    fun showLoader(activity: Activity) {
        // Closing any earlier loader first keeps only one dialog tracked, so a later hideLoader
        // can reach it.
        hideLoader()
        // A finishing activity gets no dialog, so loader stays null after the earlier hide.
        if (activity.isFinishing) return
        loader = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    fun hideLoader() {
        try {
            // dismiss can throw if the dialog's window is already gone. The exception is caught,
            // so hiding does not fail.
            if (loader?.isShowing == true) loader?.dismiss()
        } catch (e: Exception) {
        }
        // Cleared in every case, so a hidden dialog is not referenced again.
        loader = null
    }

    fun userID(context: Context): String {
        // A null stored value comes back as an empty string.
        return DataStorage(context).getString(Keys.userId) ?: ""
    }

    fun loginStatus(context: Context): Boolean {
        // Read under the literal key "login", unlike the fields saved below, which use Keys or
        // string resources.
        return DataStorage(context).getBoolean("login")
    }

    fun saveUserData(context: Context, user: ResData) {
        val storage = DataStorage(context)
        storage.saveString(Keys.userId, user.id)
        // These keys are string resources, so changing those strings changes where the values are
        // stored.
        storage.saveString(context.getString(R.string.userFirstName), user.userFirstName)
        storage.saveString(context.getString(R.string.userLastName), user.userLastName)
        storage.saveString(context.getString(R.string.userEmail), user.userEmail)
        storage.saveString(context.getString(R.string.userPhone), user.userPhone)
        storage.saveString(context.getString(R.string.userPhoneCode), user.userPhoneCode)
    }

    fun onNextPage(context: Context, bundle: Bundle, cls: Class<*>) {
        val intent = Intent(context, cls).putExtras(bundle)
        // An Activity context starts the screen in its own task. Any other context, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun loadImagewithLoader(context: Context?, imageView: ImageView, url: String?, progressBar: ProgressBar? = null) {
        progressBar?.visibility = View.VISIBLE
        // A null context falls back to the image view's own context.
        Glide.with(context ?: imageView.context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar?.visibility = View.GONE
                    // Returning false lets Glide go on to handle the failure itself; the listener
                    // only hides the spinner.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar?.visibility = View.GONE
                    // As on failure, the spinner is hidden and Glide still puts the image into the
                    // view.
                    return false
                }
            })
            .into(imageView)
    }

    private fun duration(view: View, quick: Boolean): Long {
        val id = if (quick) android.R.integer.config_shortAnimTime else android.R.integer.config_longAnimTime
        return view.resources.getInteger(id).toLong()
    }

    fun crossfade(hide: View, show: View, quick: Boolean) {
        // The shown view starts fading in first, then the hidden view fades out over the same
        // duration, so the two overlap.
        crossfade_splash(show, quick)
        crossfade_gone(hide, quick)
    }

    fun crossfade_splash(view: View, quick: Boolean = true) {
        // Cancelling a running fade-out keeps its end action, which sets GONE, from hiding the
        // view again.
        view.animate().cancel()
        // Alpha is reset to 0 before the view becomes visible, so it never flashes at full
        // opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration(view, quick))
    }

    fun crossfade_gone(view: View, quick: Boolean) {
        // A view that is invisible or already gone is set to GONE at once, without animating.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.GONE
            return
        }
        // GONE is applied only when the fade ends, so the view keeps its space until then. Alpha
        // is left at 0, which crossfade_splash resets before showing the view again.
        view.animate().alpha(0f).setDuration(duration(view, quick))
            .withEndAction { view.visibility = View.GONE }
    }

    fun viewAll(vararg views: View) {
        for (view in views) view.visibility = View.VISIBLE
    }

    fun goneAll(vararg views: View) {
        for (view in views) view.visibility = View.GONE
    }

    fun pushDown(anim: PushDown) {
        // A pressed scale of 0.89 gives single buttons a deeper press than the 0.97 list preset.
        // Both durations equal PushDownAnim's defaults.
        anim.setScale(0.89f).setDurationPush(50L).setDurationRelease(125L)
    }

    fun pushDown_List(anim: PushDown) {
        anim.setScale(0.97f).setDurationPush(50L).setDurationRelease(125L)
    }

    fun runLayoutAnimation(recyclerView: RecyclerView) {
        val animation = AnimationSet(true)
        animation.addAnimation(AlphaAnimation(0f, 1f))
        animation.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f
            )
        )
        animation.duration = 300
        // Each child starts 0.15 of the 300 ms duration after the previous one, so the third row
        // begins at 90 ms.
        recyclerView.layoutAnimation = LayoutAnimationController(animation, 0.15f)
        // Rebinding the rows before scheduling makes the next layout pass play the animation on
        // them.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    fun onRotateClick(view: ImageView) {
        // Toggles between 0 and 90 degrees. Any angle other than exactly 0, including a
        // mid-animation value, rotates back to 0.
        view.animate().rotation(if (view.rotation == 0f) 90f else 0f).setDuration(200)
    }

    fun onChangeColorClick(context: Context, icon: ImageView, title: TextView, arrow: ImageView) {
        val color = ContextCompat.getColor(context, R.color.red_500)
        icon.setColorFilter(color)
        title.setTextColor(color)
        arrow.setColorFilter(color)
    }

    fun onShakeView(view: View, context: Context) {
        // The shift is 10 dp converted to pixels, so at density 2 the view moves 20 px.
        val shake = TranslateAnimation(0f, 10 * context.resources.displayMetrics.density, 0f, 0f)
        shake.duration = 500
        // CycleInterpolator(4) turns the 500 ms run into four back-and-forth cycles, so the view
        // shakes rather than sliding once.
        shake.interpolator = CycleInterpolator(4f)
        view.startAnimation(shake)
    }

    fun RunAnimation(view: View, context: Context) {
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left))
    }

    fun areYouSure(message: String, activity: Activity, cb: ConfirmCallback) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("Yes") { _, _ -> cb.yes() }
            .setNegativeButton("No") { _, _ -> cb.no() }
            .show()
    }

    /**
     * The dialog cannot be cancelled, so the button, which calls submit, is the only way to close
     * it.
     */
    fun showDialog(activity: Activity, cb: Dialog) {
        AlertDialog.Builder(activity)
            .setTitle("Choose your country")
            .setMessage("Select the country you shop from to see its products and prices.")
            .setCancelable(false)
            .setPositiveButton("Choose country") { _, _ -> cb.submit() }
            .show()
    }

    fun getDate(time: Long): String {
        // time is in seconds and is multiplied by 1000 for Date. For example, 0 gives the epoch,
        // shown in the device time zone.
        return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(time * 1000))
    }

    fun removeFirstChar(s: String): String? {
        // An empty string is returned as is, because substring(1) on it would throw.
        return if (s.isEmpty()) s else s.substring(1)
    }

    fun getVersionCodeOfApp(context: Context): String? {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionName may be null, in which case the numeric version code is returned as text.
        return info.versionName ?: PackageInfoCompat.getLongVersionCode(info).toString()
    }
}
