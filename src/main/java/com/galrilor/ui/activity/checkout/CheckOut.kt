/*
 * Runs the checkout screen for a user's pending order. Each time the screen resumes, it asks the
 * view model for the cart and fills in the totals, a cart list and the shipping address card. It
 * also keeps the order id and address for later actions. All four address entries open the address
 * screens with request code 2, and onActivityResult copies the returned fields into the address
 * card. The pay button disables itself and sends the user and order id to proceedCheckout. The
 * reply then opens the payment link in a web screen or opens the add-address screen. A successful
 * getToCart must come first, because orderId and shippingItems are only filled there.
 */
package com.galrilor.ui.activity.checkout

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.CartAdapter
import com.galrilor.databinding.ActivityCheckOutBinding
import com.galrilor.ui.activity.address.AddressActivity
import com.galrilor.ui.activity.address.AddressEdit
import com.galrilor.ui.activity.web.WebNew
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.data.model.ShippingAddress
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class CheckOut : AppCompatActivity() {
    /**
     * Replaced by the first order's cart items on each successful fetch, then handed to the
     * CartAdapter.
     */
    private var cartItems:ArrayList<ResData> = ArrayList()
    private lateinit var adapter: CartAdapter
    private lateinit var model:CheckOutViewModel
    private lateinit var binding: ActivityCheckOutBinding
    /**
     * Stays empty until a fetch returns at least one order; it is sent to every address screen and
     * to proceedCheckout.
     */
    private var orderId:String=""
    /**
     * Comes from the first order's shippingAddress; Kotlin throws if the edit-address click reads
     * it before getToCart has set it.
     */
    private lateinit var shippingItems:ShippingAddress
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory wraps the Retrofit api service, so getToCart and proceedCheckout on this
        // model go over the network.
        model= ViewModelProvider(this,
                ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(CheckOutViewModel::class.java)
        // The binding must exist before initView, which attaches listeners to the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_out)
        binding.lifecycleOwner = this
        binding.viewModel=model
        binding.executePendingBindings()
        initView()
    }
    override fun onResume() {
        super.onResume()
        // Running the fetch here rather than in onCreate refreshes totals and address whenever the
        // user returns from the address or payment screens.
        getToCart()
    }
    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val llAddAddr: LinearLayout = toolbar.findViewById(R.id.ll_add_address)
        val backIv: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        // The toolbar add-address entry is always shown on this screen, whether or not an address
        // exists.
        llAddAddr.visibility = View.VISIBLE
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            tvTitle.text = "Checkout"
        }
        backIv.setOnClickListener {
            onBackPressed()
        }
        // Every address entry starts its screen with request code 2, the only code
        // onActivityResult handles.
        llAddAddr.setOnClickListener {
            val intent =
                Intent(this@CheckOut, AddressEdit::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("come_for", "Add address")
            intent.putExtra("shippingAddressMode", "Home")
            startActivityForResult(
                intent,
                2
            )
        }

        binding.editaddressLay.setOnClickListener {
            val intent =
                Intent(this@CheckOut, AddressEdit::class.java)
            // Prefills the edit screen with the address stored by the last successful fetch, plus
            // its id so that address is edited.
            intent.putExtra("shippingTitle", shippingItems.shippingAddressMode)
            intent.putExtra("shippingName", shippingItems.shippingName)
            intent.putExtra("shippingAddress1", shippingItems.shippingAddress1)
            intent.putExtra( "shippingArea", shippingItems.shippingArea)
            intent.putExtra( "shippingCity", shippingItems.shippingCity)
            intent.putExtra( "shippingState", shippingItems.shippingState)
            intent.putExtra( "shippingCountry", shippingItems.shippingCountry)
            intent.putExtra( "shippingPincode", shippingItems.shippingPincode)
            intent.putExtra( "shippingPhone", shippingItems.shippingPhone)
            intent.putExtra("id", shippingItems.shippingID)
            intent.putExtra("orderId", orderId)
            startActivityForResult(
                intent,
                2
            )
        }

        // Only this entry sends "comefrom" set to "checkout"; the select-address entry opens the
        // same screen without it.
        binding.changeaddressLay.setOnClickListener {
            val intent =
                Intent(this@CheckOut, AddressActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("comefrom", "checkout")
            startActivityForResult(
                intent,
                2
            )
        }

        binding.selectAddress.setOnClickListener {
            val intent =
                Intent(this@CheckOut, AddressActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivityForResult(
                intent,
                2
            )
        }


    }
    /**
     * Disabling the view first stops a second tap from starting another checkout request while one
     * is pending; payNow re-enables it.
     */
    fun PayNow(view: View) {
        view.isEnabled = false
        payNow(view)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Does nothing but toast when offline. Otherwise it shows the progress bar and observes the
     * view model's LiveData for the cart request.
     */
    private fun getToCart() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
        } else {
            binding.progressBar.visibility= View.VISIBLE
            val params = ArrayMap<String,String>()
            params.put("user_id", AppHelper.userID(this))
            // The user's country code comes from DataStorage and is sent as a string alongside the
            // user id.
            params.put("userCountry", "${DataStorage(this).getString("country_code")}")


            model.getToCart(params).observe(this, Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility= View.GONE
                        val res = it.data as BaseModel
                        if (res.status == "1") {
                            // With no orders it returns early, so the pay layout, list and address
                            // stay as they were, with the progress bar already hidden.
                            if(res.orderInfo!=null && res.orderInfo.size>0) {
                                cartItems = res.orderInfo[0].cartItems
                            } else return@Observer
                            Log.e("status", "${res.status}")
                            AppHelper.crossfade_splash(binding.payLay)
                            AppHelper.crossfade_splash(binding.mainLay, false)
                            binding.totalAmontTv.text = res.orderInfo[0].orderTotalAmount
                            binding.shippingAmontTv.text = res.orderInfo[0].orderDeliveryCost
                            binding.bagTotalTv.text = res.orderInfo[0].orderAmount
                            binding.yousavedIv.text = res.orderInfo[0].savedAmount
                            // The item click callback is empty and the mode is "checkout", so
                            // tapping a cart row does nothing here.
                            adapter = CartAdapter(
                                this,
                                cartItems,
                                object : CartAdapter.ItemClick {
                                    override fun clicked(
                                        items: ResData,
                                        type: String,
                                        position: Int
                                    ) {

                                    }
                                },
                                "checkout"
                            )
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.recyclerView.adapter = adapter

                            if (res.orderInfo.size > 0) {
                                orderId = res.orderInfo[0].order_id
                                cartItems = res.orderInfo[0].cartItems
                                shippingItems=res.orderInfo[0].shippingAddress
                                // An address counts as present only when it is non-null with a
                                // non-empty name. For example, a shippingName of "" hides the
                                // address card and relabels the pay button with the add-address
                                // text.
                                if (res.orderInfo[0].shippingAddress != null && res.orderInfo[0].shippingAddress.shippingName.length>0) {
                                    binding.addressLay.visibility = View.VISIBLE
                                    binding.payNow.setText(R.string.paynow)
                                    binding.selectAddress.visibility = View.GONE
                                    binding.name.text = res.orderInfo[0].shippingAddress.shippingName
                                    binding.streetAddress.text =
                                        res.orderInfo[0].shippingAddress.shippingAddress1
                                    binding.locality.text =
                                        res.orderInfo[0].shippingAddress.shippingArea
                                    binding.city.text =
                                        "${res.orderInfo[0].shippingAddress.shippingCity}, ${res.orderInfo[0].shippingAddress.shippingState}"
                                    // Shown as country, a dash and the pincode, for example "IN -
                                    // 560001".
                                    binding.pin.text =
                                        "${res.orderInfo[0].shippingAddress.shippingCountry} - ${res.orderInfo[0].shippingAddress.shippingPincode}"
                                } else {
                                    binding.addressLay.visibility = View.GONE
                                    binding.payNow.setText(R.string.add_adress)
                                }
                            }

                        }
                        else if (res.status == "0") {
                            // A status of "0" shows the server message if there is one; any status
                            // other than "1" or "0" is ignored.
                            if (res.message != null) {
                                AppHelper.showToast(
                                    this,
                                    res.message
                                )
                            }
                        }
                    }
                    Status.ERROR -> {
                        Log.e("status", "${it.status}")
                        binding.progressBar.visibility= View.GONE
                        // The toast shows the whole resource's toString, not just its message.
                        AppHelper.showToast(this, "${it.toString()}")
                    }

                    else -> {}
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with a non-null intent is handled. resultCode is not checked, so any
        // returned intent updates the card. orderId and shippingItems are not changed here; the
        // getToCart in the following onResume refreshes them.
        if (data!=null && requestCode==2) {
            binding.selectAddress.visibility= View.GONE
            binding.addressLay.visibility = View.VISIBLE
            // A missing extra becomes the text "null" through the string template.
            binding.name.text = "${data.getStringExtra("shippingName")}"
            binding.streetAddress.text = "${data.getStringExtra("shippingAddress1")}"
            binding.locality.text = "${data.getStringExtra("shippingArea")}"
            binding.city.text = "${data.getStringExtra("shippingCity")}, ${data.getStringExtra("shippingState")}"
            binding.pin.text = "${data.getStringExtra("shippingCountry")} - ${data.getStringExtra("shippingPincode")}"
        }
    }

    /**
     * Sends user_id and order_id to proceedCheckout and observes the reply, re-enabling the button
     * once a success or error arrives.
     */
    private fun payNow(view: View) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(
                this,
                getString(R.string.check_network)
            )
            // No request was made, so the button is re-enabled at once and the user can retry.
            view.isEnabled = true
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val params = ArrayMap<String, String>()
            params["user_id"] =
                AppHelper.userID(this)
            // Empty if no order was loaded, since orderId keeps its initial value until a fetch
            // returns an order.
            params["order_id"] = orderId
            model.proceedCheckout(params).observe(this, Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val res = it.data as BaseModel
                        if (res.status == "1") {
                            val intent =
                                Intent(this, WebNew::class.java)
                            // The web screen receives the payment link returned by checkout, under
                            // the title "Payment".
                            intent.putExtra("url", res.payment_link)
                            intent.putExtra("title", "Payment")
                            this.startActivity(intent)
                            // Re-enabled after the web screen starts, so the user can pay again on
                            // coming back.
                            view.isEnabled = true
                        } else {
                            if (res.message != null) {
                                // Checkout refused: ask the user to add a shipping address
                                val intent =
                                    Intent(this@CheckOut, AddressEdit::class.java)
                                // Uses the same extras as the toolbar add-address entry, so the
                                // edit screen opens in add mode for this order.
                                intent.putExtra("orderId", orderId)
                                intent.putExtra("shippingAddressMode", "Home")
                                intent.putExtra("come_for", "Add address")
                                startActivityForResult(
                                    intent,
                                    2
                                )
                            }
                            // Re-enabled for any non-"1" status, whether or not the address screen
                            // was opened.
                            view.isEnabled = true

                        }
                    }
                    Status.ERROR -> {
                        // On a network or server error the server message is toasted and the
                        // button becomes usable again.
                        view.isEnabled = true
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, "${it.message}")
                    }

                    else -> {}
                }
            })
        }
    }
}
