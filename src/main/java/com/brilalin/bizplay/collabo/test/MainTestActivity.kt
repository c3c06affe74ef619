/*
 * Test screen that wires its buttons to business limit popups and stored login requests. onCreate
 * must set the layout before the init functions run, because every handler is found by view id in
 * that layout. The limit buttons each open a new popup for their own number. The login buttons
 * share one LoginApi and each starts a different stored login. The sixth button of each group is
 * hidden.
 */
package com.brilalin.bizplay.collabo.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.ui.customDialog.BusinessPopup
import com.brilalin.bizplay.collabo.tran.api.LoginApi

class MainTestActivity : BaseActivity() {
    /**
     * Each click builds a fresh BusinessPopup and passes the button's number, so btnLimit3 asks
     * for limit popup 3.
     */
    fun initLimitClickEvent() {
        findViewById<Button>(R.id.btnLimit1).setOnClickListener {
            BusinessPopup(this).showLimitPopup(1)
        }
        findViewById<Button>(R.id.btnLimit2).setOnClickListener {
            BusinessPopup(this).showLimitPopup(2)
        }
        findViewById<Button>(R.id.btnLimit3).setOnClickListener {
            BusinessPopup(this).showLimitPopup(3)
        }
        findViewById<Button>(R.id.btnLimit4).setOnClickListener {
            BusinessPopup(this).showLimitPopup(4)
        }
        findViewById<Button>(R.id.btnLimit5).setOnClickListener {
            BusinessPopup(this).showLimitPopup(5)
        }
        // Inside apply, this is the Button, so the popup gets the activity as
        // this@MainTestActivity; GONE also removes the button from the layout.
        findViewById<Button>(R.id.btnLimit6).apply {
            visibility = View.GONE
            setOnClickListener {
                BusinessPopup(this@MainTestActivity).showLimitPopup(6)
            }
        }
    }

    fun initLoginClickEvent() {
        // One LoginApi is created here and captured by every login click handler below.
        val loginApi = LoginApi(this)
        findViewById<Button>(R.id.btnLogin1).setOnClickListener {
            // Only this button calls setLoginOption, right before its request; the other buttons
            // request without it.
            loginApi.setLoginOption(true, "www.naver.com")
            loginApi.requestStoredAutoLogin()
        }
        findViewById<Button>(R.id.btnLogin2).setOnClickListener {
            loginApi.requestStoredSsoLogin("workspace.example")
        }
        findViewById<Button>(R.id.btnLogin3).setOnClickListener {
            loginApi.requestStoredIdLogin()
        }
        findViewById<Button>(R.id.btnLogin4).setOnClickListener {
            loginApi.requestStoredTokenLogin()
        }
        findViewById<Button>(R.id.btnLogin5).setOnClickListener {
            loginApi.requestStoredCertificateLogin()
        }
        findViewById<Button>(R.id.btnLogin6).apply {
            visibility = View.GONE
            setOnClickListener {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // findViewById only finds these buttons once this layout is set, so the init calls must
        // come after it.
        setContentView(R.layout.activity_main_test)

        initView()
        initLimitClickEvent()
        initLoginClickEvent()
    }

    fun initView() {

    }
}
