/*
 * Gives a fragment a lazily built ring-style loading dialog with its success and failure
 * animations turned off. Show and dismiss both build it on first use, and onDestroy closes any
 * dialog that was created.
 */
package com.prilara.im.base

import androidx.fragment.app.Fragment
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

abstract class LoadingFragment: Fragment() {
    private var loadingDialog: LoadingDialog? = null

    private fun initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog!!.setLoadStyle(LoadingDialog.STYLE_RING).closeSuccessAnim().closeFailedAnim()
        }
    }

    fun showLoading() {
        initLoadingDialog()
        loadingDialog?.show()
    }

    fun dismissLoading() {
        initLoadingDialog()
        loadingDialog?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.close()
    }
}
