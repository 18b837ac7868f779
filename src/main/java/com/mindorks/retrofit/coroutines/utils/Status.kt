/*
 * Lists the three states a Resource reports.
 */
package com.mindorks.retrofit.coroutines.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
