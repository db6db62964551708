/*
 * Shows a screen with a vertical list area and an OK button that closes it. onCreate inflates the
 * layout, configures the RecyclerView's layout manager through initRecycleView, then attaches the
 * button's click listener.
 */
package com.example.elitemaker_master.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.elitemaker_master.R
import com.example.elitemaker_master.data.RefferedClientData

class RecivedAmountDetailActivity : AppCompatActivity() {

    var list = ArrayList<RefferedClientData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recived_amount_detail)

        initRecycleView()
        findViewById<AppCompatTextView>(R.id.okBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    /**
     * Looks up the RecyclerView by id for each setting; the safe calls mean a layout without that
     * id makes this method do nothing instead of throwing.
     */
    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleview)?.layoutManager = linearLayoutManager
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes can skip a full layout pass.
        findViewById<RecyclerView>(R.id.recycleview)?.setHasFixedSize(true)
    }


}
