package com.prilara.im.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilara.im.base.model.LoadingState
import com.prilara.im.base.model.LoadingType

/**
 * ViewModel of BaseActivity and BaseFragment. The loading states it posts drive the activity's
 * status dialog.
 */
open class BaseViewModel : ViewModel() {

    private val loadingChange = MutableLiveData<LoadingState>()

    /** Called once the screen observes this ViewModel. */
    open fun init() {}

    fun getLoadingChange(): LiveData<LoadingState> = loadingChange

    /** Set at once on the main thread, posted from any other. */
    protected fun postLoading(state: LoadingState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingChange.value = state
        } else {
            loadingChange.postValue(state)
        }
    }

    fun showLoading() {
        postLoading(LoadingState(LoadingType.LOADING_TYPE_DEFAULT, R.string.loading_text, R.color.loading_bg))
    }

    fun dismissLoading() {
        postLoading(LoadingState(LoadingType.LOADING_TYPE_DISMISS, R.string.loading_text, R.color.loading_bg))
    }
}
