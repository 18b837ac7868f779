/*
 * Passes each request straight through to an ApiHelper: every suspend method calls the ApiHelper
 * method of the same name with its arguments unchanged and returns the resulting BaseModel as is.
 * The class keeps no state besides that helper and adds no caching, retries or error handling, so
 * any exception the helper throws reaches the calling coroutine unchanged. Callers must run these
 * methods inside a coroutine or another suspend function.
 */
package com.mindorks.retrofit.coroutines.data.repository

import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.api.ApiHelper

/**
 * The helper is fixed at construction; ViewModelFactory builds a new repository for each view
 * model it creates, all around the one helper the factory holds.
 */
class MainRepository(private val apiHelper: ApiHelper) {

    /**
     * The only method without a map argument; every other method forwards a caller-built string
     * map, empty or not, exactly as received.
     */
    suspend fun categories(): BaseModel {
        return apiHelper.categories()
    }

    suspend fun getProducts(map: Map<String, String>): BaseModel {
        return apiHelper.getProducts(map)
    }

    suspend fun getProductDetail(map: Map<String, String>): BaseModel {
        return apiHelper.getProductDetail(map)
    }

    suspend fun addToCart(map: Map<String, String>): BaseModel {
        return apiHelper.addToCart(map)
    }

    suspend fun getToCart(map: Map<String, String>): BaseModel {
        return apiHelper.getToCart(map)
    }

    suspend fun getToAddress(map: Map<String, String>): BaseModel {
        return apiHelper.getToAddress(map)
    }

    suspend fun getTickets(map: Map<String, String>): BaseModel {
        return apiHelper.getTickets(map)
    }

    suspend fun getTicketDetail(map: Map<String, String>): BaseModel {
        return apiHelper.getTicketDetail(map)
    }

    suspend fun open_order_ticket(map: Map<String, String>): BaseModel {
        return apiHelper.open_order_ticket(map)
    }

    suspend fun get_order_ticket(map: Map<String, String>): BaseModel {
        return apiHelper.get_order_ticket(map)
    }

    suspend fun AddressSubmit(map: Map<String, String>): BaseModel {
        return apiHelper.AddressSubmit(map)
    }

    suspend fun deleteAddress(map: Map<String, String>): BaseModel {
        return apiHelper.deleteAddress(map)
    }

    suspend fun defaultAddress(map: Map<String, String>): BaseModel {
        return apiHelper.defaultAddress(map)
    }

    suspend fun openTicket(map: Map<String, String>): BaseModel {
        return apiHelper.openTicket(map)
    }

    suspend fun proceedCheckout(map: Map<String, String>): BaseModel {
        return apiHelper.proceedCheckout(map)
    }

    suspend fun getMyOrders(map: Map<String, String>): BaseModel {
        return apiHelper.getMyOrders(map)
    }

    suspend fun get_notifications(map: Map<String, String>): BaseModel {
        return apiHelper.get_notifications(map)
    }

    suspend fun getOrderDetail(map: Map<String, String>): BaseModel {
        return apiHelper.getOrderDetail(map)
    }


    suspend fun getPageData(map: Map<String, String>): BaseModel {
        return apiHelper.getPageData(map)
    }


    suspend fun moreCategories(map: Map<String, String>): BaseModel {
        return apiHelper.moreCategories(map)
    }

    suspend fun appConfig(map: Map<String, String>): BaseModel {
        return apiHelper.appConfig(map)
    }


    suspend fun orderCancel(map: Map<String, String>): BaseModel {
        return apiHelper.orderCancel(map)
    }

    suspend fun login(map: Map<String, String>): BaseModel {
        return apiHelper.login(map)
    }

    suspend fun doSignupVerified(map: Map<String, String>): BaseModel {
        return apiHelper.doSignupVerified(map)
    }

    suspend fun getProfileInfo(map: Map<String, String>): BaseModel {
        return apiHelper.getProfileInfo(map)
    }


    /**
     * Last pass-through method; a new request needs a matching method both here and on ApiHelper
     * before a view model holding this repository can make it.
     */
    suspend fun updateProfile(map: Map<String, String>): BaseModel {
        return apiHelper.updateProfile(map)
    }




}
