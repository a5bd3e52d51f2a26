/*
 * Shows the shopping front page deal details layout, with no data binding or logic, as a plain
 * AppCompatActivity.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obtenor.mpx.app.R

class ShoppingFrontPageDealDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_front_page_deal_details)
    }
}
