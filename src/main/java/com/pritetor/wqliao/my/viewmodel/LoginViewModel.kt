package com.pritetor.wqliao.my.viewmodel

import com.prilara.im.base.BaseViewModel

/**
 * View model of the web/PC login confirmation screen; the requests go through WebLoginManager.
 */
class LoginViewModel : BaseViewModel()
