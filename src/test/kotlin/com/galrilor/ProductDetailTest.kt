/*
 * Robolectric tests that drive the product detail screen against the shop stub server. They cover
 * the image list, attribute choices that change the price, the description and specification tabs,
 * related products, and add to cart and buy now for logged-out and logged-in users. Before each
 * test the server is reset and a stored flag is set. Each test then opens the screen through
 * open(), which waits for the bottom bar, and picks attribute values through choose(). Cart
 * results are read back from cart_count in DataStorage. Started screens are read from the
 * Robolectric shadow's queue of started intents, and each read takes the next intent off that
 * queue.
 */
package com.galrilor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.utils.helper.DataStorage
import com.galrilor.ui.activity.cart.CartActivity
import com.galrilor.ui.activity.detail.ProductDetail
import com.galrilor.ui.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Product detail and add to cart / buy now, against the shop stub server. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    /**
     * This is the Robolectric application that the activities under test run in, so the
     * DataStorage values written and read here are the ones the screens use.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The reset runs before every test, so carts and stock changed by an earlier test do not
        // carry over into this one.
        TestShop.server.reset()
        // The flag is stored before any screen is built, so every screen in these tests starts
        // with it already set.
        DataStorage(context).saveBoolean("is_flag_shown", true)
    }

    @Test
    fun detailShowsImagesVariantsAndTabsAndOpensARelatedProduct() {
        // The list prices passed in end up split across two fields: itemPrice $110.00 shows as mrp
        // and itemTotalOfferPrice $79.00 shows as price, as the checks below confirm.
        val screen = open("107", "Rain Jacket", "$110.00", "$79.00")
        val detail = screen.get()
        val b = detail.binding
        // The product's images come from the server, so the test polls until both of them are in
        // the adapter.
        TestShop.waitUntil { b.imageRv.adapter?.itemCount == 2 }
        assertEquals("Rain Jacket", b.productTitle.text.toString())
        assertEquals("$79.00", b.price.text.toString())
        assertEquals("$110.00", b.mrp.text.toString())

        // Row 0 of attrRv is the Size attribute, and its own nested attr_rv holds that attribute's
        // values.
        val size = TestShop.row(b.attrRv, 0)!!
        assertEquals("Size", size.findViewById<TextView>(R.id.title).text.toString())
        val values = size.findViewById<RecyclerView>(R.id.attr_rv)
        assertEquals(listOf("M", "L", "XL"), (0 until 3).map { TestShop.row(values, it)!!.findViewById<TextView>(R.id.color_txt).text.toString() })
        // Tapping the third value, XL, reprices the product: price goes from $79.00 to $89.00 and
        // mrp from $110.00 to $120.00. The new price is polled for rather than asserted at once.
        TestShop.row(values, 2)!!.findViewById<View>(R.id.parent_lay).performClick()
        TestShop.waitUntil { b.price.text.toString() == "$89.00" }
        assertEquals("$120.00", b.mrp.text.toString())

        assertTrue(b.descriptionTxt1.text.toString().contains("Packable waterproof shell."))
        // The Specification tab hides the description text and shows specRv, whose rows hold label
        // and value pairs such as Shell and 2.5-layer nylon.
        b.specification.performClick()
        TestShop.waitUntil { b.descriptionTxt1.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.specRv.visibility)
        assertTrue(TestShop.texts(b.specRv).containsAll(listOf("Shell", "2.5-layer nylon", "Hood", "Adjustable")))
        // The Description tab swaps the two views back.
        b.description.performClick()
        TestShop.waitUntil { b.specRv.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.descriptionTxt1.visibility)

        // The related list fills separately from the details, so the test waits until it holds
        // three products before reading the first one.
        TestShop.waitUntil { b.relatedRv.adapter?.itemCount == 3 }
        val related = TestShop.row(b.relatedRv, 0)!!
        assertEquals("Puffer Jacket", related.findViewById<TextView>(R.id.product_title).text.toString())
        related.performClick()
        // Robolectric keeps every window laid out; two detail screens at once relayout each other without end.
        screen.pause().stop().destroy()
        // follow() starts the intent that the click queued, and the check below proves it carries
        // product id 108. The title and prices are asserted straight after setup, while the images
        // are still polled for.
        val other = TestShop.follow(detail, ProductDetail::class.java).get()
        assertEquals("108", other.intent.getStringExtra("id"))
        assertEquals("Puffer Jacket", other.binding.productTitle.text.toString())
        assertEquals("$129.00", other.binding.price.text.toString())
        assertEquals("$150.00", other.binding.mrp.text.toString())
        TestShop.waitUntil { other.binding.imageRv.adapter?.itemCount == 2 }
    }

    @Test
    fun loggedOutAddToCartAndBuyNowAskToLogIn() {
        // Opened from a product row of the home feed.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The variable is reassigned on every poll because the home list may not exist, or may
        // still be empty, when the wait begins.
        var home: RecyclerView? = null
        TestShop.waitUntil {
            home = main.findViewById(R.id.related_rv)
            (home?.adapter?.itemCount ?: 0) > 0
        }
        // The first adapter position whose view type is 2 is treated as the product section.
        // first() throws if the feed has no such row.
        val section = (0 until home!!.adapter!!.itemCount).first { home!!.adapter!!.getItemViewType(it) == 2 }
        val products = TestShop.row(home!!, section)!!.findViewById<RecyclerView>(R.id.item_rv)
        val first = TestShop.row(products, 0)!!
        assertEquals("Basic Tee", first.findViewById<TextView>(R.id.product_title).text.toString())
        first.performClick()
        // follow() fails the test unless the intent the row click queued targets ProductDetail.
        val detail = TestShop.follow(main, ProductDetail::class.java).get()
        // A visible bottom bar is the same readiness sign that open() waits for.
        TestShop.waitUntil { detail.binding.bottomAddLay.visibility == View.VISIBLE }
        assertEquals("Basic Tee", detail.binding.productTitle.text.toString())

        // No signIn() was called in this test, so each button should start LoginActivity instead
        // of touching the cart.
        detail.binding.addToCart.performClick()
        val login = shadowOf(detail).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        detail.binding.buyNow.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        // Draining the main looper lets any pending work finish before the check. The label must
        // still read add_to_cart, and cart_count must read "0".
        TestShop.idle()
        assertEquals(context.getString(R.string.add_to_cart), detail.binding.tvAddCart.text.toString())
        assertEquals("0", DataStorage(context).getString("cart_count"))
    }

    @Test
    fun loggedInAddToCartTurnsToGoToCartAndBuyNowGoesToTheCart() {
        // Stores user 1 as logged in, so add to cart takes the cart path rather than the login
        // path.
        TestShop.signIn(context)
        val screen = open("107", "Rain Jacket", "$110.00", "$79.00")
        val detail = screen.get()
        // Attribute 0, value 2 is XL again, which moves the price to $89.00.
        choose(detail, 0, 2)
        TestShop.waitUntil { detail.binding.price.text.toString() == "$89.00" }
        detail.binding.addToCart.performClick()
        // Adding is asynchronous, so the test waits for cart_count to become "1". After that the
        // button reads goto_cart and buy now is hidden.
        TestShop.waitUntil { DataStorage(context).getString("cart_count") == "1" }
        assertEquals(context.getString(R.string.goto_cart), detail.binding.tvAddCart.text.toString())
        assertEquals(View.GONE, detail.binding.buyNow.visibility)
        // The confirmation message is found by collecting every visible text under the window's
        // decor view.
        TestShop.waitUntil { TestShop.texts(detail.window.decorView).contains("Rain Jacket added to cart") }
        // The second tap on the same button now opens CartActivity and finishes the detail screen.
        detail.binding.addToCart.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        assertTrue(detail.isFinishing)
        // The screen is torn down before the next one opens, for the relayout reason given in the
        // first test.
        screen.pause().stop().destroy()

        // Opened again, the product is known to be in the cart.
        val again = open("107", "Rain Jacket", "$110.00", "$79.00")
        // After open() returns, a fresh screen for product 107 already shows goto_cart, without
        // any tap in this screen.
        assertEquals(context.getString(R.string.goto_cart), again.get().binding.tvAddCart.text.toString())
        again.pause().stop().destroy()

        // Field Watch, product 111: choosing value 1 of its first attribute moves the price from
        // $170.00 to $190.00.
        val watch = open("111", "Field Watch", "$200.00", "$170.00").get()
        choose(watch, 0, 1)
        TestShop.waitUntil { watch.binding.price.text.toString() == "$190.00" }
        // Buy now adds the product and goes straight to the cart. Both happen asynchronously, so
        // the finish is waited for, and cart_count reaches "2" for two different products.
        watch.binding.buyNow.performClick()
        TestShop.waitUntil { watch.isFinishing }
        assertEquals(CartActivity::class.java.name, shadowOf(watch).nextStartedActivity.component?.className)
        TestShop.waitUntil { DataStorage(context).getString("cart_count") == "2" }
    }

    @Test
    fun addingWithoutEveryAttributeChosenNamesTheMissingOnesAndAddsNothing() {
        TestShop.signIn(context)
        val detail = open("105", "Basic Tee", "$20.00", "$15.00").get()
        // With nothing chosen, the message names both missing attributes in the order "Color,
        // Size".
        detail.binding.addToCart.performClick()
        TestShop.waitUntil { TestShop.texts(detail.window.decorView).contains("Please select Color, Size") }

        // Once value 2 of attribute 0 is chosen, only Size is named, which shows that attribute 0
        // is Color here.
        choose(detail, 0, 2)
        detail.binding.buyNow.performClick()
        TestShop.waitUntil { TestShop.texts(detail.window.decorView).contains("Please select Size") }
        // Neither that choice nor the refused buy now changes the price or the button label.
        assertEquals("$15.00", detail.binding.price.text.toString())
        assertEquals(context.getString(R.string.add_to_cart), detail.binding.tvAddCart.text.toString())
        assertFalse(detail.isFinishing)
        // Nothing was started and nothing was added to the cart.
        assertNull(shadowOf(detail).nextStartedActivity)
        assertEquals("", DataStorage(context).getString("cart_count"))
    }

    @Test
    fun refusedAddLeavesTheButtonTappable() {
        TestShop.signIn(context)
        // Another order takes the speaker's last three.
        TestShop.post("add_cart", "user_id" to "1", "arr_cart" to """[{"itm_id":"113","product_options":"","product_qty":"3"}]""")
        // The checkout with an empty order_id takes that stock, so the app's own add is then
        // refused.
        TestShop.post("proceed_checkout", "user_id" to "1", "order_id" to "")
        val detail = open("113", "Bluetooth Speaker", "$70.00", "$55.00").get()
        detail.binding.addToCart.performClick()
        // The refusal surfaces as an out-of-stock message naming the product.
        TestShop.waitUntil { TestShop.texts(detail.window.decorView).contains("Bluetooth Speaker is out of stock") }
        // The button stays enabled after the refusal, so the user can try again.
        assertTrue(detail.binding.addToCart.isEnabled)
    }

    /** Opens the product as the lists do, and waits for its details. */
    private fun open(id: String, title: String, price: String, offer: String): ActivityController<ProductDetail> {
        // The extras mirror what a list row passes. itemImage is built from the server base URL,
        // so id 107 gives img/p107-a.png.
        val intent = Intent(context, ProductDetail::class.java).putExtra("id", id).putExtra("title", title)
            .putExtra("itemImage", TestShop.server.baseUrl + "img/p$id-a.png")
            .putExtra("itemPrice", price).putExtra("itemTotalOfferPrice", offer)
        // setup() takes the activity through create, start and resume before the wait begins.
        val controller = Robolectric.buildActivity(ProductDetail::class.java, intent).setup()
        // The bottom bar becomes visible only once the details have loaded, which is the readiness
        // sign every caller relies on.
        TestShop.waitUntil { controller.get().binding.bottomAddLay.visibility == View.VISIBLE }
        return controller
    }

    /** Taps value [value] of attribute [attr]. */
    private fun choose(detail: ProductDetail, attr: Int, value: Int) {
        // attr picks a row of attrRv, and value picks a row of that row's nested list. The !!
        // fails the test if either row is not bound.
        val values = TestShop.row(detail.binding.attrRv, attr)!!.findViewById<RecyclerView>(R.id.attr_rv)
        TestShop.row(values, value)!!.findViewById<View>(R.id.parent_lay).performClick()
        // Draining the looper lets the click's handlers run before the caller goes on.
        TestShop.idle()
    }

}
