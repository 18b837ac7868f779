/*
 * Shows the user's cart and sends cart changes to the server. On each resume it fetches the cart
 * through CartViewModel and shows either the item list or an empty layout, storing the item count
 * under "cart_count" in DataStorage. Row events from CartAdapter arrive as "delete", "add" or
 * "open". "delete", "add" and the continue button's "next" go through API_Call, which posts the
 * whole cartItems list as JSON and on success fetches the cart again. cartItems is the state the
 * two paths share: the adapter is built on it and API_Call serialises it. A Timer is created on
 * resume and cancelled on pause.
 */
package com.galrilor.ui.activity.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.elmedor.utils.helper.DataStorage
import com.galrilor.MainActivity
import com.galrilor.R
import com.galrilor.adapters.CartAdapter
import com.galrilor.databinding.ActivityCartBinding
import com.galrilor.ui.activity.checkout.CheckOut
import com.galrilor.ui.activity.detail.ProductDetail
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status
import java.util.Timer
import org.json.JSONArray
import org.json.JSONObject

class CartActivity : AppCompatActivity() {
    private lateinit var model: CartViewModel

    /**
     * Rebuilt on every fetch whose status is "1", so it always wraps the cartItems list from the
     * latest such fetch.
     */
    internal lateinit var adapter: CartAdapter

    private lateinit var binding: ActivityCartBinding
    /**
     * Holds the rows shown and sent; when items are returned it is the same list object as
     * orderInfo[0].cartItems, so edits made through dataModel show up here.
     */
    private var cartItems: ArrayList<ResData> = ArrayList()

    var timer: Timer? = null

    val DELAY_MS: Long = 500
    val PERIOD_MS: Long = 3000


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory wraps ApiHelper around the Retrofit service, which gives CartViewModel its
        // network calls; ViewModelProvider returns the same instance for as long as this
        // activity's ViewModel store lives.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
            CartViewModel::class.java
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views on its
        // own.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()

    }

    /**
     * Doing the setup here rather than in onCreate reloads the cart whenever the screen comes back
     * to the foreground, for example on return from ProductDetail or CheckOut.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }


    private fun initView() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tv_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = findViewById<AppCompatImageView>(R.id.back_iv)

        setSupportActionBar(toolbar)


        if (supportActionBar != null) {
            // The action bar's own title is hidden, and the text goes in the toolbar_title view
            // instead.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            tv_title.text = "Cart"

        }
        back_iv.setOnClickListener { onBackPressed() }


        binding.tvGotohome.setOnClickListener {

            val b = Bundle()
            AppHelper.onNextPage(this, b, MainActivity::class.java)
            // finishAffinity removes this activity and the ones below it in the task, so
            // MainActivity is left as the visible screen.
            finishAffinity()
        }

        // A new Timer is created on each resume, replacing any earlier reference; onPause cancels it.
        timer = Timer()


        getToCart()
    }


    private fun getToCart() {
        // When offline it shows a toast and returns before the progress bar appears, so the
        // current list and views stay as they were.
        if (!AppHelper.isNetworkConnected(this)) {
            val message = getString(R.string.check_network)
            AppHelper.showToast(this, message)
            return
        }

        binding.progressBar.visibility = View.VISIBLE

        val map = ArrayMap<String, String>()
        map["user_id"] = AppHelper.userID(this)
        map["userCountry"] = DataStorage(this).getString("country_code").toString()

        // Only SUCCESS and ERROR are handled; any other status falls into the empty else, and the
        // progress bar stays visible until one of those two arrives.
        model.getToCart(map).observe(this) { it ->

            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val dataModel = it.data!!
                    // Only the strings "1" and "0" are handled; any other status hides the
                    // progress bar and changes nothing else.
                    when (dataModel.status) {
                        "1" -> {

                            // Only the first order entry is read; an empty orderInfo list counts
                            // as an empty cart.
                            if (dataModel.orderInfo.size > 0 && dataModel.orderInfo[0].cartItems != null && dataModel.orderInfo[0].cartItems.size > 0) {
                                AppHelper.crossfade_splash(binding.continue1)

                                binding.continue1.visibility = View.VISIBLE
                                binding.emptyLay.visibility = View.GONE

                                // cartItems is replaced when the server returns items; on an
                                // empty result it is emptied, and the adapter below is built from it.
                                cartItems = dataModel.orderInfo[0].cartItems
                                // The count stored is the number of lines, not the sum of
                                // quantities: three items give "3".
                                DataStorage(this).saveString(
                                    "cart_count",
                                    cartItems.size.toString()
                                )
                            } else {
                                binding.continue1.visibility = View.GONE
                                binding.emptyLay.visibility = View.VISIBLE
                                cartItems = ArrayList()
                                DataStorage(this).saveString("cart_count", "0")
                            }

                            // The adapter gets cartItems by reference, so the removeAt in API_Call
                            // changes the list that this adapter draws.
                            adapter = CartAdapter(
                                this@CartActivity,
                                cartItems,
                                object : CartAdapter.ItemClick {
                                    override fun clicked(resData: ResData, string: String, position: Int) {

                                        when (string) {
                                            "delete" -> {

                                                // On yes, the row's quantity is set to "0" in the
                                                // shared list before API_Call serialises it, so the
                                                // server receives qty "0" for that item. On no, the
                                                // quantity is set to "1" and only that row is
                                                // redrawn.
                                                AppHelper.areYouSure("Are You Sure to Delete this Item?", this@CartActivity, object : AppHelper.ConfirmCallback {
                                                        override fun yes() {
                                                            dataModel.orderInfo[0].cartItems[position].itemQty = "0"
                                                            API_Call(position, string)
                                                        }

                                                        override fun no() {
                                                            dataModel.orderInfo[0].cartItems[position].itemQty = "1"
                                                            adapter.notifyItemChanged(position)

                                                        }
                                                    })
                                            }

                                            "add" -> {
                                                // No local change is made here; API_Call posts
                                                // cartItems as they stand, so the adapter must
                                                // already have changed the quantity in the list.
                                                API_Call(position, string)
                                            }

                                            "open" -> {
                                                // The list price goes as "itemPrice" and itemAmount
                                                // as "itemTotalOfferPrice".
                                                val intent = Intent(this@CartActivity, ProductDetail::class.java)
                                                intent.putExtra("id", resData.item_id)
                                                intent.putExtra("title", resData.itemName)
                                                intent.putExtra("itemImage", resData.itemImage)
                                                intent.putExtra("itemPrice", resData.itemTotalMRP)
                                                intent.putExtra("itemTotalOfferPrice", resData.itemAmount)
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                },"Cart"
                            )

                            binding.recyclerView.visibility = View.VISIBLE
                            binding.recyclerView.adapter = adapter
                        }

                        "0" -> {
                            // Status "0" means the server reports no cart; the old list is hidden
                            // and emptied.
                            binding.emptyLay.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            cartItems = ArrayList()
                            binding.continue1.visibility = View.GONE
                            DataStorage(this).saveString("cart_count","0")
                        }
                    }

                }

                Status.ERROR -> {
                    // Unlike status "0", an error leaves cartItems and the recycler view's
                    // visibility as they were.
                    binding.continue1.visibility = View.GONE
                    binding.emptyLay.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, it.message.toString())
                }

                else -> {
                }
            }
        }
    }


    /**
     * position   position
     * string     add/delete/next
     */
    internal fun API_Call(position:Int, string: String) {
        if (!AppHelper.isNetworkConnected(this)) {
            val message = getString(R.string.check_network)
            AppHelper.showToast(this, message)
            return
        }
        val arrayCart = JSONArray()
        val cartObject = JSONObject()

        // Every item is sent, not only the one at position. For example, two items with quantities
        // "2" and "0" give a two-object array. The logistics fields are always sent as empty
        // strings.
        for (data in cartItems) {
            val dataObj = JSONObject()
            dataObj.put("itm_id", data.item_id)
            dataObj.put("product_options", data.itemOption)
            dataObj.put("product_qty", data.itemQty)
            dataObj.put("logistics_id", "")
            dataObj.put("logisticsName", "")

            arrayCart.put(dataObj)
        }

        // The loader is hidden in every outcome below except a status that is neither SUCCESS nor
        // ERROR.
        AppHelper.showLoader(this)
        val map = ArrayMap<String, String>()
        map["user_id"] = AppHelper.userID(this)
        map["arr_cart"] = arrayCart.toString()
        map["userCountry"] = DataStorage(this).getString("country_code").toString()

        model.addToCart(map).observe(this) { it ->

            when (it.status) {
                Status.SUCCESS -> {
                    val dataModel = it.data!!

                    if (dataModel.status == "1") {
                        AppHelper.hideLoader()
                        // The reload is asynchronous, so the removal or row refresh below acts on
                        // the current list first. The fetched result later replaces cartItems and
                        // the adapter.
                        getToCart()
                        if (string == "delete") {
                            cartItems.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        } else if (string == "next") {
                            val b = Bundle()
                            // Checkout opens only after the server accepts the posted cart.
                            AppHelper.onNextPage(this, b, CheckOut::class.java)
                        }else{
                            // "add" refreshes only the row at position.
                            adapter.notifyItemChanged(position)
                        }

                    } else {
                        // A status other than "1" hides the loader but skips the reload and the
                        // local list change.
                        AppHelper.hideLoader()
                    }

                    // The message is shown in green whatever the status; for "next" it is left
                    // out, since that path has already moved on to CheckOut.
                    if (dataModel.message != null && string != "next") {
                        AppHelper.showAlertDefault (
                            this@CartActivity,
                            dataModel.message.toString(),
                            R.color.green
                        )
                    }

                }

                Status.ERROR -> {
                    AppHelper.hideLoader()
                    AppHelper.showToast(this, it.message.toString())

                }

                else -> {

                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer cannot be scheduled again, which is why initView creates a
        // fresh one on each resume.
        timer?.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts the same as the back arrow.
        onBackPressed()
        return true
    }


    fun ContinueCart(view: View) {
       // Position 0 is passed only to fill the parameter; the "next" branch never reads it.
       API_Call(0,"next")
    }
}
