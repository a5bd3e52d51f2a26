/*
 * Opens the layout for linking a card and nothing else. It extends AppCompatActivity directly, so
 * no program color or custom action bar is set.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.R

class DiningLinkCardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dining_link_card)
    }
}
