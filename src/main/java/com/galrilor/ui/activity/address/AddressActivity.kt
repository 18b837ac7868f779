/*
 * Shows the current user's saved shipping addresses in a list and lets the user edit, delete or
 * make one the default. onCreate sets up the view model and data binding, and initView reads the
 * orderId and comefrom extras. onResume then calls getAddress, so the list reloads every time the
 * screen comes back to the front, including after AddressEdit closes. Each network method checks
 * connectivity, shows the progress bar, and observes the LiveData the view model returns,
 * switching first on Status and then on the server's status string. Delete and default act only
 * after a confirmation dialog, and on success they call getAddress again to refresh the list.
 */
package com.galrilor.ui.activity.address

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.AddressAdapter
import com.galrilor.databinding.ActivityAddressBinding
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.SimpleDividerItemDecoration
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class AddressActivity : AppCompatActivity(){

    private lateinit var model: AddressViewModel
    private lateinit var binding: ActivityAddressBinding
    private lateinit var adapter: AddressAdapter
    /**
     * Stays "" when the caller sends no orderId extra; it is forwarded to the edit screen, the
     * default-address request and the submit request.
     */
    var orderId = ""
    /**
     * Starts as "0" and becomes "edit" once the edit screen is launched; AddressSubmitApi calls
     * finish only when this equals "submit".
     */
    var come_for = "0"
    /**
     * Read once in initView and handed to the adapter and to every getAddress reload.
     */
    private var comefrom = ""

    /**
     * Replaced on each non-empty server result. When the server returns no items, the previous
     * list is kept and the adapter is rebuilt from it while the recycler view is hidden.
     */
    private var addressItems = ArrayList<ResData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory supplies the view model with an ApiHelper over the Retrofit service;
        // ViewModelProvider returns the same instance across configuration changes.
        model =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
                AddressViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address)
        // A lifecycle owner is needed so LiveData bound in the layout updates the views;
        // executePendingBindings applies the first binding at once.
        binding.setLifecycleOwner(this)
        binding.viewModel = model
        binding.executePendingBindings()


        // This runs in onCreate, which precedes onResume, so comefrom and orderId are already read
        // when the first getAddress starts.
        initView()


    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            (supportActionBar)!!.setDisplayShowTitleEnabled(false)
            toolbar_title.text = "Manage Address"
        }

        back_iv.setOnClickListener { onBackPressed() }
        // Fields are assigned only when the extra exists, so their declared defaults remain
        // otherwise.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")!!
        }

        if (intent.getStringExtra("comefrom") != null) {
            comefrom = intent.getStringExtra("comefrom")!!
        }


    }

    /**
     * Posts user_id and userCountry and rebuilds the list from the reply. Status "1" with items
     * shows the list; status "1" with null or no items, or status "0", shows the empty layout. Any
     * other server status only hides the progress bar.
     */
    private fun getAddress(comefrom: String) {

        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["user_id"] = AppHelper.userID(this)
        params["userCountry"] = DataStorage(this).getString("country_code").toString()
        // Each call gets a new LiveData from the view model, and the observer is bound to this
        // activity's lifecycle.
        model.getToAddress(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val data: BaseModel = it.data as BaseModel
                    when (data.status) {
                        "1" -> {

                            // For example, three returned items replace addressItems and show the
                            // recycler view; a null or empty resData leaves addressItems
                            // untouched.
                            if (data.resData != null && data.resData.size > 0) {
                                addressItems = data.resData


                                binding.emptyLay.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE
                            } else {
                                binding.emptyLay.visibility = View.VISIBLE
                                binding.recyclerView.visibility = View.GONE
                            }

                            // A new adapter is built on every successful load. Its callback
                            // dispatches on goFor: "edit", "delete" and "default" are handled, and
                            // any other value is ignored.
                            adapter = AddressAdapter(this, addressItems, comefrom,
                                object : AddressAdapter.ItemClick {
                                    override fun clicked(
                                        resData: ResData, goFor: String, position: Int,
                                    ) {

                                        when (goFor) {

                                            "edit" -> {
                                                // Every field the edit screen needs is sent as an
                                                // extra. On return, onResume reloads the list.
                                                val intent = Intent(this@AddressActivity, AddressEdit::class.java)
                                                intent.putExtra("shippingAddressMode", resData.shippingAddressMode)
                                                intent.putExtra("shippingName", resData.shippingName)
                                                intent.putExtra("shippingAddress1", resData.shippingAddress1)
                                                intent.putExtra("shippingArea", resData.shippingArea)
                                                intent.putExtra("shippingCity", resData.shippingCity)
                                                intent.putExtra("shippingState", resData.shippingState)
                                                intent.putExtra("shippingCountry", resData.shippingCountry)
                                                intent.putExtra("shippingPincode", resData.shippingPincode)
                                                intent.putExtra("id", resData.id)
                                                intent.putExtra("shippingPhone", resData.shippingPhone)
                                                intent.putExtra("orderId", orderId)
                                                intent.putExtra("id", resData.id)
                                                intent.putExtra("shippingTitle", resData.shippingTitle)
                                                come_for = "edit"
                                                startActivityForResult(intent, 2)
                                            }
                                            "delete" -> {

                                                // The address is deleted only through yes(); no()
                                                // closes the dialog with no effect.
                                                AppHelper.areYouSure("Are You Sure to Delete this Item?",
                                                    this@AddressActivity,
                                                    object : AppHelper.ConfirmCallback {


                                                        override fun yes() {
                                                            deleteAddress(resData.id, position)
                                                        }

                                                        override fun no() {

                                                        }


                                                    })

                                            }
                                            "default" -> {
                                                // The default request carries orderId, which is ""
                                                // when the screen was opened without one.
                                                AppHelper.areYouSure("Are You Sure to You want this as default Address?",
                                                    this@AddressActivity,
                                                    object : AppHelper.ConfirmCallback {


                                                        override fun yes() {
                                                            defaultAddress(resData.id, position, orderId
                                                            )
                                                        }

                                                        override fun no() {

                                                        }


                                                    })
                                            }

                                        }

                                    }


                                })
                            binding.recyclerView.adapter = adapter
                            // The divider decoration is added on every successful load.
                            binding.recyclerView.addItemDecoration(SimpleDividerItemDecoration(
                                this, R.drawable.line_divider))

                        }
                        "0" -> {
                            binding.emptyLay.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        }


                    }

                }
                // LOADING and any other status fall to the empty else branch, because the progress
                // bar was already shown before the request.
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> {}
            }
        }


    }

    /**
     * Sends addrId, user_id and orderId. On server status "1" the loader is hidden and the list is
     * reloaded; any other status only hides the loader.
     */
    fun defaultAddress(address_id: String?, position: Int, order_id: String?) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        // Both ids must be non-null; the !! throws before any parameter is built if either is
        // null.
        Log.e("addressid", address_id!!)
        Log.e("orderid", order_id!!)
        val params = ArrayMap<String, String>()
        params["addrId"] = address_id
        params["user_id"] = AppHelper.userID(this)
        params["orderId"] = order_id

        model.defaultAddress(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val data: BaseModel = it.data as BaseModel
                    when (data.status) {
                        "1" -> {
                            // Both the binding's progress bar and AppHelper's loader are hidden,
                            // because either may be on screen.
                            AppHelper.hideLoader()
                            getAddress(comefrom)
                        }
                        else -> {
                            AppHelper.hideLoader()
                        }
                    }

                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.hideLoader()
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> {}
            }
        }
    }

    /**
     * Sends addrId and the user under the key userId, unlike user_id in the other requests. On
     * server status "1" the list is reloaded so the removed row disappears.
     */
    fun deleteAddress(address_id: String?, position: Int) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        // address_id must be non-null; the !! throws otherwise.
        Log.e("addressid", address_id!!)
        val params = ArrayMap<String, String>()
        params["addrId"] = address_id
        params["userId"] = AppHelper.userID(this)

        model.deleteAddress(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val data: BaseModel = it.data as BaseModel
                    when (data.status) {
                        "1" -> {
                            AppHelper.hideLoader()
                            getAddress(comefrom)
                        }
                        else -> {
                            AppHelper.hideLoader()
                        }
                    }

                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.hideLoader()
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> {}
            }
        }
    }

    /**
     * Up navigation behaves the same as back, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressed()
        return true
    }

    /**
     * AddressEdit opens in add mode with come_for "addNew" and no request code. The new address
     * shows up through the reload in onResume.
     */
    fun addNew(view: View) {
        val intent = Intent(this@AddressActivity, AddressEdit::class.java)
        intent.putExtra("come_for", "addNew")
        startActivity(intent)

    }

    /**
     * Reloading here keeps the list current after edits or additions made on other screens.
     */
    override fun onResume() {

        super.onResume()
        getAddress(comefrom)
    }

    /**
     * Posts a complete address, with empty latitude and longitude, together with orderId and
     * userCountry. On server status "1" it places the address in the activity result.
     */
    private fun AddressSubmitApi(resData: ResData) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        val params = ArrayMap<String, String>()
        params["addrId"] = resData.id
        params["user_id"] = AppHelper.userID(this)
        params["order_id"] = orderId
        params["shippingTitle"] = resData.shippingTitle
        params["shippingName"] = resData.shippingName
        params["shippingPhone"] = resData.shippingPhone
        params["shippingAddress1"] = resData.shippingAddress1
        params["shippingArea"] = resData.shippingArea
        params["shippingCity"] = resData.shippingCity
        params["shippingState"] = resData.shippingState
        params["shippingCountry"] = resData.shippingCountry
        params["shippingPincode"] = resData.shippingPincode
        params["shippingLatitude"] = ""
        params["shippingLongitude"] = ""
        params["userCountry"] = DataStorage(this).getString("country_code").toString()

        // Unlike the other requests, this one never shows or hides the progress bar.
        model!!.AddressSubmit(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel
                    when (data.status) {
                        "1" -> {
                            // Hand the chosen address back to the caller
                            val intent = Intent()
                            intent.putExtra("shippingAddressMode",
                                resData.shippingAddressMode)
                            intent.putExtra("shippingName", resData.shippingName)
                            intent.putExtra("shippingAddress1", resData.shippingAddress1)
                            intent.putExtra("shippingArea", resData.shippingArea)
                            intent.putExtra("shippingCity", resData.shippingCity)
                            intent.putExtra("shippingState", resData.shippingState)
                            intent.putExtra("shippingCountry", resData.shippingCountry)
                            intent.putExtra("shippingPincode", resData.shippingPincode)
                            intent.putExtra("orderId", orderId)
                            // The result code 2 matches the request code used when the edit screen
                            // is started. The activity finishes only when come_for equals
                            // "submit"; otherwise it stays open with the result already set.
                            setResult(2, intent)
                            Log.e("asdfasdfasdfasdf", come_for)
                            if (come_for.equals("submit")) finish()
                        }
                    }
                }
                // Only the message is shown on error, and any non-"1" server status is silently
                // ignored.
                Status.ERROR -> {
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> {}
            }
        }
    }
}
