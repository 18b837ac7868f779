/*
 * Exposes the login request as LiveData. The repository call runs on the IO dispatcher, and
 * observers first see a loading state, then either the response or an error.
 */
package com.galrilor.ui.activity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class LoginViewModel(private val mainRepository: MainRepository) : ViewModel() {

    fun login(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.login(map)))
        } catch (exception: Exception) {
            // A null exception message is replaced by a fixed fallback text, so the error state
            // always carries a message.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
