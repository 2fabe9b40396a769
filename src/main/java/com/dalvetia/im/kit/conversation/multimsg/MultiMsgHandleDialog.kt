/*
 * Shows a dialog with two option views and a cancel view, with the layout id handed to BaseDialog
 * through its arguments under "layoutId". Clicking an option passes its index, 0 or 1, to the
 * listener and then dismisses. Cancel only dismisses. The listener given to the constructor can be
 * swapped later through setListener.
 */
package com.dalvetia.im.kit.conversation.multimsg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalvetia.im.kit.R
import com.prilara.im.base.dialog.BaseDialog

/**
 * 多选消息处理对话框
 * 用于显示多选消息的操作选项
 */
class MultiMsgHandleDialog(private var listener: OnMultiMsgHandleListener) : BaseDialog() {

    init {
        // 设置对话框布局
        val args = Bundle()
        // The arguments are set in init, before show is ever called, so the layout id is already
        // on the fragment when it is shown.
        args.putInt("layoutId", R.layout.dialog_multi_msg)
        arguments = args
    }

    override fun bindViews() {
        super.bindViews()

        // Each lookup uses safe calls, so a layout without one of these ids leaves that control
        // without a handler rather than throwing.
        view?.findViewById<View>(R.id.tv_first_option)?.setOnClickListener { onFirstOptionClick(it) }
        view?.findViewById<View>(R.id.tv_second_option)?.setOnClickListener {
            onSecondOptionClick(it)
        }
        view?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * 第一个选项点击事件
     */
    private fun onFirstOptionClick(v: View) {
        // 用序号告诉回调选择的是哪一项
        listener.onOptionSelected(0)
        // 关闭对话框
        dismiss()
    }

    /**
     * 第二个选项点击事件
     */
    private fun onSecondOptionClick(v: View) {
        // Index 1 marks the second option, and the listener gets it before the dialog is
        // dismissed.
        listener.onOptionSelected(1)
        // 关闭对话框
        dismiss()
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(v: View) {
        // 直接取消
        dismiss()
    }

    /**
     * 显示对话框
     */
    fun show(activity: FragmentActivity) {
        showDialog(activity)
    }


    /**
     * 多选消息操作回调
     */
    interface OnMultiMsgHandleListener {
        fun onOptionSelected(option: Int)
    }

    /**
     * 设置回调 Listener
     */
    fun setListener(listener: OnMultiMsgHandleListener) {
        this.listener = listener
    }
}
