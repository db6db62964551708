/*
 * Shows a splash layout for a fixed delay, then opens MainActivity and closes itself. onCreate
 * posts mRunnable to a Handler, and onDestroy removes that same callback, so a splash closed
 * before the delay ends never launches MainActivity.
 */
package com.example.elitemaker_master.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.example.elitemaker_master.R

class SplashActivity : AppCompatActivity() {

    private var delayedHandler: Handler? = null
    /**
     * Delay in milliseconds: 2000 gives two seconds.
     */
    private val splashDelay: Long = 2000
    internal val mRunnable: Runnable = Runnable {
        // Skips the launch if the splash is already finishing, for example after the user pressed
        // back.
        if (!isFinishing) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // cleared instead of a second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread, so mRunnable runs on the UI thread.
        delayedHandler = Handler()
        delayedHandler?.postDelayed(mRunnable, splashDelay)
    }

    override fun onDestroy() {
        if (delayedHandler != null) {
            delayedHandler?.removeCallbacks(mRunnable)
        }
        super.onDestroy()
    }

}
