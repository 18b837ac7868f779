/*
 * Shows the profile screen: a header with the stored name, phone or email, or a login prompt; a
 * menu list; and a login/logout card. onCreateView builds the view model and binding, then calls
 * initView. initView calls setHeader, which fills menuarray before the menu adapter is built from
 * it. Menu taps run 300 ms later and open web pages, addresses, notifications or the logout
 * dialog. Login state is read through AppHelper.loginStatus, and logging out clears the "login"
 * flag in DataStorage before opening LoginActivity.
 */
package com.galrilor.ui.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.MenuItemAdapter
import com.galrilor.databinding.FragmentProfileBinding
import com.galrilor.models.MenuItems
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.login.LoginActivity
import com.galrilor.ui.activity.profile.ProfileActivity
import com.galrilor.ui.activity.web.WebNew
import com.galrilor.ui.fragments.notification.Notification
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.ArrayHelper
import com.galrilor.utils.helper.SimpleDividerItemDecoration
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory

/**
 * Holds the binding and the menu list between initView and setHeader, which both onCreateView and
 * onResume call.
 */
class ProfileFragment : Fragment() {
    lateinit var binding: FragmentProfileBinding
    private lateinit var model: ProfileFragmentViewModel
    private var picker: CountryPicker? = null
    private var title: TextView? = null
    private var userPhoneCode = ""
    private var userPhoneCountryCode = ""
    private var flagResId = R.drawable.country_us
    private var genderTitle = ""


    /**
     * Must be assigned by setHeader before initView builds the adapter, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuarray: ArrayList<MenuItems>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, and its factory gets an ApiHelper over the
        // Retrofit service.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
            ProfileFragmentViewModel::class.java
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // With a lifecycle owner set, LiveData bound in the layout updates the views while the
        // fragment is active.
        binding.setLifecycleOwner(this)
        binding.viewModel = model
        // Flushes the view-model binding now, before initView sets texts and adapters.
        binding.executePendingBindings()
        initView()
        return binding.root
    }

    private fun initView(){
        // The logout card and the "Logout" menu item only show the confirm dialog when this label
        // reads "LOGOUT".
        if(AppHelper.loginStatus(requireActivity())){
            binding.logTxt.text = "LOGOUT"
        }else{
            binding.logTxt.text = "LOGIN"
        }
        binding.itemRv.addItemDecoration(
            SimpleDividerItemDecoration(
                requireActivity(),
                R.drawable.line_divider
            )
        ); //this is for dividing the line
        binding.itemdetailRv.addItemDecoration(
            SimpleDividerItemDecoration(
                requireActivity(),
                R.drawable.line_divider
            )
        ); //this is for dividing the line

        // Fills menuarray, so it must run before the adapter below reads it.
        setHeader()

        binding.itemRv.adapter = MenuItemAdapter(
            requireContext(),
            menuarray,
            object : MenuItemAdapter.ItemClick{
                override fun clicked(menuItem: MenuItems) {
                    // A "Terms and Policies" item does nothing: no delay is posted for it.
                    if(menuItem.itemName!="Terms and Policies"){
                        // The chosen action runs 300 ms after the tap on the looper of the calling
                        // thread. The !! throws if that thread has no looper.
                        Handler(Looper.myLooper()!!).postDelayed(
                            {
                                when(menuItem.itemName){
                                    "Logout"->{
                                        if(AppHelper.loginStatus(requireActivity())){
                                            // Both checks must pass: the stored login flag and the
                                            // label set in initView.
                                            if(binding.logTxt.text == "LOGOUT"){
                                                AppHelper.areYouSure("Are you sure you want to logout?",requireActivity(),object : AppHelper.ConfirmCallback{
                                                    override fun yes() {
                                                        user_logout()
                                                    }
                                                    // Declining only closes the dialog and leaves the
                                                    // login state unchanged.
                                                    override fun no() {

                                                    }
                                                })
                                            }
                                        }else{
                                            // When logged out, the "Logout" item opens the login
                                            // screen instead.
                                            goToLogin()
                                        }
                                    }
                                    "Contact"->{
                                        // The contact page gets the stored country code and dial
                                        // code as query parameters.
                                        gotoWeb("https://shop.example/app-contact-us?country=${DataStorage(requireActivity()).getString("country_code")}&phone_code=${DataStorage(requireActivity()).getString("dial_code")}", "Contact")
                                    }
                                    "Customs & Duty"->{
                                        gotoWeb("https://shop.example/app-customs-duty", "Customs & Duty")
                                    }
                                    "Manage Address"->{
                                        if(AppHelper.loginStatus(requireActivity())){
                                            val intent = Intent(requireContext(), AddressActivity::class.java)
                                            intent.putExtra("orderId", "")
                                            // The address screen is started for a result with
                                            // request code 2 and an empty orderId extra.
                                            startActivityForResult(intent, 2)
                                        }else{
                                            goToLogin()
                                        }
                                    }
                                    "Faq"->{
                                        gotoWeb("https://shop.example/app-faq", "Faq")
                                    }
                                    "Disclaimer Policy"->{
                                        gotoWeb("https://shop.example/app-disclaimer-policy", "Disclaimer Policy")
                                    }
                                    "Terms and Policies"->{}
                                    "Refund & Return Policy"->{
                                        gotoWeb("https://shop.example/app-return", "Refund & Return Policy")
                                    }
                                    "Terms & Conditions"->{
                                        gotoWeb("https://shop.example/app-terms", "Terms & Conditions")
                                    }
                                    "Notifications"->{
                                        val ft: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                                        // commitNow replaces the nav host content at once, so the
                                        // notification screen is shown before this callback
                                        // returns; state loss is allowed as the delayed call may
                                        // come after the state was saved.
                                        ft.replace(R.id.nav_host_fragment, Notification()).commitNowAllowingStateLoss()
                                    }
                                }
                            }
                            ,300)
                    }
                }
            })

        // The profile header opens ProfileActivity when logged in, otherwise the login screen,
        // also after a 300 ms delay.
        binding.profileLay.setOnClickListener{
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    if(AppHelper.loginStatus(requireActivity())){
                        AppHelper.onNextPage(requireContext(),Bundle(),ProfileActivity::class.java)
                    }else{
                        goToLogin()
                    }
                }
                ,300)
        }
        // Applies the same logout rules as the "Logout" menu item, but with no delay.
        binding.cvLogout.setOnClickListener{
            if(AppHelper.loginStatus(requireActivity())){
                if(binding.logTxt.text == "LOGOUT"){
                    AppHelper.areYouSure("Are you sure you want to logout?",requireActivity(),object : AppHelper.ConfirmCallback{
                        override fun yes() {
                            user_logout()
                        }

                        override fun no() {
                        }
                    })
                }
            }else{
                goToLogin()
            }
        }
    }



    /**
     * WebNew receives the page address under "url" and the screen heading under "title".
     */
    fun gotoWeb(url:String, title:String){
        val intent: Intent = Intent(requireContext(), WebNew::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }
    /**
     * Login is opened with an empty Bundle, so no extras are passed.
     */
    fun goToLogin(){
        val args = Bundle()
        AppHelper.onNextPage(requireContext(),args,LoginActivity::class.java)
    }
    //logout
    internal fun user_logout(){
        // setHeader runs while the "login" flag is still true, so it takes the logged-in branch.
        // The flag is cleared only afterwards.
        setHeader()
        DataStorage(requireContext()).saveBoolean("login",false)
        goToLogin()
    }

    /**
     * Picks the header texts and the menu list from the login state. Both branches take
     * ArrayHelper.pMenuArray and drop its last entry.
     */
    private fun setHeader(){
        if(AppHelper.loginStatus(requireActivity())){
            menuarray = ArrayHelper.pMenuArray
            // removeAt(size - 1) throws IndexOutOfBoundsException if the list is empty.
            menuarray.removeAt(menuarray.size-1)
            binding.editorlogin.text = "Edit profile"
            var person_name = ""
            // The !! throws if the stored first name is null, so only an empty string counts as
            // absent.
            if(!DataStorage(requireContext()).getString(getString(R.string.userFirstName))!!.isNullOrEmpty()){
                person_name = "${DataStorage(requireContext()).getString(getString(R.string.userFirstName))}"
            }
            if(!DataStorage(requireContext()).getString(getString(R.string.userLastName))!!.isNullOrEmpty()){
                // The last name is joined to the first name with one space. If only one of them is
                // stored, that one is shown alone.
                person_name = if(person_name.isNullOrEmpty()){
                    "${DataStorage(requireContext()).getString(getString(R.string.userLastName))}"
                }else{
                    person_name + " " + DataStorage(requireContext()).getString(getString(R.string.userLastName))
                }
            }
            // The phone field shows the name when there is one; otherwise it falls back to the
            // phone number.
            if(!person_name.isNullOrEmpty()){
                binding.phone.visibility = View.VISIBLE
                binding.phone.text = person_name
            }else{
                if(!DataStorage(requireContext()).getString(getString(R.string.userPhone))!!.isNullOrEmpty()){
                    // The phone line is the stored phone code, a space, then the number. It is
                    // shown only when the number is non-empty.
                    val phoneword = "${DataStorage(requireContext()).getString(getString(R.string.userPhoneCode))}" + " "+ DataStorage(requireContext()).getString(getString(R.string.userPhone))
                    binding.phone.visibility = View.VISIBLE
                    binding.phone.text = phoneword
                }
            }
            // The email field is shown only if a non-empty email is stored. Otherwise its
            // visibility is left as it was.
            if(!DataStorage(requireContext()).getString(getString(R.string.userEmail))!!.isNullOrEmpty()){
                val emailword = "${DataStorage(requireContext()).getString(getString(R.string.userEmail))}"
                binding.email.visibility = View.VISIBLE
                binding.email.text = emailword
            }

        }else{
            // When logged out, the phone field shows a fixed greeting and the edit label becomes a
            // login prompt.
            binding.phone.visibility = View.VISIBLE
            binding.phone.text = "Storefront!"
            binding.editorlogin.text = "Login or Signup"
            // The logged-out branch takes the same list and also removes its last menu entry.
            menuarray = ArrayHelper.pMenuArray
            menuarray.removeAt(menuarray.size-1)
        }
    }

    /**
     * Reapplies the header and rebuilds the menu list on every resume, so a login or logout made
     * in another activity shows up on return.
     */
    override fun onResume() {
        super.onResume()
        setHeader()
        initView()
    }
}
