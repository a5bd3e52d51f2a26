/*
 * Shows the celebration layout and nothing else, with no state, listeners or intent handling; it
 * extends AppCompatActivity, not BaseActivity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.R

class CelebrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_celebration)
    }
}
