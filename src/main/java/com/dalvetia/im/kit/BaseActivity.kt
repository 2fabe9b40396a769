package com.dalvetia.im.kit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain base of the kit's screens: sets the layout, then lets the subclass find its views, then
 * set up its pages.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        bindViews()
        setupViewPager()
    }

    abstract fun getLayoutId(): Int

    open fun bindViews() {}

    open fun setupViewPager() {}
}
