/*
 * Provides a fragment base that inflates a data-binding layout in onCreateView. Then, in
 * onViewCreated, it takes the view model class from the subclass's first type argument, binds the
 * model to the layout and calls its init before the subclass's initData. A line-style loading
 * dialog is built lazily on the first show or dismiss.
 */
package com.prilara.im.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, T : ViewDataBinding>(val layoutId: Int) :
    Fragment() {

    lateinit var mViewModel: VM
    lateinit var mBinding: T
    var loadingDialog: LoadingDialog? = null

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

    private fun initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog!!.setLoadStyle(LoadingDialog.STYLE_LINE).closeSuccessAnim().closeFailedAnim()
        }
    }

    private fun initViewModel() {
        val vmClass = getVmClass()
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProviders.of(this).get(vmClass as Class<ViewModel>) as VM
        mBinding.setVariable(getVariableId(), mViewModel)
        mViewModel.init()
    }

    fun showLoading() {
        initLoadingDialog()
        loadingDialog?.show()
    }

    fun dismissLoading() {
        // Dismissing before any show still builds the dialog first, so close always has an
        // instance to act on.
        initLoadingDialog()
        loadingDialog?.close()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // viewLifecycleOwner ties bound LiveData updates to the view, which can be destroyed while
        // the fragment itself lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.close()
        mBinding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initData()
    }


    abstract fun getVariableId(): Int
    abstract fun initData()
}
