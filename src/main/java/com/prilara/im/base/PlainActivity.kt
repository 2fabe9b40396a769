package com.prilara.im.base

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The plainest working screen: a title and the extras it was opened with, one "key: value" per
 * line. Screens that are only opened extend it and give their title.
 */
open class PlainActivity : AppCompatActivity() {

    open val titleText: String
        get() = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        title = titleText
        findViewById<TextView>(R.id.plain_title).text = titleText
        val extras = intent.extras
        @Suppress("DEPRECATION")
        findViewById<TextView>(R.id.plain_extras).text =
            extras?.keySet()?.sorted()?.joinToString("\n") { "$it: ${extras.get(it)}" } ?: ""
    }
}
