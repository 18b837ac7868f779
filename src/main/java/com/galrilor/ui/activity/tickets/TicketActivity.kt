/*
 * Shows the signed-in user's support tickets in a list and lets them open a new ticket through a
 * dialog. onCreate builds the view model over ApiHelper and binds the layout, then initView sets
 * up the toolbar, reads an optional order id from the intent and loads the tickets. Both the list
 * request and the open-ticket request send an ArrayMap of form fields through the view model and
 * observe the returned LiveData. Each result status switches the progress bar, empty layout and
 * submit button. A new ticket that succeeds reloads the list, and so does a returned result with
 * request code 2.
 */
package com.galrilor.ui.activity.tickets

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.adapters.TicketAdapter
import com.galrilor.databinding.ActivityTicketBinding
import com.galrilor.ui.activity.tickets.ticketdetail.TicketDetail
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.TicketData
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.SimpleDividerItemDecoration
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class TicketActivity : AppCompatActivity() {

    private lateinit var binding:ActivityTicketBinding
    private lateinit var adapter: TicketAdapter
    private lateinit var model:TicketViewModel
    /**
     * Replaced only when a response carries a non-empty list, so an empty response rebuilds the
     * adapter with whatever list was here before, which is empty on first load.
     */
    private var ticketData:ArrayList<TicketData> = ArrayList()
    /**
     * Stays "" when the intent has no orderId extra, and is then sent as an empty order_id.
     */
    private var orderId=""
    private var come_for="0"

    private lateinit var dialog: Dialog
    /**
     * subject and message are filled from the dialog fields just before onOpenTicket reads them,
     * so they must be set first.
     */
    private var subject=""
    private var message=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is created before the binding because binding.viewModel is assigned from it
        // right after.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(TicketViewModel::class.java)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_ticket)
        // The binding needs a lifecycle owner so LiveData bound in the layout can update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
    }

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title=toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv=findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        // The title text is set only when an action bar exists, so without one the toolbar keeps
        // its layout title.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            title.text = "Tickets"
        }
        back_iv.setOnClickListener {
            onBackPressed()
        }
        if (intent.getStringExtra("orderId")!=null){
            orderId=intent.getStringExtra("orderId").toString()
        }
        getTickets()
    }

    private fun getTickets() {
        // When offline, only a toast is shown: no request is made and the progress bar is left
        // unchanged.
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val inputs: ArrayMap<String, String> = ArrayMap()
            inputs["user_id"] = AppHelper.userID(this)
            // The LiveData reports LOADING, then SUCCESS or ERROR. LOADING does nothing because
            // the progress bar is already shown above.
            model.getTickets(inputs).observe(this, { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val data = result.data!!
                        // Only "1" and "0" are handled. Any other status just hides the progress
                        // bar.
                        if (data.status == "1") {
                            // A null or zero-size list shows the submit button and the empty
                            // layout. The adapter below is still built in both cases.
                            if (data.ticketData != null && data.ticketData.size > 0) {
                                binding.emptyLay.visibility = View.GONE
                                ticketData=data.ticketData
                            } else {
                                binding.submit.visibility = View.VISIBLE
                                binding.emptyLay.visibility = View.VISIBLE
                            }

                            // A new adapter is created on every successful load. Tapping a row
                            // opens TicketDetail with that row's ticketId and order_id.
                            adapter = TicketAdapter(this, ticketData,object : TicketAdapter.ItemClick{
                                override fun clicked(ticketData: TicketData, goFor: String?, position: Int) {
                                    val bundle=Bundle()
                                    bundle.putString("ticketId",ticketData.ticketId)
                                    bundle.putString("orderId",ticketData.order_id)
                                    AppHelper.onNextPage(this@TicketActivity,bundle, TicketDetail::class.java)
                                }
                            })

                            binding.recyclerView.adapter = adapter

                            binding.recyclerView.addItemDecoration(
                                    SimpleDividerItemDecoration(
                                            this,
                                            R.drawable.line_divider
                                    ))

                        } else if (data.status == "0") {
                            binding.submit.visibility = View.VISIBLE
                            binding.emptyLay.visibility = View.VISIBLE
                        }
                    }
                    Status.ERROR -> {
                        // The submit button is shown on error so the user can still open a ticket.
                        binding.submit.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, result.message.toString())

                    }
                    Status.LOADING -> {
                    }
                }
            })
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The View parameter is not read. Each call builds a fresh dialog and replaces the dialog
     * field.
     */
    fun addNew(view: View) {
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Since the dialog can't be cancelled, only the cancel icon or a valid submit closes it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_open_ticket)
        val confirm = dialog.findViewById<Button>(R.id.submit)
        val cancel = dialog.findViewById<ImageView>(R.id.cancel)
        val subject_tv = dialog.findViewById<EditText>(R.id.subject_tv)
        val message_tv = dialog.findViewById<EditText>(R.id.message_tv)


        cancel.setOnClickListener {

            dialog.dismiss()

        }
        confirm.setOnClickListener {
            subject=subject_tv.text.toString()
            message=message_tv.text.toString()
            // Only the subject must be non-empty. The message is sent even when it is blank.
            if (subject.isNotEmpty()) {
                // The dialog is dismissed before the request starts, so the progress bar on the
                // activity is visible.
                dialog.dismiss()
                onOpenTicket()
            } else {
                AppHelper.showAlertDefault(this,"Please Enter your message")
            }
        }
        dialog.show()
    }

    private fun onOpenTicket() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showToast(this, getString(R.string.check_network))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val inputs: ArrayMap<String, String> = ArrayMap()
            inputs["user_id"] = AppHelper.userID(this)
            inputs["order_id"] = orderId
            inputs["subject"] = subject
            inputs["message"] = message

            model.openTicket(inputs).observe(this, { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val data = result.data!!
                        if (data.status == "1") {
                            // On success the whole list is fetched again instead of adding the new
                            // ticket locally.
                            getTickets()
                        }
                        else if (data.status == "0") {
                            // A "0" status shows the submit button and empty layout, even if a
                            // list is already on screen.
                            binding.submit.visibility = View.VISIBLE
                            binding.emptyLay.visibility = View.VISIBLE
                        }
                    }
                    Status.ERROR -> {
                        binding.submit.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        AppHelper.showToast(this, result.message.toString())
                    }
                    Status.LOADING -> {
                    }
                }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with non-null result data triggers a reload. The result code is not
        // checked.
        if (data!=null && requestCode==2){
            getTickets()
        }
    }
}
