/*
 * Callback contract for an API call: receives BaseModel on success, otherwise a Throwable.
 */
package com.elmedor.utils.helper

import com.galrilor.utils.data.model.BaseModel

interface ApiCallback {

    fun onApiSuccess(apiResponse: BaseModel)

    fun onRetrofitError(throwable: Throwable)
}
