/*
 * Sends a user who is not signed in to the login flow, choosing the screen from the stored
 * company, and reports whether the session is logged in.
 */
package com.prilara.im.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pritetor.wqliao.im.App
import com.pritetor.wqliao.login.LoginAct
import com.pritetor.wqliao.login.SelectCompanyAct

object LoginHelper {

    /** Opens the login screen when a company is stored, else the company choice. */
    @JvmStatic
    fun login(activity: Activity) {
        val company = App.getInstance().getCompanyServerInfo()
        // A stored company that is null or fails isValid leads to SelectCompanyAct.
        val screen = if (company != null && company.isValid()) LoginAct::class.java else SelectCompanyAct::class.java
        activity.startActivity(Intent(activity, screen))
    }

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = App.session().isLoggedIn()
}
