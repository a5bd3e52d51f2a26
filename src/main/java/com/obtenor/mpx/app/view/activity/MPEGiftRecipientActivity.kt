/*
 * Shows the eGift recipient screen by setting its layout resource as the content view, with no
 * other setup or state.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obtenor.mpx.app.R

class MPEGiftRecipientActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mp_egift_recipient)
    }
}
