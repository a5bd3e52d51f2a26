/*
 * Shows the redemption celebration layout, with no further logic, as a plain AppCompatActivity
 * instead of BaseActivity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.R

class RedemptionCelebrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redemption_celebration)
    }
}
