/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.obtenor.mpx.app.view.fragment

import androidx.lifecycle.ViewModel

class HMSCurrentOrdersViewModel : ViewModel()
