/*
 * Wraps the repository's notification request in a LiveData that emits a loading state, then
 * either the response as success or the exception's message as error, running the call on the IO
 * dispatcher.
 */
package com.galrilor.ui.fragments.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource

import kotlinx.coroutines.Dispatchers

class NotificationViewModel constructor(private val mainRepository: MainRepository) : ViewModel() {
    fun get_notifications(paramHashMap: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.get_notifications(paramHashMap)))
        } catch (exception: Exception) {
            // Falls back to a fixed text when the exception carries no message.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
