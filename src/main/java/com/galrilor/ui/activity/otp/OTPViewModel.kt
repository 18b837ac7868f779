/*
 * Sends signup verification through the repository as LiveData, emitting a loading state, then the
 * response or an error message.
 */
package com.galrilor.ui.activity.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class OTPViewModel(private val mainRepository: MainRepository) : ViewModel() {

    fun doSignupVerified(map: Map<String, Any>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            // The repository takes string values, so every value is converted with toString; for
            // example, an Int 123456 becomes "123456".
            emit(Resource.success(data = mainRepository.doSignupVerified(map.mapValues { it.value.toString() })))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
