/*
 * Shows a screen with a vertical list that initRecycleView prepares, and its okBtn finishes the
 * activity to return to whichever screen opened it.
 */
package com.example.elitemaker_master.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.elitemaker_master.R
import com.example.elitemaker_master.data.RefferedClientData
import kotlinx.android.synthetic.main.activity_pending_amount_detail.*

class PendingAmountDetailActivity : AppCompatActivity() {
    var list  = ArrayList<RefferedClientData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_amount_detail)
        initRecycleView()
        okBtn.setOnClickListener {
            finish()
        }
    }

    // This method only sets the layout manager and the fixed-size flag on the list.
    private fun initRecycleView() {
        recycleview?.layoutManager = LinearLayoutManager(this)
        recycleview?.setHasFixedSize(true)
    }
}
