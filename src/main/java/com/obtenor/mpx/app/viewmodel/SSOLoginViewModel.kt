/*
 * Holds SSO login screen state: two flags that start false and an error message that starts null,
 * each exposed read-only through a LiveData getter over a private mutable field.
 */
package com.obtenor.mpx.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SSOLoginViewModel : ViewModel(){
    private val _showSSO = MutableLiveData<Boolean>(false)
    val showSSO: LiveData<Boolean> get() = _showSSO
    private val _showOverlay = MutableLiveData<Boolean>(false)
    val showOverlay: LiveData<Boolean> get() = _showOverlay
    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> get() = _errorMessage

    // Method to set error message
    fun setErrorMessage(error: String?) {
        // Assigning value must happen on the main thread; other threads would need postValue.
        _errorMessage.value = error
    }
}
