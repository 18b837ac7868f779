/*
 * Wraps three repository calls for the order detail screen: app config, order detail and order
 * cancel. Each method builds a new LiveData that runs its request on the IO dispatcher once
 * observed. Each such LiveData emits loading first, then success with the response, or an error
 * with the exception message.
 */
package com.galrilor.ui.activity.order.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class OrderDetailViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * The parameter map is passed to the repository unchanged.
     */
    fun appConfig(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.appConfig(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    fun getOrderDetail(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.getOrderDetail(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Data is null in both the loading and the error states, so observers must check status before
     * reading the response.
     */
    fun orderCancel(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.orderCancel(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
