package com.dalvetia.im.kit.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalvetia.im.kit.R

/**
 * The QR scanner. The camera is a device and is not run here: the preview is a placeholder, and
 * a scanned text is handed in through [onScanned].
 */
class ScanQRCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qrcode)
    }

    /** Returns the scanned text as "SCAN_RESULT" with RESULT_OK and closes the scanner. */
    fun onScanned(text: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
        finish()
    }
}
