/*
 * Shows only the activity_blank layout and extends AppCompatActivity directly, not BaseActivity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.R

class BlankActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blank)
    }
}
