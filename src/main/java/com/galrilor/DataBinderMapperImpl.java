/*
 * Turns an inflated root view into the matching generated binding for this module's nineteen
 * layouts, and answers the reverse lookups the data binding runtime asks for. A static table
 * converts a layout resource id into a small local id. A switch on that local id checks the root
 * view's tag, and only then constructs the concrete BindingImpl. Two more tables map tag strings
 * back to layout resource ids and variable ids to their names. All tables are filled during class
 * initialization and only read afterwards.
 */
package com.galrilor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galrilor.databinding.ActivityAddressBindingImpl;
import com.galrilor.databinding.ActivityAddressEditBindingImpl;
import com.galrilor.databinding.ActivityCartBindingImpl;
import com.galrilor.databinding.ActivityCheckOutBindingImpl;
import com.galrilor.databinding.ActivityLoginBindingImpl;
import com.galrilor.databinding.ActivityOTPBindingImpl;
import com.galrilor.databinding.ActivityOrderDetailBindingImpl;
import com.galrilor.databinding.ActivityProductDetailBindingImpl;
import com.galrilor.databinding.ActivityProductListBindingImpl;
import com.galrilor.databinding.ActivityProfileBindingImpl;
import com.galrilor.databinding.ActivitySplashBindingImpl;
import com.galrilor.databinding.ActivityTicketBindingImpl;
import com.galrilor.databinding.ActivityTicketDetailBindingImpl;
import com.galrilor.databinding.FragmentHomeBindingImpl;
import com.galrilor.databinding.FragmentOrdersBindingImpl;
import com.galrilor.databinding.FragmentProfileBindingImpl;
import com.galrilor.databinding.LayoutFilterPriceBindingImpl;
import com.galrilor.databinding.MoreCategoriesFragmentBindingImpl;
import com.galrilor.databinding.NotificationFragmentBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Added to the merged mapper by androidx.databinding.DataBinderMapperImpl, which consults it
 * alongside any other mappers it holds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * the layout is not handled here. Each id appears once in INTERNAL_LAYOUT_ID_LOOKUP and once as
   * a case in getDataBinder. Adding a layout means adding it in both places and adding its tag to
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYADDRESSEDIT = 2;

  private static final int LAYOUT_ACTIVITYCART = 3;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  /**
   * The OTP layout resource is named activity_o_t_p, so its tag string and error message use that
   * spelling too.
   */
  private static final int LAYOUT_ACTIVITYOTP = 6;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 7;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYTICKET = 12;

  private static final int LAYOUT_ACTIVITYTICKETDETAIL = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTORDERS = 15;

  private static final int LAYOUT_FRAGMENTPROFILE = 16;

  private static final int LAYOUT_LAYOUTFILTERPRICE = 17;

  private static final int LAYOUT_MORECATEGORIESFRAGMENT = 18;

  /**
   * Highest local id, equal to the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 19;

  /**
   * Maps the large generated R.layout ids to the dense local ids 1 to 19 so that getDataBinder can
   * switch on them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once during class initialization, so every getDataBinder call sees the complete
    // table; nothing writes to it afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_check_out, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_o_t_p, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_ticket, LAYOUT_ACTIVITYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.activity_ticket_detail, LAYOUT_ACTIVITYTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.layout_filter_price, LAYOUT_LAYOUTFILTERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.more_categories_fragment, LAYOUT_MORECATEGORIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrilor.R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
  }

  /**
   * Receives the layout resource id being bound and the root view inflated for it. Example:
   * R.layout.activity_cart looks up local id 3, the tag must equal the activity_cart tag string,
   * and the result is a new ActivityCartBindingImpl built on that root. A layout id missing from
   * the table returns null, which tells the caller this mapper does not handle the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key comes back as 0, and the next test treats that as a layout that is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a foreign view without a
      // tag gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a layout this mapper handles, a missing tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Because equals is called on the string constant,
      // a tag that is not a String fails the match and reaches the IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          // The message includes the received tag, so a root inflated from a different layout can
          // be identified.
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSEDIT: {
          if ("layout/activity_address_edit_0".equals(tag)) {
            return new ActivityAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_check_out_0".equals(tag)) {
            return new ActivityCheckOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_o_t_p_0".equals(tag)) {
            return new ActivityOTPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_o_t_p is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLIST: {
          if ("layout/activity_product_list_0".equals(tag)) {
            return new ActivityProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKET: {
          if ("layout/activity_ticket_0".equals(tag)) {
            return new ActivityTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETDETAIL: {
          if ("layout/activity_ticket_detail_0".equals(tag)) {
            return new ActivityTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERS: {
          if ("layout/fragment_orders_0".equals(tag)) {
            return new FragmentOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERPRICE: {
          if ("layout/layout_filter_price_0".equals(tag)) {
            return new LayoutFilterPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_price is invalid. Received: " + tag);
        }
        case  LAYOUT_MORECATEGORIESFRAGMENT: {
          if ("layout/more_categories_fragment_0".equals(tag)) {
            return new MoreCategoriesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_categories_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if ("layout/notification_fragment_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local id; every case above either returns a binding
    // or throws, so a handled layout never gets null.
    return null;
  }

  /**
   * Both branches return null, so this overload yields no binding for any views array, whether it
   * is null, empty or filled.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by mapping a root tag string back to its R.layout id;
   * for example, "layout/fragment_home_0" gives R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder class is not
    // initialized for untagged views.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also yields 0; the Integer is unboxed only after the null check, so a missing
    // key cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 1 returns "viewModel". Any id other than 0 or 1 returns null, because SparseArray.get
   * gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This mapper pulls in no further mappers, so the merged mapper gets an empty list from it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Holder class whose static block runs only on the first access to sKeys from
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids and names mirror BR._all and BR.viewModel, and must change together with BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Also initialized lazily, the first time getLayoutId is given a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Keys are the same tag strings getDataBinder compares against, each paired with the
      // resource id whose local id selects that case, so both tables must list the same nineteen
      // layouts.
      sKeys.put("layout/activity_address_0", com.galrilor.R.layout.activity_address);
      sKeys.put("layout/activity_address_edit_0", com.galrilor.R.layout.activity_address_edit);
      sKeys.put("layout/activity_cart_0", com.galrilor.R.layout.activity_cart);
      sKeys.put("layout/activity_check_out_0", com.galrilor.R.layout.activity_check_out);
      sKeys.put("layout/activity_login_0", com.galrilor.R.layout.activity_login);
      sKeys.put("layout/activity_o_t_p_0", com.galrilor.R.layout.activity_o_t_p);
      sKeys.put("layout/activity_order_detail_0", com.galrilor.R.layout.activity_order_detail);
      sKeys.put("layout/activity_product_detail_0", com.galrilor.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_list_0", com.galrilor.R.layout.activity_product_list);
      sKeys.put("layout/activity_profile_0", com.galrilor.R.layout.activity_profile);
      sKeys.put("layout/activity_splash_0", com.galrilor.R.layout.activity_splash);
      sKeys.put("layout/activity_ticket_0", com.galrilor.R.layout.activity_ticket);
      sKeys.put("layout/activity_ticket_detail_0", com.galrilor.R.layout.activity_ticket_detail);
      sKeys.put("layout/fragment_home_0", com.galrilor.R.layout.fragment_home);
      sKeys.put("layout/fragment_orders_0", com.galrilor.R.layout.fragment_orders);
      sKeys.put("layout/fragment_profile_0", com.galrilor.R.layout.fragment_profile);
      sKeys.put("layout/layout_filter_price_0", com.galrilor.R.layout.layout_filter_price);
      sKeys.put("layout/more_categories_fragment_0", com.galrilor.R.layout.more_categories_fragment);
      sKeys.put("layout/notification_fragment_0", com.galrilor.R.layout.notification_fragment);
    }
  }
}
