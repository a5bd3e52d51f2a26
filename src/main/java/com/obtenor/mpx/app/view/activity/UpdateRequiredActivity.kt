/*
 * Shows an update screen whose single button calls loadAppStore with this activity and the fixed
 * package id "com.obtenor.mpx.app". The binding is inflated lazily when onCreate first sets it as
 * the content view.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.databinding.ActivityUpdateRequiredBinding
import com.obtenor.mpx.app.helper.loadAppStore

class UpdateRequiredActivity : AppCompatActivity() {
    private val binding: ActivityUpdateRequiredBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpdateRequiredBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.updateButton.setOnClickListener {
            loadAppStore(this, "com.obtenor.mpx.app")
        }
    }
}
