/*
 * Wraps two order-ticket repository calls as LiveData. Both emit loading first, then the response,
 * or an error whose message falls back to a fixed text.
 */
package com.galrilor.ui.activity.tickets.ticketdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class TicketDetailViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * The map goes to the repository as is; each call starts a separate request once its LiveData
     * is observed.
     */
    fun open_order_ticket(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.open_order_ticket(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * Data stays null in both the loading and the error states.
     */
    fun get_order_ticket(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.get_order_ticket(map)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
