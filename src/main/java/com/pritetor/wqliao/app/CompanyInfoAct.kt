/*
 * Fills the plain screen's extras text with the company that App stores (display name, code and
 * server host), or with a "none" message when no company is chosen.
 */
package com.pritetor.wqliao.app

import android.os.Bundle
import android.widget.TextView
import com.pritetor.wqliao.im.App
import com.pritetor.wqliao.im.R
import com.prilara.im.base.PlainActivity

/**
 * Shows the stored company: its name, code and server.
 */
class CompanyInfoAct : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.company_info_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = App.getInstance().getCompanyServerInfo()
        findViewById<TextView>(R.id.plain_extras).text = if (info == null) {
            getString(R.string.company_info_none)
        } else {
            getString(R.string.company_info_format, info.getShowCompanyName(), info.companyCode, info.appServerHost)
        }
    }
}
