/*
 * Shows a full-size image under the title of the plain screen, loaded with Glide from the "url"
 * extra. start is the entry point that puts that extra.
 */
package com.dalvetia.im.kit.mm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * Shows one image, from the "url" extra.
 */
class MMPreviewActivity : PlainActivity() {

    override val titleText: String
        get() = getString(R.string.profile_preview_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The image goes right under the title of the plain screen.
        val root = findViewById<View>(R.id.plain_title).parent as ViewGroup
        // Passing root supplies its layout params; attachToRoot false leaves adding to addView
        // below.
        val imageView = layoutInflater.inflate(R.layout.profile_image_preview, root, false) as ImageView
        // Index 1 places the image after the parent's first child.
        root.addView(imageView, 1)
        // Glide's request is tied to this activity and stops when the activity is destroyed.
        Glide.with(this).load(intent.getStringExtra("url")).into(imageView)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, MMPreviewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
