/*
 * Shows the detail screen for one product. It first draws the title, prices and image passed in
 * the launching Intent, then fetches the full record through ProductDetailViewModel. That record
 * fills the image strip, attribute pickers, specification list, HTML description and
 * related-product row. Picking attribute values joins their ids and matches them against
 * skuPrice's price list, which updates the shown prices and the option id kept in product_options.
 * Add to cart and buy now require a logged-in user and one selected value in every attribute
 * group, then post a one-item cart array; a successful add refreshes the stored cart count, and a
 * successful login return reloads the detail.
 */
package com.galrilor.ui.activity.detail

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.AttrAdapter
import com.galrilor.adapters.DetailImageAdapter
import com.galrilor.adapters.HorAdapter
import com.galrilor.adapters.SpecificationAdapter
import com.galrilor.databinding.ActivityProductDetailBinding
import com.galrilor.ui.activity.cart.CartActivity
import com.galrilor.ui.activity.login.LoginActivity
import com.galrilor.utils.anim.PushDownAnim
import com.galrilor.utils.data.model.AllImgs
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.data.model.Specfication
import com.galrilor.utils.helper.AppHelper
import com.galrilor.utils.helper.AppHelper.crossfade
import com.galrilor.utils.helper.AppHelper.crossfade_splash
import com.galrilor.utils.helper.AppHelper.hideLoader
import com.galrilor.utils.helper.AppHelper.isNetworkConnected
import com.galrilor.utils.helper.AppHelper.loadImagewithLoader
import com.galrilor.utils.helper.AppHelper.loginStatus
import com.galrilor.utils.helper.AppHelper.onNextPage
import com.galrilor.utils.helper.AppHelper.pushDown
import com.galrilor.utils.helper.AppHelper.removeFirstChar
import com.galrilor.utils.helper.AppHelper.showAlertDefault
import com.galrilor.utils.helper.AppHelper.showLoader
import com.galrilor.utils.helper.AppHelper.showToast
import com.galrilor.utils.helper.AppHelper.userID
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

class ProductDetail : AppCompatActivity() {

    /**
     * Flags that productOption compares with "1" to decide whether to look up a SKU by color, by
     * size, or by both joined together.
     */
    private var product_options_color = ""
    private var product_options_size = ""
    /**
     * Selected value ids for size and color that productOption joins into the comma-separated keys
     * compared with each SKU's propertyIds.
     */
    var product_options_size_selected = ""
    var product_options_color_selected = ""
    /**
     * propertySkuId of the most recently matched SKU, written by setPrice and sent as
     * "product_options" in addToCart; it stays empty until a match, so a product without
     * attributes is posted with an empty option.
     */
    private var product_options = ""
    private var comValue = ResData()
    /**
     * Replaced on every successful CallAPI. The attribute adapter, the price lookup and both cart
     * buttons read its skuPropertyList and skuPriceList, and a choice is detected through each
     * property value's selected flag being "1".
     */
    var skuPrice = Specfication()
    /**
     * Set to "1" once a login launched from this screen returns RESULT_OK.
     */
    private var come_for = "0"
    /**
     * Product id read from the "id" extra. It is used both to fetch the detail and as "itm_id" in
     * the cart payload; a missing extra becomes the text "null" through toString().
     */
    private var id = ""
    private lateinit var model: ProductDetailViewModel
    /**
     * Registered in openActivityResult during onCreate, since the Activity Result API requires
     * registration before the activity starts; gotoLogin launches it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var binding: ActivityProductDetailBinding
    /**
     * Replaced by getToCart with the first order's cart items; only its size is persisted, under
     * "cart_count".
     */
    private var cartItems = java.util.ArrayList<ResData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory wraps the Retrofit service in ApiHelper so the ViewModel can run the detail,
        // add-to-cart and cart calls; ViewModelProvider keeps the same instance across
        // configuration changes.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(ProductDetailViewModel::class.java)
        // The binding must exist before initView, because initView and every API observer write
        // through binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        // initView already starts the detail request; its result arrives later through a LiveData
        // observer, so the launcher can still be registered afterwards within onCreate.
        initView()
        openActivityResult()


    }

    /**
     * Sets up the toolbar and back button, shows the Intent summary without waiting for the
     * network, starts CallAPI, and attaches the tab, press-animation and collapse listeners.
     */
    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_iv = this.findViewById<AppCompatImageView>(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        back_iv.setOnClickListener { onBackPressed() }

        // These extra keys must match what launchers put, including the related-product click
        // further down, which sets the same five keys.
        id = intent.getStringExtra("id").toString()
        var itemTitle = intent.getStringExtra("title").toString()
        var itemPrice = intent.getStringExtra("itemPrice").toString()
        var itemTotalOfferPrice = intent.getStringExtra("itemTotalOfferPrice").toString()
        var itemImage = intent.getStringExtra("itemImage").toString()
        val show_product_offer_price = removeFirstChar(itemTotalOfferPrice)
        val show_product_price = removeFirstChar(itemPrice)



        show_product_offer_price!!.replace(".00", "")
        show_product_price!!.replace(".00", "")
        binding.price.setText(itemTotalOfferPrice)
        binding.mrp.setText(itemPrice)
        Log.e("step", "step3")
        // Equal price strings mean there is no discount, so the struck-through MRP is hidden; for
        // example "$10.00" and "$10.00" hides it, while "$8.00" against "$10.00" shows both.
        if (itemTotalOfferPrice.equals(itemPrice)) {
            binding.mrp.visibility = View.GONE
            Log.e("step", "step2")
        } else {
            binding.mrp.visibility = View.VISIBLE
        }
        binding.productTitle.setText(itemTitle)
        loadImagewithLoader(
            this@ProductDetail,
            binding.productImage,
            itemImage,
            binding.progressBar
        )

        // The request is asynchronous; the listeners below are attached immediately, and the cart
        // buttons get their handlers only when the detail succeeds.
        CallAPI(id)
        try {
            // OR adds the strike-through flag while keeping whatever paint flags the view already
            // had.
            binding.mrp.setPaintFlags(binding.mrp.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        } catch (e: Exception) {

        }
        // The specification tab crossfades from the description text to specRv and swaps the red
        // highlight onto itself; the description tab does the reverse.
        binding.specification.setOnClickListener {
            crossfade(binding.descriptionTxt1, binding.specRv, false)
            binding.description.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.descriptionTxt.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.specification.setBackgroundResource(R.drawable.rect_red)
            binding.specificationTxt.setTextColor(ContextCompat.getColor(this, R.color.white))
            crossfade(binding.descriptionTxt1, binding.specRv, false)

        }
        binding.description.setOnClickListener {
            crossfade(binding.specRv, binding.descriptionTxt1, false)
            binding.specification.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.specificationTxt.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color
                )
            )
            binding.description.setBackgroundResource(R.drawable.rect_red)
            binding.descriptionTxt.setTextColor(ContextCompat.getColor(this, R.color.white))
            crossfade(binding.specRv, binding.descriptionTxt1, false)


        }
        // The four tappable views get the press animation, and the returned handles are passed on
        // to pushDown.
        var list = PushDownAnim.setPushDownAnimTo(
            binding.description,
            binding.specification,
            binding.addToCart,
            binding.buyNow
        )
        pushDown(list)
        // Show the title in the toolbar once the header image is mostly collapsed
        binding.htabAppbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                when {
                    // verticalOffset is 0 when the bar is fully expanded and grows more negative
                    // as it collapses. At -400 the title is set from the Intent and the back
                    // button gets the white background; at -200 the title is cleared and the ash
                    // background returns.
                    verticalOffset < -370 -> {
                        title.text = intent.getStringExtra("title")
                        back_iv.setBackgroundResource(R.drawable.rect_white)
                    }

                    else -> {
                        back_iv.setBackgroundResource(R.drawable.rect_ash)
                        title.text = ""
                    }

                }
            }
        })


    }


    /**
     * The "class" extra is passed to LoginActivity; its result goes to the launcher from
     * openActivityResult, where RESULT_OK reloads this product.
     */
    private fun gotoLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("class","MainActivity")
        resultLauncher.launch(intent)
    }

    /**
     * Posts cartArray as "arr_cart" together with the user id and the stored country code. With
     * action "buynow", success opens the cart and finishes this screen; any other action shakes
     * the button and switches it to go-to-cart. Offline, it only shows an alert.
     */
    private fun AddProduct(
        cartArray: String,
        action: String
    ) {
        if (isNetworkConnected(this)) {
            val map = ArrayMap<String, String>()
            map["user_id"] = userID(this)
            map["arr_cart"] = cartArray
            map["userCountry"] = DataStorage(this).getString("country_code").toString()

            model.addToCart(map).observe(this, { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        hideLoader()
                        // addToCart disabled the button before this call, so both the success and
                        // error branches turn it back on.
                        binding.addToCart.isEnabled = true
                        val data = resource.data
                        // Status "1" means the item was added; only then is the cart recount
                        // requested and the button relabelled.
                        if (data!!.status == "1") {
                            // Refreshes the persisted cart_count now that the server holds one
                            // more item.
                            getToCart()
                            if (action == "buynow") {
                                val d = Bundle()
                                onNextPage(this, d, CartActivity::class.java)
                                binding.addToCart.isEnabled = true
                                binding.tvAddCart.text =
                                    getString(R.string.goto_cart)
                                binding.buyNow.visibility = View.GONE
                                finish()
                            } else {
                                // Shake keyframes in pixels decay from ±3 to 0 over 1300 ms to
                                // confirm the add without leaving the page.
                                ObjectAnimator.ofFloat(
                                    binding.addToCart, View.TRANSLATION_X,
                                    -3f,
                                    3f,
                                    -2f,
                                    2f,
                                    -2f,
                                    2f,
                                    -1f,
                                    1f,
                                    0f
                                )
                                    .setDuration(1300).start()
                                binding.addToCart.isEnabled = true
                                // After this the label no longer equals add_to_cart, so the next
                                // tap on either button opens the cart instead of adding again.
                                binding.tvAddCart.text =
                                    getString(R.string.goto_cart)
                                binding.buyNow.visibility = View.GONE
                            }
                        }
                        // Any server message is shown in green, whether or not the status was "1".
                        if (data.message != null) {
                            AppHelper.showAlertDefault(
                                this,
                                data.message.toString(),
                                R.color.green
                            )
                        }

                    }
                    Status.ERROR -> {
                        hideLoader()
                        binding.addToCart.isEnabled = true
                        Toast.makeText(this, resource.message, Toast.LENGTH_LONG).show()

                    }
                    Status.LOADING -> {
                        showLoader(this)
                    }
                }
            })
        } else {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
        }
    }

    /**
     * Fetches the user's cart and stores the item count of its first order under "cart_count" in
     * DataStorage. A network error shows a toast, and offline it only shows a toast.
     */
    private fun getToCart() {
        if (isNetworkConnected(this)) {
            binding.progressBar.visibility = View.VISIBLE
            val map = ArrayMap<String, String>()
            map["user_id"] = userID(this)
            map["userCountry"] = DataStorage(this).getString("country_code").toString()

            model.getToCart(map).observe(this, { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        val data = resource.data
                        if (data!!.status == "1") {
                            // A null or empty orderInfo leaves both cartItems and the stored count
                            // unchanged.
                            if (data.orderInfo != null && data.orderInfo.size > 0) {
                                cartItems = data.orderInfo[0].cartItems
                                val s = DataStorage(this)
                                s.saveString("cart_count", cartItems.size.toString())
                            }
                        } else if (data!!.status == "0") {

                        }

                    }
                    Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                        showToast(this, resource.message.toString())
                    }
                    Status.LOADING -> {
                    }
                }
            })
        } else {
            showToast(this, getString(R.string.check_network))
        }
    }

    /**
     * Loads the full product for id. On success it chooses the button state from isExistCart,
     * builds the image strip, attribute pickers and cart handlers from resData[0], then fills the
     * specifications, description and related products and fades in the bottom bar. progersBar
     * follows the loading state.
     */
    private fun CallAPI(id: String) {
        if (isNetworkConnected(this)) {
            val map = ArrayMap<String, String>()
            map["id"] = id
            map["user_id"] = userID(this)
            map["userCountry"] = DataStorage(this).getString("country_code").toString()

            model.getProductDetail(map).observe(this, { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.progersBar.visibility = View.GONE
                        val data = resource.data
                        if (data!!.status == "1") {
                            // isExistCart "1" means the product is already in this user's cart, so
                            // the label becomes go-to-cart and buy now is hidden.
                            if (data.resData[0].isExistCart == "1") {
                                binding.tvAddCart.text =
                                    getString(R.string.goto_cart)
                                binding.buyNow.visibility = View.GONE
                            } else {
                                binding.tvAddCart.text =
                                    getString(R.string.add_to_cart)
                                binding.buyNow.visibility = View.VISIBLE
                            }
                            // Each image URL string is wrapped in AllImgs for DetailImageAdapter;
                            // tapping a thumbnail scrolls the strip to it and loads it into the
                            // main image through setImage.
                            var product_all_image = java.util.ArrayList<AllImgs>()
                            if (data.resData.size > 0 && data.resData[0].allImgs.size > 0) {
                                for (imageUrl in data.resData[0].allImgs) {
                                    val allImgs = AllImgs()
                                    allImgs.prop_img = imageUrl
                                    product_all_image.add(allImgs)
                                }
                                val detailImageAdapter =
                                    DetailImageAdapter(this@ProductDetail,
                                        arrayListOf<AllImgs>(),
                                        product_all_image,
                                        "allImges",
                                        object : DetailImageAdapter.ClickCat {
                                            override fun onClick(
                                                all: AllImgs,
                                                position: Int
                                            ) {
                                                binding.imageRv.smoothScrollToPosition(position)
                                                setImage(all.prop_img)
                                            }

                                        })




                                binding.imageRv.visibility = View.VISIBLE
                                binding.imageRv.adapter = detailImageAdapter
                            }
                            // skuPrice holds both the attribute groups (skuPropertyList) and the
                            // priced combinations (skuPriceList) that the pickers and cart checks
                            // read.
                            skuPrice = data.resData[0].skuPrice
                            if (data.resData.size > 0 && comValue.skuPrice.skuPriceList != null && comValue.skuPrice.skuPriceList.size > 0) {
                                Log.e("skuPrice", skuPrice.toString())
                            }
                            // AttrAdapter receives the same skuPrice object, so the selected flags
                            // the click handler reads below belong to the lists this screen
                            // validates before adding to cart.
                            val attrAdapter =
                                AttrAdapter(this@ProductDetail,
                                    skuPrice,
                                    object : AttrAdapter.ClickCat {
                                        override fun onClick(
                                            all: AllImgs,
                                            propertyPosition: Int,
                                            valuePosition: Int
                                        ) {
                                            // Join the ids of the selected values and look up the matching SKU price
                                            GlobalScope.async {
                                                // Ids of the selected values are joined in group
                                                // order with commas. For example, Color with id 14
                                                // selected and Size with id 200 selected give
                                                // "14,200", which must equal a SKU's propertyIds
                                                // exactly, order included.
                                                var style_id = ""
                                                val style_idArray = StringBuilder()
                                                var errors = "0"
                                                loop@ for (group in skuPrice.skuPropertyList) {
                                                    var single_selected_removed = "0"
                                                    for (value in group.propertyValues) {
                                                        if (value.selected == "1") {
                                                            single_selected_removed = "1"
                                                            style_idArray.append(
                                                                if (style_idArray.length == 0) {
                                                                    value.id
                                                                } else {
                                                                    ",${value.id}"
                                                                }
                                                            )
                                                            style_id = style_idArray.toString()
                                                        }
                                                    }
                                                    // A group with no selected value sets errors to "2"
                                                    // and stops the scan, so no price lookup runs until
                                                    // every group has a choice.
                                                    if (single_selected_removed == "0") {
                                                        errors = "2"
                                                        break@loop
                                                    }
                                                }
                                                if (errors == "0") {
                                                    // The first SKU whose propertyIds equals style_id
                                                    // wins. With no match, the previous price and
                                                    // product_options stay as they were. This runs off
                                                    // the main thread, and setPrice posts its view
                                                    // updates back.
                                                    loop1@ for (sku in skuPrice.skuPriceList) {

                                                        Log.e("okhttp", sku.propertyIds)
                                                        if (style_id == sku.propertyIds) {
                                                            Log.e(
                                                                "okhttp",
                                                                Gson().toJson(sku).toString()
                                                            )
                                                            setPrice(sku)
                                                            break@loop1
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                    })

                            if (skuPrice != null) {
                                binding.llChoose1.visibility = View.VISIBLE
                                binding.attrRv.visibility = View.VISIBLE
                                binding.attrRv.adapter = attrAdapter

                            }

                            // Logged out, the tap opens login. Showing the add_to_cart label, it
                            // checks every attribute group for a selection and either adds with an
                            // empty action (stay on page) or alerts with the missing names.
                            // Otherwise it opens the cart and finishes.
                            binding.addToCart.setOnClickListener {
                                if (loginStatus(this@ProductDetail)) {
                                    if (binding.tvAddCart.text.toString() == getString(R.string.add_to_cart)) {
                                        var error_property = ""
                                        loop@ for (i in 0 until skuPrice.skuPropertyList.size) {
                                            var single_selected_removed = "0"

                                            if (skuPrice.skuPropertyList.size > 0) {
                                                for (value in skuPrice.skuPropertyList[i].propertyValues) {
                                                    if (value.selected == "1") {
                                                        single_selected_removed = "1"
                                                    }
                                                }

                                                if (single_selected_removed == "0") {

                                                    // Missing group names are joined with ", ", giving
                                                    // for example "Please select Color, Size".
                                                    error_property =
                                                        if (error_property.length > 0) {
                                                            "$error_property, ${skuPrice.skuPropertyList[i].propertyName}"

                                                        } else {
                                                            "$error_property${skuPrice.skuPropertyList[i].propertyName}"

                                                        }
                                                }
                                            }
                                        }
                                        if (error_property.length == 0) {
                                            addToCart("")
                                        } else {
                                            showAlertDefault(
                                                this@ProductDetail,
                                                "Please select $error_property"
                                            )
                                        }
                                    } else {
                                        val d = Bundle()
                                        onNextPage(this, d, CartActivity::class.java)
                                        finish()
                                    }
                                } else {
                                    gotoLogin()
                                }

                            }
                            // Same checks as add to cart, but it passes "buynow", so a successful
                            // add opens the cart and closes this screen.
                            binding.buyNow.setOnClickListener {
                                if (loginStatus(this@ProductDetail)) {
                                    if (binding.tvAddCart.text.toString() == getString(R.string.add_to_cart)) {
                                        var error_property = ""
                                        loop@ for (i in 0 until skuPrice.skuPropertyList.size) {
                                            var single_selected_removed = "0"

                                            if (skuPrice.skuPropertyList.size > 0) {
                                                for (value in skuPrice.skuPropertyList[i].propertyValues) {
                                                    if (value.selected == "1") {
                                                        single_selected_removed = "1"
                                                    }
                                                }

                                                if (single_selected_removed == "0") {

                                                    error_property =
                                                        if (error_property.length > 0) {
                                                            "$error_property, ${skuPrice.skuPropertyList[i].propertyName}"

                                                        } else {
                                                            "$error_property${skuPrice.skuPropertyList[i].propertyName}"

                                                        }
                                                }
                                            }
                                        }
                                        if (error_property.length == 0) {
                                            addToCart("buynow")
                                        } else {
                                            showAlertDefault(
                                                this@ProductDetail,
                                                "Please select $error_property"
                                            )
                                        }

                                    } else {
                                        val d = Bundle()
                                        onNextPage(this, d, CartActivity::class.java)
                                        finish()
                                    }
                                } else {
                                    gotoLogin()
                                }

                            }
                            // The specification list is only bound when it has rows;
                            // scheduleLayoutAnimation replays the RecyclerView's layout animation
                            // for the new items.
                            if (data.resData.size > 0 && data.resData[0].productSpecfication.size > 0) {
                                val specificationAdapter = SpecificationAdapter(
                                    this@ProductDetail,
                                    data.resData[0].productSpecfication
                                )
                                binding.specRv.adapter = specificationAdapter
                                binding.specRv.scheduleLayoutAnimation()
                            }
                            if (data.resData.size > 0) {
                                // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT
                                // exists from API 24 (N); older devices use the single-argument
                                // form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.descriptionTxt1.text =
                                        Html.fromHtml(
                                            data.resData[0].product_description,
                                            Html.FROM_HTML_MODE_COMPACT
                                        )
                                } else {
                                    binding.descriptionTxt1.text =
                                        Html.fromHtml(data.resData[0].product_description)
                                }
                                binding.descriptionTxt1.visibility = View.VISIBLE

                                // Tapping a related product opens another ProductDetail with a
                                // shared-element transition from this screen's title, prices and
                                // image.
                                if (data.resData[0].relatedProducts.size > 0) {
                                    val horAdapter =
                                        HorAdapter(this,
                                            data.resData[0].relatedProducts,
                                            object : HorAdapter.ClickCat {
                                                override fun onClick(
                                                    proList: ResData,
                                                    vararg views: View
                                                ) {

                                                    val intent = Intent(
                                                        this@ProductDetail,
                                                        ProductDetail::class.java
                                                    )
                                                    // The transition names come from string resources
                                                    // and have to match the names on the target layout's
                                                    // views for the shared elements to animate.
                                                    val p1: androidx.core.util.Pair<View, String> =
                                                        androidx.core.util.Pair.create(
                                                            binding.productTitle,
                                                            getString(R.string.product_title)
                                                        )
                                                    val p2: androidx.core.util.Pair<View, String> =
                                                        androidx.core.util.Pair.create(
                                                            binding.price,
                                                            getString(R.string.price)
                                                        )
                                                    val p3: androidx.core.util.Pair<View, String> =
                                                        androidx.core.util.Pair.create(
                                                            binding.mrp,
                                                            getString(R.string.mrp)
                                                        )
                                                    val p4: androidx.core.util.Pair<View, String> =
                                                        androidx.core.util.Pair.create(
                                                            binding.productImage,
                                                            getString(R.string.product_image)
                                                        )


                                                    val options =
                                                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                            this@ProductDetail,
                                                            p1,
                                                            p2,
                                                            p3,
                                                            p4
                                                        )
                                                    // These extras mirror the keys initView reads, so
                                                    // the new screen can draw its summary before its own
                                                    // detail request returns.
                                                    intent.putExtra("title", proList.title)
                                                    intent.putExtra("id", proList.id)
                                                    intent.putExtra("itemImage", proList.img)
                                                    intent.putExtra(
                                                        "itemPrice",
                                                        proList.productprice
                                                    )
                                                    intent.putExtra(
                                                        "itemTotalOfferPrice",
                                                        proList.productOfferPrice
                                                    )
                                                    startActivity(intent)
                                                }

                                            })
                                    binding.relatedRv.adapter = horAdapter
                                    binding.relatedRv.visibility = View.VISIBLE
                                    binding.relatedPro.visibility = View.VISIBLE

                                }
                                // The bottom add-to-cart bar is faded in only once the detail has
                                // been rendered.
                                crossfade_splash(binding.bottomAddLay, false)
                            }
                        }
                    }
                    Status.ERROR -> {
                        binding.progersBar.visibility = View.GONE
                        Toast.makeText(this, resource.message, Toast.LENGTH_LONG).show()


                    }
                    Status.LOADING -> {
                        binding.progersBar.visibility = View.VISIBLE
                    }
                }
            })
        } else {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
        }
    }


    /**
     * After the default back handling, supportFinishAfterTransition finishes through the
     * shared-element return transition where one applies.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.supportFinishAfterTransition()
    }

    /**
     * The toolbar's up action follows the same path as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Opens an HTTP connection, decodes the body as a bitmap, closes the stream through use and
     * then disconnects. Any IOException, including a malformed or null URL, returns null, and an
     * undecodable body also yields null. The call blocks on network I/O, so it has to run off the
     * main thread.
     */
    fun getBitmapFromURL(src: String?): Bitmap? {
        return try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            input.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * An empty string keeps the current image, but the page still scrolls to the top and expands
     * the app bar so the main image is in view.
     */
    fun setImage(str: String) {
        if (str.length > 0) {
            loadImagewithLoader(this@ProductDetail, binding.productImage, str, binding.progressBar)
        }
        binding.scrollView.smoothScrollTo(0, 0)
        binding.htabAppbar.setExpanded(true)
    }

    /**
     * Builds the joined key in both orders: with color "5" and size "9" it tries "5,9" and then
     * "9,5". The second loop can overwrite a price set by the first. With only one flag set, it
     * matches that single selected id alone; the lookups run on a background coroutine.
     */
    fun productOption(sku_array: ArrayList<Specfication>) {
        val sizeColorIds = product_options_size_selected + "," + product_options_color_selected
        val colorSizeIds = product_options_color_selected + "," + product_options_size_selected
        if (product_options_color == "1" && product_options_size == "1") {
            GlobalScope.async {

                for (sku in sku_array) {
                    if (sku.propertyIds == colorSizeIds) {
                        setPrice(sku)
                        break
                    }
                }

                for (sku in sku_array) {
                    if (sku.propertyIds == sizeColorIds) {
                        setPrice(sku)
                        break
                    }
                }

            }
        } else if (product_options_color == "1") {
            GlobalScope.async {
                for (sku in sku_array) {
                    if (sku.propertyIds == product_options_color_selected) {
                        setPrice(sku)
                        break
                    }
                }

            }

        } else if (product_options_size == "1") {
            GlobalScope.async {
                for (sku in sku_array) {
                    if (sku.propertyIds == product_options_size_selected) {
                        setPrice(sku)
                        break
                    }
                }

            }

        }
    }

    /**
     * Callers run on background coroutines, so updates are posted to the UI thread. The offer
     * price goes into price, the list price into mrp, and propertySkuId is kept for the cart
     * payload.
     */
    fun setPrice(sku: Specfication) {
        runOnUiThread {
            try {
                product_options = sku.propertySkuId
                binding.price.setText(sku.offer_price)
                binding.mrp.setText(sku.price)

            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Builds a one-item array such as
     * [{"itm_id":"123","product_options":"77","product_qty":"1","logistics_id":"","logisticsName":""}],
     * with quantity always 1, hands it to AddProduct with the action, and disables the button to
     * block repeat taps until the response re-enables it.
     */
    fun addToCart(str: String) {
        var cartArray = JSONArray()
        var jsonObject = JSONObject()
        jsonObject.put("itm_id", id)
        jsonObject.put("product_options", product_options)
        jsonObject.put("product_qty", "1")
        jsonObject.put( "logistics_id", "")
        jsonObject.put( "logisticsName", "")
        cartArray.put(jsonObject)

        AddProduct(cartArray.toString(), str)
        binding.addToCart.isEnabled = false
    }


    /**
     * A RESULT_OK return from login refetches the same product, so isExistCart and the button
     * state reflect the now logged-in user.
     */
    private fun openActivityResult() {


        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    CallAPI(id)
                    come_for = "1"


                }
            }
    }
}
