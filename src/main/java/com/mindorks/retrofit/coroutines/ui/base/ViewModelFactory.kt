/*
 * Builds view models for ViewModelProvider by matching the requested class against a fixed list
 * and constructing the matching view model around a fresh MainRepository. create walks the
 * branches in order, tests each with isAssignableFrom, and returns from the first one that
 * matches. All repositories it creates share the single ApiHelper given to the factory, so that
 * helper is the one dependency every view model built here ends up using. A class that matches no
 * branch ends in IllegalArgumentException.
 */
package com.mindorks.retrofit.coroutines.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galrilor.ui.activity.address.AddressEditViewModel
import com.galrilor.ui.activity.address.AddressViewModel
import com.galrilor.ui.activity.cart.CartViewModel
import com.galrilor.ui.activity.checkout.CheckOutViewModel
import com.galrilor.ui.activity.detail.ProductDetailViewModel
import com.galrilor.ui.activity.login.LoginViewModel
import com.galrilor.ui.activity.order.MyOrderViewModel
import com.galrilor.ui.activity.order.detail.OrderDetailViewModel
import com.galrilor.ui.activity.otp.OTPViewModel
import com.galrilor.ui.activity.product_list.PoductListViewViewModel
import com.galrilor.ui.activity.splash.SplashViewModel
import com.galrilor.ui.activity.tickets.TicketViewModel
import com.galrilor.ui.activity.tickets.ticketdetail.TicketDetailViewModel
import com.galrilor.ui.fragments.all_categories.AllCategoriesViewModel
import com.galrilor.ui.fragments.home.HomeViewModel
import com.galrilor.ui.fragments.more_cat.MoreCategoriesViewModel
import com.galrilor.ui.fragments.notification.NotificationViewModel
import com.galrilor.ui.fragments.ongoing.OngoingViewModel
import com.galrilor.ui.fragments.profile.ProfileFragmentViewModel
import com.galrilor.ui.fragments.profile.ProfileViewModel
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.repository.MainRepository

/**
 * One factory instance can serve many screens, since create reads nothing but this shared helper
 * and keeps no other state.
 */
class ViewModelFactory(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because isAssignableFrom is true only when the built class is
     * the requested class or a subtype of it. The first matching branch wins, so order matters
     * when the requested type is a supertype of several listed classes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // First branch, so it wins for broad requests: asking for ViewModel::class.java itself
            // passes this test and yields an AllCategoriesViewModel.
            modelClass.isAssignableFrom(AllCategoriesViewModel::class.java) -> {
                return AllCategoriesViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(PoductListViewViewModel::class.java) -> {
                return PoductListViewViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(ProductDetailViewModel::class.java) -> {
                return ProductDetailViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                return CartViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(CheckOutViewModel::class.java) -> {
                return CheckOutViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                return AddressViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(AddressEditViewModel::class.java) -> {
                return AddressEditViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(MyOrderViewModel::class.java) -> {
                return MyOrderViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }

            // Every branch repeats the same construction, so a new view model needs its own branch
            // with a constructor that takes a MainRepository.
            modelClass.isAssignableFrom(OrderDetailViewModel::class.java) -> {
                return OrderDetailViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            // Distinct from TicketViewModel below; each class gets its own branch and its own
            // repository.
            modelClass.isAssignableFrom(TicketDetailViewModel::class.java) -> {
                return TicketDetailViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(TicketViewModel::class.java) -> {
                return TicketViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(OngoingViewModel::class.java) -> {
                return OngoingViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                return HomeViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                return SplashViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(MoreCategoriesViewModel::class.java) -> {
                return MoreCategoriesViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                return LoginViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(OTPViewModel::class.java) -> {
                return OTPViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            // ProfileViewModel and ProfileFragmentViewModel are separate classes, each matched and
            // built by its own branch.
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                return ProfileViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            modelClass.isAssignableFrom(ProfileFragmentViewModel::class.java) -> {
                return ProfileFragmentViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            // Last listed class; any request matching none of the branches falls to the else and
            // throws IllegalArgumentException rather than returning null.
            modelClass.isAssignableFrom(NotificationViewModel::class.java) -> {
                return NotificationViewModel(
                    MainRepository(
                        apiHelper
                    )
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }
}
