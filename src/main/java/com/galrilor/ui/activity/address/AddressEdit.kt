/*
 * Lets the user enter or update a shipping address and send it to the server. onCreate creates the
 * view model and binding and restores the saved phone flag and dial code from DataStorage.
 * initView then reads the intent extras to choose add or edit mode, prefills the fields and wires
 * up the country picker and the address-type rows. onContinue checks the fields in a fixed order,
 * and once all of them pass, AddressSubmitApi posts the form as a map through the view model and
 * observes the result. A server status of "1" returns the entered name to the caller with result
 * code 2 and closes the screen.
 */
package com.galrilor.ui.activity.address

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.databinding.ActivityAddressEditBinding
import com.galrilor.utils.country_code.CountryPicker
import com.galrilor.utils.country_code.CountryPickerListener
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class AddressEdit : AppCompatActivity() {
    /**
     * The phone-code row and the country row share this picker, and select_for records which of
     * the two opened it.
     */
    private lateinit var picker: CountryPicker
    /**
     * Country code sent as userCountry. It starts as "US" and is replaced by the stored
     * country_code or by a choice made from the phone row.
     */
    private var userPhoneCountryCode: String = "US"
    private lateinit var model: AddressEditViewModel
    private lateinit var binding: ActivityAddressEditBinding
    /**
     * Dial code shown in countryCodeTv. It changes along with that view but is not put into the
     * submitted map.
     */
    private var userCountryCode: String = "+1"
    /**
     * Stays empty unless the caller passed an orderId extra, and is sent as order_id in either
     * case.
     */
    private var orderId: String = ""
    /**
     * Holds "Home", "Office" or "Other" once a row is chosen, and onContinue refuses to submit
     * while it is empty.
     */
    private var shippingTitle: String = ""
    private var flagResId = R.drawable.country_us
    /**
     * Taken from the id extra when present and sent as addrId, otherwise sent as an empty string.
     */
    private var addressId = ""
    /**
     * Set to "number" or "countryLay" just before the picker opens, so the single listener knows
     * which row triggered it.
     */
    private var select_for = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(AddressEditViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_edit)
        // Setting the lifecycle owner and the view model lets layout expressions observe model
        // data, and executePendingBindings applies them at once.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        try {
            picker = CountryPicker.newInstance("Select Country")
        } catch (e: Exception) {

        }
        // A stored flag of 0 counts as nothing saved, so the US flag and +1 are used. Any other
        // value is used as a drawable id, and the dial code and country code are read from the
        // same storage.
        val flagval = DataStorage(this).getInt("country_flag")
        val dial_code = DataStorage(this).getString("dial_code")
        Log.e("flagval", flagval.toString())
        if (flagval == 0) {
            binding.countryFlagIv.setImageResource(flagResId)
            binding.countryCodeTv.text = "+1"
            userCountryCode = "+1"
        } else {
            binding.countryFlagIv.setImageResource(flagval)
            binding.countryCodeTv.text = dial_code
            userCountryCode = dial_code!!
            userPhoneCountryCode = DataStorage(this).getString("country_code")!!
        }
        // Runs after binding is assigned, because initView reads and writes binding views.
        initView()
    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.close_iv)
        setSupportActionBar(toolbar)

        // Display the title and the close button
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false) // to display without title
            mTitle.text = "Add Address"
        }
        // Handle the back button click
        backButton.setOnClickListener {
            onBackPressed()
        }
        if (intent.getStringExtra("id") != null) {
            addressId = intent.getStringExtra("id").toString()
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId").toString()
        }

        // If come_for is present, whatever its value, the screen stays in add mode. Without it,
        // the screen switches to update wording and every field is prefilled from the shipping*
        // extras.
        if (intent.getStringExtra("come_for") != null) {
            binding.addAddress.text = "Add address"
        }  else {
            binding.addAddress.text = "Edit address"
            binding.continu.text = "Update address"
            mTitle.text = "Update Address"
            binding.name.setText(intent.getStringExtra("shippingName"))
            binding.streetAddress.setText(intent.getStringExtra("shippingAddress1"))
            binding.locality.setText(intent.getStringExtra("shippingArea"))
            binding.city.setText(intent.getStringExtra("shippingCity"))
            binding.state.setText(intent.getStringExtra("shippingState"))
            binding.country.setText(intent.getStringExtra("shippingCountry"))
            binding.pin.setText(intent.getStringExtra("shippingPincode"))
            binding.number.setText(intent.getStringExtra("shippingPhone"))
            val address = intent.getStringExtra("shippingTitle")
            Log.e("address",address!!)
            // The title decides which row is ticked, and an empty title also falls back to Other.
            // Any other text leaves no row ticked and shippingTitle empty, so the user must pick a
            // type before submitting.
            if (intent.getStringExtra("shippingTitle")  == "Home") {
                homeSelect()
            }
            if (intent.getStringExtra("shippingTitle") == "Office"){
                officeSelect()
            }
            if (intent.getStringExtra("shippingTitle") == "Other") {
                otherSelect()
           }else if (intent.getStringExtra("shippingTitle") == "") {
                otherSelect()
            }
        }

        binding.flagLay.setOnClickListener {
            select_for = "number"
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        binding.countryLay.setOnClickListener {
            select_for = "countryLay"
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        // Only a pick made from the phone row changes the flag, dial code and phone country code,
        // but a pick from either row fills the country field with the chosen name. For example, a
        // pick from the flag row sets countryCodeTv to the dial code and userPhoneCountryCode to
        // the country code.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int) {
                if (select_for == "number") {
                    flagResId = flagDrawableResID
                    userCountryCode = dialCode
                    binding.countryCodeTv.text = dialCode
                    userPhoneCountryCode = code
                    binding.countryFlagIv.setImageResource(flagDrawableResID)
                    binding.country.setText(name)
                } else {
                    binding.country.setText(name)
                }
                picker.dismiss()

            }
        })
        binding.homeLay.setOnClickListener {
            homeSelect()
        }
        binding.officeLay.setOnClickListener {
            officeSelect()
        }
        binding.otherLay.setOnClickListener {
            otherSelect()
        }
    }

    /**
     * Up navigation on the toolbar behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Checks name, number, street, locality, city, pin, country, state and then address type,
     * stopping at the first one that is empty, showing an alert and moving focus there. An empty
     * country opens the picker through countryLay, because that field is filled from a picker
     * choice.
     */
    fun onContinue(view: View) {
        if (binding.name.text.isEmpty()) {
            AppHelper.showAlertDefault(this, "Please enter name")
            binding.name.clearFocus()
            binding.name.isFocusableInTouchMode = true
            binding.name.requestFocus()
        } else if (binding.number.text.isEmpty()) {
            AppHelper.showAlertDefault(this, "Please enter mobile number")
            binding.number.isFocusableInTouchMode = true
            binding.number.clearFocus()
            binding.number.requestFocus()
        } else if (binding.streetAddress.text.isEmpty()) {
            binding.streetAddress.isFocusableInTouchMode = true
            AppHelper.showAlertDefault(this, "Please enter street address")
            binding.streetAddress.clearFocus()
            binding.streetAddress.requestFocus()
        } else if (binding.locality.text.isEmpty()) {
            binding.locality.isFocusableInTouchMode = true
            AppHelper.showAlertDefault(this, "Please enter locality name")
            binding.locality.clearFocus()
            binding.locality.requestFocus()
        } else if (binding.city.text.isEmpty()) {
            binding.city.isFocusableInTouchMode = true
            AppHelper.showAlertDefault(this, "Please enter city name")
            binding.city.clearFocus()
            binding.city.requestFocus()
        } else if (binding.pin.text.isEmpty()) {
            binding.pin.isFocusableInTouchMode = true
            AppHelper.showAlertDefault(this, "Please enter area zip code")
            binding.pin.clearFocus()
            binding.pin.requestFocus()

        } else if (binding.country.text.isEmpty()) {
            AppHelper.showAlertDefault(this, "Please select country")
            binding.name.clearFocus()
            binding.country.requestFocus()
            binding.countryLay.performClick()
        } else if (binding.state.text.isEmpty()) {
            binding.state.isFocusableInTouchMode = true
            binding.state.clearFocus()
            AppHelper.showAlertDefault(this, "Please enter state")
            binding.state.requestFocus()

        } else if (shippingTitle.isEmpty()) {
            AppHelper.showAlertDefault(this, "Please select your address type")
        }else {
            binding.progersBar.visibility = View.GONE
            AddressSubmitApi()
        }

    }
    // Api call
    private fun AddressSubmitApi() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
        } else {
            AppHelper.showLoader(this)
            // addrId and order_id carry the intent ids, which are empty strings when those extras
            // were absent.
            val data: ArrayMap<String?, String?> = ArrayMap()
            data["addrId"] = addressId
            data["user_id"] = AppHelper.userID(this)
            data["order_id"] = orderId
            data["shippingTitle"] = shippingTitle
            data["shippingName"] = binding.name.text.toString()
            data["shippingPhone"] = binding.number.text.toString()
            data["shippingAddress1"] = binding.streetAddress.text.toString()
            data["shippingArea"] = binding.locality.text.toString()
            data["shippingCity"] = binding.city.text.toString()
            data["shippingState"] = binding.state.text.toString()
            data["shippingCountry"] = binding.country.text.toString()
            data["shippingPincode"] = binding.pin.text.toString()
            // Latitude and longitude are always sent as empty strings.
            data["shippingLatitude"] = ""
            data["shippingLongitude"] = ""
            // userCountry is the phone's ISO code: the stored one, or the phone row's picker choice.
            data["userCountry"] = userPhoneCountryCode
            // The loader is hidden on SUCCESS and on ERROR, while LOADING takes no action.
            model.AddressSubmit(data).observe(this) { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        binding.progersBar.visibility = View.GONE
                        AppHelper.hideLoader()
                        response.data!!.let { res ->
                            when {
                                // Status "1" hands shippingName back with result code 2 and
                                // finishes the activity. Status "0" shows the server message and
                                // keeps the form open, and any other status does nothing more.
                                res.status.equals("1") -> {
                                    val intent = Intent()
                                    intent.putExtra("shippingName", binding.name.text.toString())
                                    setResult(2, intent)
                                    finish()
                                }
                                res.status.equals("0") -> {
                                    binding.progersBar.visibility = View.GONE
                                    AppHelper.showToast(this, res.message!!)
                                }
                            }
                        }
                    }
                    Status.LOADING -> {

                    }
                    Status.ERROR -> {
                        binding.progersBar.visibility = View.GONE
                        AppHelper.hideLoader()
                        // The toast shows the whole response object as text rather than a single
                        // message field.
                        AppHelper.showToast(this, response.toString())
                    }
                }
            }
        }
    }

    /**
     * Each select method ticks one row and unticks the other two, so exactly one row is
     * highlighted and shippingTitle matches it.
     */
    fun homeSelect() {
        shippingTitle = "Home"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

    fun officeSelect() {
        shippingTitle = "Office"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

    fun otherSelect() {
        shippingTitle = "Other"
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_bg)
    }

    /**
     * Unticks all three rows but leaves shippingTitle unchanged, so a type chosen earlier still
     * counts for validation.
     */
    fun emptySelect() {
        binding.homeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.officeImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.otherImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }
}
