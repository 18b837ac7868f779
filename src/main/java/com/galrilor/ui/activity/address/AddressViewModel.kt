/*
 * Wraps four address requests: fetch, set default, delete and submit. Each returns a new LiveData
 * that runs its call on the IO dispatcher once observed. Every one emits loading first, then
 * either success with the repository's result or error with the exception's message.
 */
package com.galrilor.ui.activity.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class AddressViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * Each call builds a fresh LiveData, so observing the results of two calls sends two requests.
     */
    fun getToAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.getToAddress(map)))
        } catch (exception: Exception) {
            // A null exception message falls back to "Error Occurred!", so the error state always
            // carries a non-null message.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Follows the same loading, success or error sequence, passing the map unchanged to
     * defaultAddress.
     */
    fun defaultAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.defaultAddress(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Only a thrown exception produces the error state. Whatever deleteAddress returns is wrapped
     * as success.
     */
    fun deleteAddress(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.deleteAddress(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Unlike AddressEditViewModel.AddressSubmit, this takes non-null keys and values and passes
     * the map through without filtering.
     */
    fun AddressSubmit(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.AddressSubmit(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
