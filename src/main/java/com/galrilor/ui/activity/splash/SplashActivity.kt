/*
 * Shows the splash screen and, unless the stored "is_intro_shown" flag is already true, waits for
 * a yes or no answer before opening MainActivity. onCreate builds the SplashViewModel and hands it
 * to the layout through data binding. The view model's text LiveData, set by its onYesClick and
 * onNoClick, is what viewObserver turns into actions. A yes saves the flag and moves on, while a
 * no only shakes the no button. AnimViews replaces the logo with the yes/no layout after one
 * second.
 */
package com.galrilor.ui.activity.splash

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.MainActivity
import com.galrilor.R
import com.galrilor.databinding.ActivitySplashBinding
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory

class SplashActivity : AppCompatActivity() {
    private lateinit var model: SplashViewModel
    private lateinit var binding: ActivitySplashBinding
    private lateinit var dataStorage: DataStorage


    companion object {
        // Reference to the current splash instance, cleared when it is destroyed
        var instance: Activity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so the companion reference points at this activity for its whole life.
        instance = this
        val apiService = RetrofitBuilder.homeApiService
        // A factory is needed because SplashViewModel's constructor takes a MainRepository, which
        // the default provider cannot supply.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(apiService))
        ).get(SplashViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.lifecycleOwner = this
        binding.viewModel = model
        // Applies the bindings at once, so the views show the model's state before initView starts
        // animating them.
        binding.executePendingBindings()
        dataStorage = DataStorage(this)
        initView()
        pushAnim()
    }


    private fun pushAnim() {
        AppHelper.pushDown(
            PushDownAnim.setPushDownAnimTo(
                binding.yes,
                binding.no
            )
        )
    }

    private fun initView() {
        AppHelper.crossfade_splash(binding.logo, false)

        decideAndOpen()
        AnimViews()

    }

    fun decideAndOpen() {
        val bundle = Bundle()
        // Answers are only listened for while the intro has not been shown. Otherwise finish()
        // removes the splash, so Back cannot return to it.
        if(!DataStorage(application).getBoolean("is_intro_shown")){
            viewObserver()
        }else{
            AppHelper.onNextPage(this, bundle, MainActivity::class.java)
            finish()
        }
    }

    private fun viewObserver() {
        // The observer is tied to this activity's lifecycle, so it stops delivering after the
        // activity is destroyed.
        model.text.observe(this) {
            if (it == "onYesClick") {
                binding.progerss.visibility = View.VISIBLE
                // Yes is disabled while the progress bar shows, so repeated taps cannot trigger
                // onYesClick twice.
                binding.yes.isEnabled = false
                binding.yes.isClickable = false
                onYesClick()
            }
            if (it == "onNoClick") {
                binding.yes.isEnabled = true
                binding.yes.isClickable = true

                onNoClick()
            }
        }
    }

    private fun onNoClick(){
        AppHelper.onShakeView(binding.no, this)
    }

    private fun onYesClick() {
        // Saving the flag before leaving makes the next launch take the direct MainActivity branch
        // in decideAndOpen.
        dataStorage.saveBoolean("is_intro_shown", true)
                val b = Bundle()
                AppHelper.onNextPage(this, b, MainActivity::class.java)

                finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check leaves the reference alone if a newer splash instance has already
        // replaced it.
        if (instance === this) instance = null
    }

    fun AnimViews() {
        // The looper is that of the calling thread, here the main thread from onCreate. The swap
        // runs 1000 ms later.
        Handler(Looper.myLooper()!!).postDelayed({
            AppHelper.crossfade_splash(
                binding.yesNoLay,
                false
            )
            AppHelper.crossfade_gone(binding.logo, false)

            AppHelper.RunAnimation(binding.yesNoLay, this)
        }, 1000)
    }


}
