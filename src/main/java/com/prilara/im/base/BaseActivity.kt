/*
 * Provides a generic activity base that inflates a data-binding layout, takes the view model class
 * from the subclass's type arguments, and routes the model's loading-state LiveData into one
 * reusable status dialog. onCreate runs a fixed sequence of overridable hooks around creating the
 * binding and the view model, and calls the model's init last. Every show method funnels into
 * showStatusDialog, which either updates a dialog that is still showing or creates a new one.
 * dismissLoading drops the reference, so the next show starts a fresh dialog.
 */
package com.prilara.im.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prilara.im.base.dialog.StatusDialog
import com.prilara.im.base.model.LoadingState
import com.prilara.im.base.model.LoadingType
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, T : ViewDataBinding>(val layoutId: Int) :
    AppCompatActivity() {
    open val className = javaClass.simpleName
    lateinit var mViewModel: VM
    lateinit var mBinding: T
    val binding: T get() = mBinding
    val viewModel: VM get() = mViewModel
    /**
     * Found by id after setContentView. It stays null when the layout has no
     * R.id.tv_toolbar_title, and then the title setters only clear the action bar title.
     */
    var titleView: TextView? = null
    /**
     * The single status dialog shared by all show methods. It is null before the first show and
     * after dismissLoading.
     */
    private var statusDialog: StatusDialog? = null

    /**
     * Reads the first type argument that the direct subclass passes to BaseActivity. For example,
     * class ChatActivity : BaseActivity<ChatViewModel, ActivityChatBinding> yields ChatViewModel's
     * class. Only the immediate superclass is inspected.
     */
    private fun getVmClass(): Class<VM> {
        val vmClass: Class<VM>
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            @Suppress("UNCHECKED_CAST")
            vmClass = type.actualTypeArguments[0] as Class<VM>
        } else {
            @Suppress("UNCHECKED_CAST")
            vmClass = type as Class<VM>
        }
        return vmClass
    }

    /**
     * Must run after mBinding is assigned, because it sets the layout variable whose id
     * getVariableId returns. ViewModelProvider(this) scopes the model to this activity.
     */
    private fun initViewModel() {
        val vmClass = getVmClass()
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(vmClass as Class<ViewModel>) as VM
        mBinding.lifecycleOwner = this
        mBinding.setVariable(getVariableId(), mViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 在加载布局之前进行初始化
        initBeforeLayout()

        // setContentView sets the layout and returns the binding. It has to come before
        // findViewById and initViewModel, which need the inflated views and mBinding.
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.lifecycleOwner = this

        titleView = findViewById(R.id.tv_toolbar_title)
        initToolbar()
        // initViewModel precedes observeViewModel and the later hooks, because reading the
        // lateinit mViewModel before it is assigned throws.
        initViewModel()
        initData(savedInstanceState)
        observeViewModel()
        initObserver()
        initView()
        initListener()
        // Passes true to mark the first load; the parameter defaults to false for other callers.
        onInitData(true)
        // The model's init runs last, after the loading-state observer and the subclass observers
        // are registered.
        mViewModel.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

    /**
     * The toolbar home button acts as back navigation and consumes the event; every other item
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 隐藏加载等待视图
     */
    fun dismissLoading() {
        statusDialog?.dismiss()
        statusDialog = null
    }

    /**
     * 设置ToolBar标题
     */
    fun setToolbarTitle(@StringRes titleId: Int) {
        // Clearing the action bar title leaves titleView as the only visible title.
        supportActionBar?.setTitle("")
        titleView?.setText(titleId)
    }

    /**
     * 设置ToolBar标题
     */
    fun setToolbarTitle(title: String?) {
        supportActionBar?.setTitle("")
        titleView?.text = title
    }

    /**
     * 显示错误视图
     */
    fun showError(
        @StringRes textId: Int = R.string.error_text,
        @ColorRes colorId: Int = R.color.error_bg
    ) {
        showStatusDialog(
            3,
            colorId,
            R.drawable.status_icon,
            getString(textId),
            R.color.status_text_color,
            true
        )
    }

    /**
     * 显示加载等待视图
     */
    fun showLoading(
        @StringRes textId: Int = R.string.loading_text,
        @ColorRes colorId: Int = R.color.loading_bg
    ) {
        showStatusDialog(
            0,
            colorId,
            R.drawable.status_icon,
            getString(textId),
            R.color.status_text_color,
            true
        )
    }

    fun showDefaultLoading() {
        showLoading(R.string.default_loading_text)
    }

    /**
     * 显示中间带文字提醒的成功视图
     */
    fun showSuccess(
        @StringRes textId: Int = R.string.success_text,
        @ColorRes colorId: Int = R.color.success_bg
    ) {
        showStatusDialog(
            1,
            colorId,
            R.drawable.status_icon,
            getString(textId),
            R.color.status_text_color,
            true
        )
    }

    /**
     * 显示中间带文字的提示视图
     */
    fun showTips(
        @StringRes textId: Int = R.string.tips_text
    ) {
        // Only status and message are passed, so tips fall back to the loading_bg background,
        // status_icon and status_text_color.
        showStatusDialog(
            4,
            message = getString(textId)
        )
    }


    /**
     * 公共统一展示使用UI，成功，错误，警告，提示，加载等待
     * status：0 加载，1 成功，2 警告，3 错误，4 提示
     */
    private fun showStatusDialog(
        status: Int = 0,
        @ColorRes dialogBg: Int = R.color.loading_bg,
        @DrawableRes drawableId: Int = R.drawable.status_icon,
        message: String = getString(R.string.loading_text),
        @ColorRes textColor: Int = R.color.status_text_color,
        messageVisibility: Boolean = true
    ) {
        // A dialog that still reports itself as showing is reused by updating its arguments.
        // Otherwise a new one replaces the reference. For example, showLoading followed by
        // showSuccess changes the content of the same open dialog.
        if (statusDialog == null || !statusDialog!!.isDialogShowing()) {
            statusDialog = StatusDialog()
            statusDialog?.setArgs(
                status,
                dialogBg,
                drawableId,
                message,
                textColor,
                messageVisibility
            )
            statusDialog?.showAllowingStateLoss(this)
        } else {
            statusDialog?.setArgs(
                status,
                dialogBg,
                drawableId,
                message,
                textColor,
                messageVisibility
            )
        }
    }

    /**
     * 显示中间带文字提醒的警告视图
     */
    fun showWarning(
        @StringRes textId: Int = R.string.warning_text,
        @ColorRes colorId: Int = R.color.warning_bg
    ) {
        showStatusDialog(
            2,
            colorId,
            R.drawable.status_icon,
            getString(textId),
            R.color.status_text_color,
            true
        )
    }

    /**
     * 为了在initView之前可以做一些准备工作
     */
    protected open fun initBeforeLayout() {}

    abstract fun initData(savedInstanceState: Bundle?)
    protected open fun initToolbar() {}
    protected open fun initListener() {}
    open fun onInitData(isFirst: Boolean = false) {}
    protected open fun initView() {}
    protected open fun initObserver() {}
    abstract fun getVariableId(): Int

    /**
     * 监听加载状态变化
     */
    private fun observeViewModel() {
        // Observing with this activity as owner ties the subscription to the activity's lifecycle.
        mViewModel.getLoadingChange().observe(this, Observer {
            // 根据加载状态显示对应视图
            handleLoading(it)
        })
    }

    /**
     * Maps each LoadingType to one show method, passing the state's message and color on as string
     * and color resource ids. The default type ignores both and shows the stock loading text and
     * color.
     */
    private fun handleLoading(loadingState: LoadingState) {
        when (loadingState.type) {
            LoadingType.LOADING_TYPE_DEFAULT -> {
                showLoading()
            }
            LoadingType.LOADING_TYPE_SUCCESS -> {
                showSuccess(loadingState.message, loadingState.color)
            }
            LoadingType.LOADING_TYPE_ERROR -> {
                showError(loadingState.message, loadingState.color)
            }
            LoadingType.LOADING_TYPE_WARRING -> {
                showWarning(loadingState.message, loadingState.color)
            }
            LoadingType.LOADING_TYPE_TIPS -> {
                showTips(loadingState.message)
            }
            LoadingType.LOADING_TYPE_DISMISS -> {
                dismissLoading()
            }
        }
    }
}
