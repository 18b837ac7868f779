/*
 * Shows the ticket conversation for one order and lets the user post a reopen message to it.
 * onCreate gets the view model through a factory that wraps the Retrofit API service, binds the
 * layout, and then calls initView. initView reads the ids from the intent, loads the ticket and
 * wires the send button. Both network calls send a map of user id and order id, observe the
 * returned LiveData with this activity as lifecycle owner, and branch on its Status. A successful
 * send clears the input and reloads the detail, so the list is always rebuilt from the server's
 * answer rather than added to locally.
 */
package com.galrilor.ui.activity.tickets.ticketdetail

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.adapters.TicketDetailAdapter
import com.galrilor.databinding.ActivityTicketDetailBinding
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.TicketData
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class TicketDetail : AppCompatActivity() {
    private lateinit var binding: ActivityTicketDetailBinding
    private lateinit var model: TicketDetailViewModel
    private var dialog: Dialog? = null
    /**
     * Starts from the intent, then is replaced by the id of the first ticket entry after each
     * successful load.
     */
    private var ticketId: String= ""
    /**
     * Key for both requests; if neither extra is given it stays empty and is sent as an empty
     * order_id.
     */
    private var orderId: String = ""
    private var reason: String= ""
    /**
     * Replaced as a whole by each successful load and handed to a new adapter.
     */
    private var ticketItems: ArrayList<TicketData> = ArrayList()
    private lateinit var adapter:TicketDetailAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scopes the view model to this activity, and the factory supplies it
        // with the ApiHelper.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(TicketDetailViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_detail)
        // Needed so that LiveData used in the layout's binding expressions updates the views.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        // Must run after setContentView, because it looks up views and uses the binding.
        initView()
    }



    //Init Views
    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backIv: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        // The built-in title is hidden so that the custom TextView inside the toolbar serves as
        // the title.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = "Ticket Details"
        }
      backIv.setOnClickListener(View.OnClickListener { onBackPressed() })

        // Both ids are read when either extra is present; a missing ticket id becomes the text
        // "null", a missing order id stays empty.
        if (intent.getStringExtra("ticketId") != null || intent.getStringExtra("orderId") != null){
            ticketId = intent.getStringExtra("ticketId").toString()
            orderId = intent.getStringExtra("orderId") ?: ""
        }

        // Runs once at startup with whatever orderId was read above.
        getTicketDetail()


        binding.llSendTicket.setOnClickListener {
            // Only emptiness is checked, so text made only of spaces is still sent.
            reason = binding.edMessage.text.toString()
            if (reason.isNotEmpty()) {
                SendTicketApi(reason)

                // post defers the scroll until after the next layout pass, so fullScroll sees the
                // final content height.
                binding.mainLay.post {
                    binding.mainLay.fullScroll(View.FOCUS_DOWN)
                }

            } else {
                AppHelper.showAlertDefault(this, "Please Enter your reason");
            }
        }

    }



    //SendTicketApi Function
    private fun SendTicketApi(reason:String) {
        // The offline check returns before the loader is shown, so no hideLoader call is needed on
        // this path.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }
        // Hidden again only in the SUCCESS and ERROR branches; any other status leaves it showing.
        AppHelper.showLoader(this)
        val map: MutableMap<String, String> = ArrayMap()
        map["user_id"] = AppHelper.userID(this@TicketDetail)
        map["order_id"] = orderId
        // The subject is always the fixed text "Reopen"; only the message comes from the user.
        map["subject"] =  "Reopen"
        map["message"] = reason

        model.open_order_ticket(map)
            .observe(this, Observer { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        AppHelper.hideLoader()
                        // The cast assumes the response data is a BaseModel carrying status,
                        // message and ticketData.
                        val baseModel = response.data as BaseModel
                        // Only status "1" updates the screen; status "0" shows the server message
                        // and leaves the input text in place.
                        if (baseModel.status == "1") {
                            binding.mainLay.post {
                                binding.mainLay.fullScroll(View.FOCUS_DOWN)
                            }
                            binding.edMessage.setText("")
                            // Reloading replaces ticketItems and the adapter, so the new message
                            // appears from the server's copy.
                            getTicketDetail()

                        } else if (baseModel.status == "0") {
                            AppHelper.showToast(this, baseModel.message.toString())
                        }
                    }
                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        // Only the error message is shown, as in the detail load.
                        AppHelper.showToast(this, response.message.toString())
                    }
                    else -> {}
                }
            })
    }




    //Get Ticket Detail
    private fun getTicketDetail() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
            return
        }

        // The list stays hidden and the spinner shows until a response arrives.
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val map: MutableMap<String, String> = ArrayMap()
        map["user_id"] = AppHelper.userID(this@TicketDetail)
        map["order_id"] = orderId
        model.get_order_ticket(map)
            .observe(this, Observer { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val baseModel = response.data as BaseModel
                        // Status "0", or "1" with no ticket, hides the progress bar but leaves the list hidden.
                        if (baseModel.status == "1" && baseModel.ticketData.size > 0) {
                            AppHelper.crossfade_splash(binding.mainLay)
                            AppHelper.crossfade_splash(binding.recyclerView)
                            if (baseModel.ticketData.size > 0) {
                                // The first entry supplies the ticket id and every header field
                                // below.
                                ticketId = baseModel.ticketData.get(0).id
                                ticketItems = baseModel.ticketData;
                                Log.e("cartItemssize", ticketItems.size.toString())
                                Log.e("ticketId", ticketId.toString())
                            }
                            AppHelper.crossfade_splash(binding.continue1)

                            // The header labels all read entry 0; ticketOrderSKU fills both the ID
                            // label and the total field.
                            binding.orderId.setText("Ticket ID: ${ticketItems.get(0).ticketOrderSKU}")
                            binding.orderDate.setText("On: ${ticketItems.get(0).ticketLastRepliedOn}")
                            binding.total.setText("${ticketItems.get(0).ticketOrderSKU}")
                            binding.status.setText("${ticketItems.get(0).ticketStatus}")
                            binding.tvSubject.setText("Subject : ${ticketItems.get(0).ticketSubject}")

                            val status = baseModel.ticketData.get(0).ticketStatus
                            // Comparison is on the lowercased status: "Completed" becomes
                            // "completed" and picks ic_status_point1. A null status makes the safe
                            // call yield null, which equals neither string, so it gets the default
                            // icon.
                            if (status?.lowercase().equals("completed")) {
                                binding.statusImg.setImageResource(R.drawable.ic_status_point1)
                            } else if (status?.lowercase().equals("cancelled")) {
                                binding.statusImg.setImageResource(R.drawable.ic_status_point2)
                            } else {
                                binding.statusImg.setImageResource(R.drawable.ic_status_point)
                            }

                            // A new adapter is built on each load, with a click callback that does
                            // nothing and the mode tag "ticketdetail".
                            adapter = TicketDetailAdapter(this,
                                ticketItems,
                                object : TicketDetailAdapter.ItemClick {
                                    override fun clicked(
                                        resData: TicketData,
                                        actionCall: String,
                                        pos:Int
                                    ) {

                                    }

                                },
                                "ticketdetail");
                            binding.recyclerView.visibility = View.VISIBLE;
                            binding.recyclerView.setAdapter(adapter)

                        } else if (baseModel.status == "0") {

                        }
                    }
                    // On error only the spinner is hidden; the list stays hidden from the step
                    // before the request.
                    Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, response.message.toString())
                    }
                    else -> {}
                }
            })
    }

    /**
     * Treats the toolbar's up arrow the same as the back button and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Wraps the view in a PushDownAnim and passes the result to AppHelper.pushDown_List.
     */
    private fun pushAnim(view: View?) {
        val pushDown = PushDownAnim.setPushDownAnimTo(view)
        AppHelper.pushDown_List(pushDown)
    }
}
