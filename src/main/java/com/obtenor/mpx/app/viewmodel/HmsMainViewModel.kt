/*
 * Empty ViewModel that holds no state and exposes no members.
 */
package com.obtenor.mpx.app.viewmodel

import androidx.lifecycle.ViewModel

class HmsMainViewModel : ViewModel() {

}
