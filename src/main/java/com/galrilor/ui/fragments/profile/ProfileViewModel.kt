/*
 * Wraps two profile requests, fetching the profile and updating it, as LiveData run on the IO
 * dispatcher. Each emits loading, then success with the response, or an error with the exception
 * message.
 */
package com.galrilor.ui.fragments.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class ProfileViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * The parameter map is forwarded unchanged; data is null until the success state.
     */
    fun getProfileInfo(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.getProfileInfo(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * An update failure surfaces as an error state; it is not thrown to the caller.
     */
    fun updateProfile(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.updateProfile(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
