/*
 * Builds two Retrofit clients that differ only in base URL, each with its own OkHttpClient, and
 * exposes an ApiService for each.
 */
package com.mindorks.retrofit.coroutines.data.api

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    // The shop.base.url system property points runs and tests at another server
    private val BASE_URL = System.getProperty("shop.base.url", "https://shop.example/")
    private const val REQUEST_TIMEOUT = 60
    private const val API_SUB_URL = "mapi/user/"
    private const val API_HOME = "mapi/home/"

    val MAIN_URL = "$BASE_URL$API_SUB_URL"
    val HOME_URL = "$BASE_URL$API_HOME"


    // apiService targets the user API, homeApiService the home API
    val apiService: ApiService = getRetrofit().create(ApiService::class.java)
    val homeApiService: ApiService = getHomeRetrofit().create(ApiService::class.java)

    private fun getRetrofit() = Retrofit.Builder()
        .baseUrl(MAIN_URL)
        .client(initOkHttp())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun getHomeRetrofit() = Retrofit.Builder()
        .baseUrl(HOME_URL)
        .client(initOkHttp())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each call makes a fresh client, so the two services share no connection pool. The client
     * allows modern TLS and plain HTTP, waits up to 60 seconds per connect, read or write, and
     * logs only request and response lines.
     */
    private fun initOkHttp(): OkHttpClient? {

        try {
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS,ConnectionSpec.CLEARTEXT))

            val interceptor = HttpLoggingInterceptor()
            interceptor.level = (HttpLoggingInterceptor.Level.BASIC)
            httpClient.addInterceptor(interceptor)

            return httpClient.build()
        } catch (e: Exception) {
            return null
        }
    }

}
