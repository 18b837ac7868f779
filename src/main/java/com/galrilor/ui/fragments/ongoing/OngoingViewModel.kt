/*
 * Runs the order request on the IO dispatcher inside a LiveData that first emits loading, then
 * either the repository result as success or an error.
 */
package com.galrilor.ui.fragments.ongoing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class OngoingViewModel(private val mainRepository: MainRepository) : ViewModel() {


    fun getMyOrders(map: Map<String, String>): LiveData<Resource<BaseModel>> {


        return liveData(Dispatchers.IO) {

            emit(Resource.loading(data = null))
            try {

                emit(Resource.success(mainRepository.getMyOrders(map)))

            } catch (ex: Exception) {
                // Any exception becomes an error Resource instead of crashing, with a fallback
                // text when its message is null.
                emit(Resource.error(data = null, message = ex.message ?: "Error Occurred!"))
            }

        }

    }

}
