/*
 * Declares the server endpoints as Retrofit suspend functions, and Retrofit builds the request
 * code for them at runtime when RetrofitBuilder calls create. Every method is a POST to a path
 * relative to the base URL of the Retrofit instance that created it, so the same declaration
 * serves both the user and the home service. Each map-taking method sends its entries as form
 * fields in the request body, and Gson turns each JSON reply into a BaseModel. A non-2xx reply
 * makes the suspend call throw instead of returning.
 */
package com.mindorks.retrofit.coroutines.data.api

import com.galrilor.utils.data.model.BaseModel

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @POST("categories")
    suspend fun categories(): BaseModel

    @FormUrlEncoded
    @POST("products")
    suspend fun products(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("product_details")
    suspend fun product_details(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("add_cart")
    suspend fun addToCart(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_current_cart_info")
    suspend fun getToCart(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_user_address")
    suspend fun getToAddress(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_tickets")
    suspend fun getTickets(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("save_address")
    suspend fun AddressSubmit(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("delete_address")
    suspend fun deleteAddress(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("default_address")
    suspend fun defaultAddress(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("open_order_ticket")
    suspend fun openTicket(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("ticket_detail")
    suspend fun getTicketDetail(@FieldMap params: Map<String, String>): BaseModel

    /**
     * Shares its path with openTicket above, so both send to open_order_ticket.
     */
    @FormUrlEncoded
    @POST("open_order_ticket")
    suspend fun open_order_ticket(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_order_ticket")
    suspend fun get_order_ticket(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("proceed_checkout")
    suspend fun proceedCheckout(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_my_orders")
    suspend fun getMyOrders(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_notifications")
    suspend fun get_notifications(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_order_details")
    suspend fun getOrderDetail(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("page_data")
    suspend fun getPageData(@FieldMap params: Map<String, String>): BaseModel


    @FormUrlEncoded
    @POST("more_categories")
    suspend fun moreCategories(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("app_config")
    suspend fun appConfig(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("order_cancel")
    suspend fun orderCancel(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("login")
    suspend fun login(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("do_signup_verified")
    suspend fun doSignupVerified(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("get_profile_info")
    suspend fun getProfileInfo(@FieldMap params: Map<String, String>): BaseModel

    @FormUrlEncoded
    @POST("update_profile")
    suspend fun updateProfile(@FieldMap params: Map<String, String>): BaseModel
}
