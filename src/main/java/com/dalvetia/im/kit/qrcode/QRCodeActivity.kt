/*
 * Draws the "qrText" extra as a 240 dp QR code on the plain screen, under a title taken from the
 * "title" extra. newIntent builds the intent that opens it, and onCreate reads those two extras
 * back. createQrCode turns the text into a black-and-white bitmap through ZXing. When the text is
 * missing or empty, the screen shows only its title.
 */
package com.dalvetia.im.kit.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.wildfirechat.model.UserInfo
import com.dalvetia.im.kit.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prilara.im.base.PlainActivity

/**
 * Shows the QR code of the text it is handed, under the title it is handed.
 */
class QRCodeActivity : PlainActivity() {
    override val titleText: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val qrText = intent.getStringExtra(EXTRA_QR_TEXT)
        // Returning early leaves the plain screen with only its title.
        if (qrText.isNullOrEmpty()) {
            return
        }
        // Converts 240 dp to pixels, truncating: density 2.75 gives 660 px.
        val size = (240 * resources.displayMetrics.density).toInt()
        val imageView = ImageView(this)
        imageView.id = R.id.qr_code_image
        imageView.setImageBitmap(createQrCode(qrText, size))
        val params = LinearLayout.LayoutParams(size, size)
        params.gravity = Gravity.CENTER_HORIZONTAL
        (findViewById<View>(R.id.plain_title).parent as ViewGroup).addView(imageView, 1, params)
    }

    private fun createQrCode(text: String, size: Int): Bitmap {
        // ZXing scales the code to the requested width and height, so the matrix is size by size.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Fills pixels row by row: with size 660, index 661 is x = 1, y = 1.
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        // ARGB_8888 uses 4 bytes per pixel: 660 px square is about 1.7 MB.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_PORTRAIT = "portrait"
        const val EXTRA_QR_TEXT = "qrText"
        const val EXTRA_USER_INFO = "userInfo"
        const val EXTRA_SELF = "self"

        @JvmStatic
        fun newIntent(context: Context, title: String?, portrait: String?, qrText: String?,
                      userInfo: UserInfo?, self: Boolean): Intent {
            val intent = Intent(context, QRCodeActivity::class.java)
            // Each extra is put even when null, so the key is present with a null value.
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_PORTRAIT, portrait)
            intent.putExtra(EXTRA_QR_TEXT, qrText)
            intent.putExtra(EXTRA_USER_INFO, userInfo)
            intent.putExtra(EXTRA_SELF, self)
            return intent
        }
    }
}
