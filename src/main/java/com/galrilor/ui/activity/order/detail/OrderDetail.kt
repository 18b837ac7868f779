/*
 * Shows one order's details and lets the user cancel it or open a ticket for it. onCreate builds
 * the view model and binding, then initView reads the order id from the launching intent and
 * requests the order; the first order in the reply fills the address, payment, status and item
 * list. Cancelling takes two network steps: onCancelOrder fetches the reason choices and opens a
 * dialog, and onCancelSubmit sends the chosen reason with the order id and closes the screen on
 * success. The orderId and reason fields are shared by these steps, so the detail reply and the
 * dialog choice feed the cancel request.
 */
package com.galrilor.ui.activity.order.detail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.adapters.CancelAdapter
import com.galrilor.adapters.OrderDetailAdapter
import com.galrilor.databinding.ActivityOrderDetailBinding
import com.galrilor.ui.activity.tickets.TicketActivity
import com.galrilor.utils.anim.PushDownAnim.setPushDownAnimTo
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.AppHelper.crossfade_splash
import com.galrilor.utils.helper.AppHelper.getDate
import com.galrilor.utils.helper.AppHelper.hideLoader
import com.galrilor.utils.helper.AppHelper.isNetworkConnected
import com.galrilor.utils.helper.AppHelper.pushDown_List
import com.galrilor.utils.helper.AppHelper.showAlertDefault
import com.galrilor.utils.helper.AppHelper.showLoader
import com.galrilor.utils.helper.AppHelper.showToast
import com.galrilor.utils.helper.AppHelper.userID
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class OrderDetail : AppCompatActivity() {
    private lateinit var model: OrderDetailViewModel
    private lateinit var binding : ActivityOrderDetailBinding
    /**
     * Items of the first returned order, replaced as a whole by the detail reply and handed to the
     * item adapter.
     */
    private var cartItems = ArrayList<ResData>()
    private lateinit var adapter : OrderDetailAdapter
    /**
     * Holds the most recent cancel dialog, which showDialog sets; onCancelSubmit dismisses it on
     * success, so it relies on showDialog having run first.
     */
    private lateinit var dialog: Dialog
    /**
     * Starts empty, takes the intent's "orderId" extra in initView, then is overwritten by the id
     * in the detail reply; the cancel and ticket requests send whatever value it holds last.
     */
    private var orderId : String = ""
    /**
     * Cancel reason picked in the dialog; empty means none is picked, and submit rejects that.
     */
    private var reason : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is obtained through a factory wrapping the Retrofit service, so its
        // network calls go through ApiHelper; ViewModelProvider keeps one instance for this
        // activity across configuration changes.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(OrderDetailViewModel::class.java)
        // lifecycleOwner must be set so LiveData bound in the layout updates, and
        // executePendingBindings applies the view model binding at once, before initView touches
        // the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        binding .lifecycleOwner = this
        binding .viewModel = model
        binding .executePendingBindings()
        initView()
    }


    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = findViewById<AppCompatImageView>(R.id.back_iv)
        // The default title is hidden so the custom toolbar_title text shows instead; the text is
        // set only when an action bar exists.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            title.text = "Order Details"
        }
        back.setOnClickListener{
            onBackPressed()
        }
        // A missing extra leaves orderId empty, and the detail request is still sent with that
        // empty id.
        if (intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId").toString()
        }
        // The detail request starts before the click listeners are set; its result arrives later
        // through the observed LiveData.
        getOrderDetail()

        binding.cancelOrder.setOnClickListener {
            onCancelOrder()
        }

        binding.llRaiseTicket.setOnClickListener {
            // The ticket screen gets the current orderId, which may already be the id from the
            // detail reply.
            val i = Intent(this, TicketActivity::class.java)
            i.putExtra("orderId", orderId)
            startActivityForResult(i, 2)
            return@setOnClickListener
        }
    }


    /**
     * Fetches the app configuration for the user and, on a status "1" reply with at least one
     * entry, opens the reason dialog with the first entry's ARR_CANCEL_REASON list. Any other
     * status only hides the loaders, so the tap shows nothing further. Each tap calls appConfig
     * again and observes its result.
     */
    private fun onCancelOrder() {
        if (!isNetworkConnected(this)) {
            AppHelper.showToast(this, this.resources.getString(R.string.check_network))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            showLoader(this)
            val prop: MutableMap<String, String> = ArrayMap()
            prop["orderUser_id"] = AppHelper.userID(this)
            model.appConfig(prop).observe(this, {
                // Statuses other than SUCCESS and ERROR fall into the empty else branch, so the
                // loader and progress bar stay up until one of those two arrives.
                when(it.status){
                    Status.SUCCESS-> {
                        hideLoader()
                        binding.progressBar.visibility = View.GONE
                        val baseModel = it.data as BaseModel
                        if (baseModel.status == "1"){
                            if (baseModel.resData.size > 0){
                                showDialog(baseModel.resData[0].ARR_CANCEL_REASON)
                            }
                        }

                    }
                    Status.ERROR -> {
                        hideLoader()
                        binding.progressBar.visibility = View.GONE
                        showToast(this, "${it.message}")
                    }
                    else -> {}
                }

            })
        }
    }

    /**
     * Requests the order by id and user id and fills the screen from the first order in the reply.
     * Only a status "1" reply with a non-empty orders list fills views; a "0" reply or an empty
     * list leaves them untouched, apart from the crossfade_splash call on mainLay.
     */
    private fun getOrderDetail() {
        if (!isNetworkConnected(this)) {
            AppHelper.showToast(this, this.resources.getString(R.string.check_network))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val prop: MutableMap<String, String> = ArrayMap()
            prop["id"] = orderId
            prop["orderUser_id"] = AppHelper.userID(this)

            model.getOrderDetail(prop).observe(this, {
                when(it.status){
                    Status.SUCCESS-> {
                        binding.progressBar.visibility = View.GONE
                        val baseModel = it.data as BaseModel
                        when (baseModel.status) {
                            "1" -> {
                                crossfade_splash(binding.mainLay)
                                if (baseModel.orders.size > 0){
                                    // The reply's id replaces the intent's id, so the later cancel
                                    // and ticket requests use this value.
                                    orderId = baseModel.orders[0].id
                                    cartItems = baseModel.orders[0].cartItems
                                    Log.e("cartItemssize", cartItems.size.toString())
                                    Log.e("orderId",orderId.toString())
                                } else return@observe
                                crossfade_splash(binding.continue1)
                                val totalAmount = baseModel.orders[0].orderTotalAmount.replace(".00", "")
                                val deliveryCost = baseModel.orders[0].orderDeliveryCost.replace(".00", "")
                                binding.totalAmont1.text = baseModel.orders[0].orderTotalAmount
                                binding.shippingAmont.text = baseModel.orders[0].orderDeliveryCost
                                // The address block is shown only when shippingAddress is non-null
                                // and its first line is non-empty, otherwise it is hidden. City
                                // and state are joined with ", " and country and pincode with " -
                                // ", giving for example "City, State" and "Country - 12345".
                                if (baseModel.orders[0].shippingAddress != null && baseModel.orders[0].shippingAddress.shippingAddress1.isNotEmpty()) {
                                    binding.addressLay.visibility = View.VISIBLE
                                    binding.name.text = baseModel.orders[0].shippingAddress.shippingName
                                    binding.streetAddress.text = baseModel.orders[0].shippingAddress.shippingAddress1
                                    binding.locality.text = baseModel.orders[0].shippingAddress.shippingArea
                                    binding.city.text = baseModel.orders[0].shippingAddress.shippingCity+
                                            ", "+baseModel.orders[0].shippingAddress.shippingState
                                    binding.pin.text = baseModel.orders[0].shippingAddress.shippingCountry+" - "+baseModel.orders[0].shippingAddress.shippingPincode
                                } else{
                                    binding.addressLay.visibility = View.GONE
                                }
                                binding.payName.text = baseModel.orders[0].orderPaymentMethod
                                binding.orderId.text = "Order Id: "+baseModel.orders[0].orderUserSKU
                                binding.orderDate.text = "Placed On: "+baseModel.orders[0].orderDate
                                // When orderAdded is non-empty and parses to a number above zero,
                                // getDate's result replaces the "Placed On: " text and drops that
                                // prefix; an orderAdded of "0" keeps "Placed On: " followed by
                                // orderDate.
                                if (baseModel.orders[0].orderAdded !=null && baseModel.orders[0].orderAdded.isNotEmpty() && baseModel.orders[0].orderAdded.toLong() > 0){
                                    val date = getDate(baseModel.orders[0].orderAdded.toLong())
                                    binding.orderDate.text = date
                                }
                                binding.total.text = baseModel.orders[0].orderTotalAmount
                                binding.status.text = baseModel.orders[0].orderStatus
                                // The status is lowercased before comparing, so "Completed" and
                                // "COMPLETED" both match. Only statuses other than completed and
                                // cancelled make the cancel button visible; those two leave its
                                // visibility unchanged here.
                                val status = baseModel.orders[0].orderStatus.toString().lowercase()
                                if (status == "completed") {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point1)
                                } else if (status == "cancelled") {
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point2)
                                } else {
                                    binding.cancelOrder.visibility = View.VISIBLE
                                    binding.statusImg.setImageResource(R.drawable.ic_status_point)
                                }
                                // The item click callback is empty, so this screen does nothing on
                                // item clicks; the "orderdetail" string is passed to the adapter
                                // as given.
                                adapter= OrderDetailAdapter(this, cartItems, object :OrderDetailAdapter.ItemClick{
                                    override fun clicked(resData: ResData, string: String, position: Int) {

                                    }

                                }, "orderdetail")
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.recyclerView.adapter=adapter
                                binding.payLay.visibility = View.VISIBLE

                            }
                            "0" -> {

                            }
                        }

                    }
                    // Errors hide only the progress bar and toast the message; the content views
                    // keep whatever they showed before.
                    Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                        showToast(this, "${it.message}")
                    }
                    else -> {}
                }

            })
        }
    }
    /**
     * Up navigation in the toolbar behaves the same as the back icon.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Builds the reason dialog from the given strings; CancelAdapter reports a pick through
     * clicked, which stores it in reason for the submit button to read.
     */
    private fun showDialog(string: ArrayList<String>) {
        // A new dialog is built on each call and stored in the field that onCancelSubmit
        // dismisses. The reason is cleared, so only a choice made in this dialog counts.
        reason = ""
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog .window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close the dialog, so the code closes it only
        // through the close icon or a successful cancel request.
        dialog .setCancelable(false)
        dialog .setContentView(R.layout.custom_cancel_dialog)
        val radio = dialog .findViewById<RecyclerView>(R.id.recyclerView)
        val submit = dialog .findViewById<Button>(R.id.submit)
        val cancel = dialog .findViewById<ImageView>(R.id.cancel)
        val reasonAdapter = CancelAdapter(this, string, object : CancelAdapter.ItemClick{
            override fun clicked(str: String) {
                reason = str
            }

        })
        cancel.setOnClickListener{
            dialog.dismiss()
        }
        radio.adapter = reasonAdapter

        submit.setOnClickListener {
            // An empty reason keeps the dialog open and shows an alert instead of sending a
            // request.
            if (reason.isNotEmpty()){
                onCancelSubmit(reason)
            } else{
                showAlertDefault(this, "Please select your reason")
            }

        }

        dialog .show()

    }

    /**
     * Sends the cancel request with the user id, the current orderId and the chosen reason. On
     * status "1" it dismisses the dialog, shows the message as an alert and, when the message is
     * non-null, also as a toast, then finishes the activity. Any other status only hides the
     * loader and leaves the dialog open for another try.
     */
    private fun onCancelSubmit(reason: String) {
        if (!isNetworkConnected(this)) {
            AppHelper.showToast(this, this.resources.getString(R.string.check_network))
        } else {
            showLoader(this)
            val prop : MutableMap<String, String> = ArrayMap()
            prop["user_id"] = userID(this)
            prop["order_id"] = orderId.toString()
            prop["order_cancelled_reason"] = reason
            model.orderCancel(prop).observe(this, {
                when(it.status){
                    Status.SUCCESS-> {
                        hideLoader()
                        val baseModel = it.data as BaseModel
                        if (baseModel.status == "1"){
                            // Any exception from dismissing or from the alert is swallowed, so the
                            // toast and finish still run.
                            try {
                                dialog .dismiss()
                                showAlertDefault(this, "${baseModel.message}", R.color.red_500)
                            }catch (e: Exception){

                            }
                            if(baseModel.message !=null){
                                Toast.makeText(this , baseModel.message,Toast.LENGTH_SHORT).show()
                            }
                            finish()
                        }

                    }
                    // On error the dialog stays open, so the user can submit again after the
                    // toast.
                    Status.ERROR -> {
                        hideLoader()
                        binding.progressBar.visibility = View.GONE
                        showToast(this, "${it.message}")
                    }
                    else -> {}
                }

            })
        }
    }
    private fun pushAnim(view: View) {
        val pushDownAnim = setPushDownAnimTo(view)
        pushDown_List(pushDownAnim)
    }

    fun RaiseTicket(view: View) {

    }

}
