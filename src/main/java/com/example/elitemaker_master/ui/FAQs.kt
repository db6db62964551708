/*
 * Shows the FAQ layout as a fixed page. Tapping the back image calls finish, closing it with no
 * result or other state.
 */
package com.example.elitemaker_master.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.example.elitemaker_master.R

class FAQs : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faqs)
        findViewById<AppCompatImageView>(R.id.backImage).setOnClickListener { finish() }
    }
}
