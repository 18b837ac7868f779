/*
 * Forwards each call to one injected ApiService and returns the parsed BaseModel unchanged, with
 * no caching, retries or error handling. Callers build the form-field map and choose which
 * ApiService instance to pass in; RetrofitBuilder offers one on the user base URL and one on the
 * home base URL. They then call these suspend functions from a coroutine, and any network or HTTP
 * failure thrown by Retrofit reaches that caller as is.
 */
package com.mindorks.retrofit.coroutines.data.api

import com.galrilor.utils.data.model.BaseModel

/**
 * The wrapped service fixes the base URL for every call here, so the same method name hits a
 * different server path depending on which instance was passed in.
 */
class ApiHelper(private val apiService: ApiService) {

    /**
     * The only call without a parameter map; it reaches the categories path with an empty POST
     * body.
     */
    suspend fun categories(): BaseModel = apiService.categories()

    suspend fun getProducts(params:Map<String, String>): BaseModel = apiService.products(params)

    suspend fun getProductDetail(params:Map<String, String>): BaseModel = apiService.product_details(params)

    suspend fun addToCart(params:Map<String, String>): BaseModel = apiService.addToCart(params)

    suspend fun getToCart(params:Map<String, String>): BaseModel = apiService.getToCart(params)

    suspend fun getToAddress(params:Map<String, String>): BaseModel = apiService.getToAddress(params)

    suspend fun getTickets(params:Map<String, String>): BaseModel = apiService.getTickets(params)

    suspend fun AddressSubmit(params:Map<String, String>): BaseModel = apiService.AddressSubmit(params)

    suspend fun deleteAddress(params:Map<String, String>): BaseModel = apiService.deleteAddress(params)

    suspend fun defaultAddress(params:Map<String, String>): BaseModel = apiService.defaultAddress(params)

    /**
     * Reaches the same open_order_ticket endpoint as open_order_ticket below, because both service
     * methods carry that path.
     */
    suspend fun openTicket(params:Map<String, String>): BaseModel = apiService.openTicket(params)

    suspend fun getTicketDetail(params:Map<String, String>): BaseModel = apiService.getTicketDetail(params)

    suspend fun open_order_ticket(params:Map<String, String>): BaseModel = apiService.open_order_ticket(params)

    suspend fun get_order_ticket(params:Map<String, String>): BaseModel = apiService.get_order_ticket(params)

    suspend fun proceedCheckout(params:Map<String, String>): BaseModel = apiService.proceedCheckout(params)

    suspend fun getMyOrders(params:Map<String, String>): BaseModel = apiService.getMyOrders(params)

    suspend fun get_notifications(params:Map<String, String>): BaseModel = apiService.get_notifications(params)

    suspend fun getOrderDetail(params:Map<String, String>): BaseModel = apiService.getOrderDetail(params)

    suspend fun getPageData(params:Map<String, String>): BaseModel = apiService.getPageData(params)


    suspend fun moreCategories(params:Map<String, String>): BaseModel = apiService.moreCategories(params)

    suspend fun appConfig(params:Map<String, String>): BaseModel = apiService.appConfig(params)

    suspend fun orderCancel(params:Map<String, String>): BaseModel = apiService.orderCancel(params)


    suspend fun login(params:Map<String, String>): BaseModel = apiService.login(params)

    suspend fun doSignupVerified(params:Map<String, String>): BaseModel = apiService.doSignupVerified(params)

    suspend fun getProfileInfo(params:Map<String, String>): BaseModel = apiService.getProfileInfo(params)

    suspend fun updateProfile(params:Map<String, String>): BaseModel = apiService.updateProfile(params)
}
