/*
 * Activity that shows the programs layout once the base activity has finished its own creation
 * steps.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import com.obtenor.mpx.app.R

class MPProgramsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mp_programs)

        intent.extras?.let {
            it.get("test")
        }
    }
}
