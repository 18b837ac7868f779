package com.galrilor.ui.activity.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

/**
 * Submits an edited address through the repository and exposes the outcome as a LiveData. When
 * observed, it emits loading on the IO dispatcher, then either the response or an error message.
 */
class AddressEditViewModel(private val mainRepository: MainRepository) : ViewModel() {

    fun AddressSubmit(data: Map<String?, String?>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        // Null keys are dropped and null values become "". For example, {"city": null, null: "x"}
        // becomes {"city": ""}, matching the non-null map the repository call takes.
        val map = data.keys.filterNotNull().associateWith { data[it] ?: "" }
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.AddressSubmit(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
