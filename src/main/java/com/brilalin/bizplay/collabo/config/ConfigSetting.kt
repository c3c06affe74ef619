/*
 * A settings hub activity that fills in its rows from preferences and the package info, asks the
 * server for purchase info to decide whether the invite-employee row shows, and routes row taps to
 * other settings screens or dialogs. Logout is dispatched by the stored login type, and each path
 * ends in performLogout except the Kakao failure callback. The server-switch dialogs write
 * selectedServerUrl, which restartApp saves to preferences after a short delay before relaunching
 * the intro screen. The banner and server-switch flows request phone-state and overlay
 * permissions, and the results come back through onRequestPermissionsResult and onActivityResult.
 * binding must be assigned in onCreate before initData and setupViews run, because both they and
 * the async response callback touch it.
 */
package com.brilalin.bizplay.collabo.config

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.kakao.network.ErrorResult
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.LogoutResponseCallback
import com.brilalin.bizplay.collabo.NewIntroduce
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.databinding.ConfigSettingBinding
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES
import com.brilalin.sws.comm.debug.PrintLog

import java.util.ArrayList
import java.util.Locale

class ConfigSetting : BaseActivity() {

    /**
     * Set to true only by the "allow" button of the overlay prompt in the server-switch branch, so
     * onActivityResult can reopen showPrimaryServerDialog on return and then clear it. The banner
     * flow leaves it false, so returning from overlay settings there does not open the dialog.
     */
    private var overlayPermissionPending = false

    // Permission Request ID
    private val PERMISSION_REQUEST = 9991
    /**
     * Each code is compared only in its own callback: PERMISSION_REQUEST in
     * onRequestPermissionsResult and OVERLAY_REQUEST in onActivityResult.
     */
    private val OVERLAY_REQUEST = 9992

    // 서버 구분
    private val DEVELOP_SERVER_URL = "https://develop.primary.example/MobileGateway"
    /**
     * The four primary-group URLs feed showPrimaryServerDialog, the secondary pair feeds
     * showDevServerDialog and the tertiary pair feeds showTertiaryServerDialog.
     * updateTestServerLabel recognises the stored URL by host substrings typed separately, so a
     * host changed here must also be changed in those contains() checks.
     */
    private val PRIMARY_SERVER_URL = "https://primary.example/MobileGateway"
    private val STAGING_PRIMARY_SERVER_URL = "https://staging.primary.example/MobileGateway"
    private val TEST_SERVER_URL = "https://testserver.example/MobileGateway"
    private val STAGING_SECONDARY_SERVER_URL = "https://staging.secondary.example/MobileGateway"
    private val SECONDARY_SERVER_URL = "https://secondary.example/MobileGateway"
    private val STAGING_TERTIARY_SERVER_URL = "https://staging.tertiary.example/MobileGateway"
    private val TERTIARY_SERVER_URL = "https://tertiary.example/MobileGateway"

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConfigSettingBinding
    /**
     * The lazy getter reads binding, so its first use (in setupViews) must come after binding is
     * set.
     */
    private val simpleToolbar by lazy{ binding.simpleToolbar }

    /**
     * Each dialog selection writes this before it calls restartApp, and restartApp persists
     * whatever it holds when its delayed runnable runs. A selection outside the listed indexes
     * leaves the previous value.
     */
    private var selectedServerUrl = ""

    /**
     * The only step here is the purchase-info request, and its response arrives asynchronously and
     * writes into binding.
     */
    private fun initData() {
        requestBuyR001()
    }

    private fun setupViews() {


        setSupportActionBar(simpleToolbar.toolbar)

        val actionBar = supportActionBar

        // setSupportActionBar was just called, so the action bar is expected to be non-null; if it
        // is null, !! throws.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(R.string.SETTING_A_015)

        // 테스트버전 표시
        updateTestServerLabel()

        // The theme is applied to the toolbar after it has been installed as the action bar.
        UIUtils.applyToolbarTheme(this, simpleToolbar.toolbar, BizPref.Config.getThemeName(this))

        // The bar is hidden, but onResume still calls refreshMenu on it and the badge listener
        // below still calls refreshBadge.
        this.binding.bottomMenuBar.apply {
            visibility = View.GONE
        }

        this.binding.llLanguageSetting.apply {
            visibility = if (Conf.IS_SECONDARY) View.GONE else View.VISIBLE
        }

        this.binding.llBanner.apply {
            // onResume runs after onCreate and recomputes this with stricter conditions, so the
            // onResume value is the one the user sees.
            visibility = if (BizPref.Config.isShowBanner(this@ConfigSetting)) View.VISIBLE else View.GONE
        }

        this@ConfigSetting.binding.tvPushStatus.apply {
            // Only the exact string "Y" shows SETTING_A_005. Any other value, including null,
            // shows SETTING_A_012. onResume repeats this so changes made in the notification
            // settings screen appear on return.
            text = if ("Y" == BizPref.Push.getAllPushYN(this@ConfigSetting)) {
                getString(R.string.SETTING_A_005)
            } else {
                getString(R.string.SETTING_A_012)
            }
        }

        // All the badge values are ignored, and any change only makes the bottom bar redraw its
        // badges.
        setBadgeCountChangedListener(object : BaseActivity.BadgeCountChangedListener {
            override fun badgeCountChanged(
                    mailBadgeCount: String?,
                    alarmBadgeCount: String?,
                    notificationBadgeCount: String?,
                    chatBadgeCount: Boolean,
                    taskBadgeCount: Boolean,
                    groupBadgeCount: String?
            ) {
                this@ConfigSetting.binding.bottomMenuBar.refreshBadge()
            }
        })

        // 버전코드 가져오기
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            // A null versionName makes !! throw, and the catch below only logs it, so the version
            // label keeps its layout default.
            val versionName = info.versionName!!.trim()

            var appVersion = "v $versionName"

            // Example: versionName "2.3.1" and versionCode 45 give "v 2.3.1 (Build 45 …)" with the
            // SETTING_A_014 text in place of the dots. String.format uses the default locale for
            // %d.
            appVersion += java.lang.String.format(
                    " (Build %d " + getString(R.string.SETTING_A_014) + ")",
                    info.versionCode
            )

            this.binding.tvApplicationVersion.apply {
                text = appVersion
                // The flag is OR-ed in so any existing paint flags are kept. Tapping this label
                // opens UserInfoActivity in onViewClick.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } catch (e: Exception) {
            PrintLog.printException(ConfigSetting::class.java.canonicalName, e)
        }

        var language = BizPref.Config.getLanguage(this)

        // A stored language that is empty or null falls back to the device locale's language code.
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().language

            PrintLog.printLog("sds", "Locale.getDefault().getLanguage() >> " + language)
        }

        // Only "en" selects SETTING_A_115. Every other code, for example "ko" or "ja", shows
        // SETTING_A_114.
        val display =
                if (language == "en") getString(R.string.SETTING_A_115) else getString(R.string.SETTING_A_114)

        this@ConfigSetting.binding.tvLanguage.apply {
            text = display
        }
    }

    // 로그아웃
    private fun logout() {
        // The login type is read from preferences again in each branch. Types other than "2", "3"
        // and "11" go straight to performLogout with no provider sign-out.
        if ("2" == BizPref.Config.getLoginType(this)) {
            // 카카오계정 로그인일 경우
            UserManagement.getInstance().requestLogout(object: LogoutResponseCallback() {
                // performLogout runs only from this override. The onFailure override below has an empty
                // body, so that path never reaches performLogout.
                override fun onCompleteLogout() {
                    performLogout()
                }

                override fun onFailure(errorResult: ErrorResult) {
                }
            })
        } else if ("3" == BizPref.Config.getLoginType(this)) {
            // 구글계정 로그인일 경우
            val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

            // The client is built with the default sign-in options plus email, and it is used only
            // to sign out and revoke.
            val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

            // Sign-out and revoke are chained through completion listeners, so performLogout runs
            // only after both Google tasks finish.
            signOutGoogle(mGoogleSignInClient)
        } else if ("11" == BizPref.Config.getLoginType(this)) {
            // Firebase 로그인일 경우
            FirebaseAuth.getInstance().signOut()

            // FirebaseAuth.signOut is synchronous, so the app logout can follow at once.
            performLogout()
        } else {
            performLogout()
        }
    }

    private fun signOutGoogle(client: GoogleSignInClient) {
        // addOnCompleteListener fires on both success and failure, so a failed sign-out still goes
        // on to revoke. The activity-scoped listener is dropped if the activity stops before the
        // task completes.
        client.signOut()
            .addOnCompleteListener(this) { revokeGoogleAccess(client) }
    }

    private fun revokeGoogleAccess(client: GoogleSignInClient) {
        // As with sign-out, a failed revoke still reaches performLogout.
        client.revokeAccess()
            .addOnCompleteListener(this) { performLogout() }
    }

    private fun performLogout() {
        LogoutUtils.logout(this, collabo)
    }

    /**
     * Sends COLABO2_BUY_R001 with the stored user ID and key. An exception while building or
     * sending is logged and swallowed, which leaves the invite row at its layout default.
     */
    private fun requestBuyR001() {
        try {
            val tx_colabo2_buy_r001_req =
                    TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001")

            tx_colabo2_buy_r001_req.setUserId(BizPref.Config.getUserId(this))
            tx_colabo2_buy_r001_req.setUserKey(BizPref.Config.getUserKey(this))

            val comTran = ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(strTrNo: String?, gen: Any?) {
                    // The adapter's default handling runs before this screen parses the response.
                    super.msgTrRecv(strTrNo, gen)

                    try {
                        // A null gen or strTrNo makes !! throw, and the catch below logs it, so
                        // the buy info and the invite row stay unchanged.
                        val res = TX_COLABO2_BUY_R001_RES(this@ConfigSetting, gen!!, strTrNo!!)

                        // The buy info is saved before any visibility decision, whatever the
                        // invite flags turn out to be.
                        BizPref.Config.setBuyInfo(this@ConfigSetting, res.getBuyInfo())

                        // The row is hidden first and then shown only when all three hold: the
                        // stored use-intt ID lacks "UTLZ", inviteYn is "Y" and inviteAuthYn is
                        // "Y". Example: a primary build, an ID without "UTLZ" and both flags "Y"
                        // gives VISIBLE.
                        this@ConfigSetting.binding.llInviteEmplLayout.apply {
                            visibility = View.GONE
                        }


                        val interfaceUrl = BizPref.Config.getUseInttId(this@ConfigSetting)

                        if (!interfaceUrl.contains("UTLZ") && "Y" == res.getInviteYn()) {
                            if ("Y" == res.getInviteAuthYn()) {
                                this@ConfigSetting.binding.llInviteEmplLayout.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                        }

                        // This check comes last so it overrides the one above. The same inputs on
                        // a non-primary build end as GONE.
                        if (!Conf.IS_PRIMARY) {
                            this@ConfigSetting.binding.llInviteEmplLayout.apply {
                                visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        PrintLog.printException(javaClass.canonicalName, e)
                    }
                }
            })

            comTran.sendRequest("COLABO2_BUY_R001", tx_colabo2_buy_r001_req.getSendMessage(), false)

        } catch (e: Exception) {
            PrintLog.printException(ConfigSetting::class.java.canonicalName, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collabo.setBadgeCount(4)

        // The binding is created before initData and setupViews because both, and the request
        // callback, write into it.
        this.binding =
                DataBindingUtil.setContentView(this, R.layout.config_setting)
        this.binding.setLifecycleOwner(this)
        // Hands this activity to the layout's binding variable.
        this.binding.setActivity(this)

        initData()

        setupViews()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        // Login type "7" skips the menu refresh, even though the bar was hidden in setupViews.
        if ("7" != BizPref.Config.getLoginType(this)) {
            this.binding.bottomMenuBar.refreshMenu()
        }

        // The banner shows only when the preference is true, the API level is 23 or higher and the
        // login type is "7". Example: preference true, API 28 and login type "1" gives GONE.
        this.binding.llBanner.apply {
            visibility =
                    if (BizPref.Config.isShowBanner(this@ConfigSetting) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ("7" == BizPref.Config.getLoginType(this@ConfigSetting)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }
        }

        this@ConfigSetting.binding.tvPushStatus.apply {
            text = if ("Y" == BizPref.Push.getAllPushYN(this@ConfigSetting)) {
                getString(R.string.SETTING_A_005)
            } else {
                getString(R.string.SETTING_A_012)
            }
        }
    }

    override fun finish() {
        super.finish()

        // The transition override is applied after super.finish and turns off the exit animation
        // for every login type except "7".
        if ("7" != BizPref.Config.getLoginType(this)) {
            overridePendingTransition(0, 0)
        }
    }

    fun onViewClick(view: View) {
        when (view.id) {
            // Saving false keeps the banner hidden on later visits as well as now.
            R.id.ivClose -> {
                this@ConfigSetting.binding.llBanner.apply {
                    visibility = View.GONE
                }

                BizPref.Config.setShowBanner(this, false)
            }

            R.id.llBanner -> {
                // Both flags are set before any permission is known. The denial paths in
                // onRequestPermissionsResult and onActivityResult set the overlay flag back to "N"
                // and show the banner again.
                BizPref.Config.setShowBanner(this, false)

                BizPref.Config.setOverlayServiceYn(this, "Y")

                // Phone-state permission is checked first, and the overlay check only follows once
                // it is granted, either here or in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // 권한 있음.
                    checkOverlayPermission()
                } else {
                    // 권한 없음.
                    requestPermission(readPhoneStatePermissions, PERMISSION_REQUEST)
                }


            }

            R.id.llDisplaySetting -> {
                val intent = Intent(this, ConfigDisplaySetting::class.java)
                startActivity(intent)
            }

            R.id.llNotificationSetting -> {
                val intent = Intent(this, ConfigNotificationSetting::class.java)
                startActivity(intent)
            }

            R.id.llPrivateSetting -> {
                val intent = Intent(this, ConfigPrivateSetting::class.java)
                startActivity(intent)
            }

            R.id.llEtcSetting -> {
                val intent = Intent(this, ConfigEtcSetting::class.java)
                startActivity(intent)
            }

            R.id.llHelp -> {
                val intent = Intent(this, ConfigHelpSetting::class.java)
                startActivity(intent)
            }

            R.id.tvApplicationVersion -> {
                val intent = Intent(this, UserInfoActivity::class.java)
                startActivity(intent)
            }

            R.id.llLanguageSetting -> {
                val dialog = LanguageDialog(this)
                dialog.show()
            }

            R.id.llInviteEmpl -> {
                var intent = Intent(this, InvitationEmployeeActivity::class.java)
                // Reuses an existing instance of the invitation screen in the task instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                startActivity(intent)
            }

            R.id.llLogout -> {
                // logout runs only from the positive button; the negative button just closes the
                // dialog.
                MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.LOGIN_A_028)
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(R.string.ANOT_A_002)
                    .onPositive(
                        MaterialDialog.SingleButtonCallback { dialog, which ->
                            logout()
                        })
                    .show()
            }

            R.id.ll_changeTestServer -> {
                // The build flags are tested in this order, so a secondary build never reaches the
                // primary branch even if other flags are also set.
                if (Conf.IS_SECONDARY) {
                    showDevServerDialog()
                } else if (Conf.IS_TERTIARY) {
                    showTertiaryServerDialog()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            showPrimaryServerDialog()
                        } else {
                            // Declining still opens the server dialog; granting opens it from
                            // onActivityResult through overlayPermissionPending. Below API 23 no
                            // overlay check is made.
                            AlertDialog.Builder(this)
                                    .setTitle("접속서버 표시 권한")
                                    .setMessage("접속서버를 표시하려면 다른 앱 위에 표시 권한이 필요합니다.")
                                    .setPositiveButton("허용") { _, _ ->
                                        overlayPermissionPending = true
                                        requestOverlayPermission()
                                    }
                                    .setNegativeButton("허용 안 함") { _, _ ->
                                        showPrimaryServerDialog()
                                    }
                                    .show()
                        }
                    }else{
                        showPrimaryServerDialog()
                    }
                }

            }
        }
    }

    /**
     * This only ever makes the row visible and never hides it, so otherwise the layout default
     * stays. Primary and tertiary builds need a non-empty CHANGE_SERVER entry, and secondary
     * builds need one hard-coded user ID. A parse failure is logged and no label is set.
     */
    fun updateTestServerLabel() {
        try {
            val funcDeployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this))

            if (Conf.IS_PRIMARY) {
                // 검증서버, 개발서버 변경 기능
                if (!TextUtils.isEmpty(funcDeployList.CHANGE_SERVER)) {
                    this.binding.llChangeTestServer.visibility = View.VISIBLE

                    // 접속 서버 구분
                    val selectUrl = BizPref.Config.getServerUrl(this)

                    // Checks go staging, then develop, then test, and any URL matching none of
                    // them is labelled as the production server. Example: a stored
                    // DEVELOP_SERVER_URL fails the first check and matches the second.
                    if (selectUrl.contains("staging.primary.example")) {
                        this.binding.tvChangeTestServer.text = "검증서버 변경(staging.primary.example)"
                    } else {
                        val selectUrl = BizPref.Config.getServerUrl(this)

                        if (selectUrl.contains("develop.primary.example")) {
                            this.binding.tvChangeTestServer.text = "디벨롭서버 변경(develop.primary.example)"
                        } else {
                            val selectUrl = BizPref.Config.getServerUrl(this)

                            if (selectUrl.contains("testserver.example")) {
                                this.binding.tvChangeTestServer.text = "개발서버 변경(testserver.example)"
                            } else {
                                this.binding.tvChangeTestServer.text = "운영서버 변경(primary.example)"
                            }
                        }
                    }
                }
            } else if (Conf.IS_SECONDARY && "devuser1" == BizPref.Config.getUserId(this)) {
                this.binding.llChangeTestServer.visibility = View.VISIBLE

                val selectUrl = BizPref.Config.getServerUrl(this)

                if (selectUrl.contains("staging.secondary.example")) {
                    this.binding.tvChangeTestServer.text = "검증서버 변경"
                } else {
                    this.binding.tvChangeTestServer.text = "운영서버 변경"
                }
            } else if (Conf.IS_TERTIARY) {
                // 검증서버, 개발서버 변경 기능
                if (!TextUtils.isEmpty(funcDeployList.CHANGE_SERVER)) {
                    this.binding.llChangeTestServer.visibility = View.VISIBLE

                    // 접속 서버 구분
                    val selectUrl = BizPref.Config.getServerUrl(this)

                    if (selectUrl.contains("staging.tertiary.example")) {
                        this.binding.tvChangeTestServer.text = "검증서버 변경"
                    } else {
                        this.binding.tvChangeTestServer.text = "운영서버 변경"
                    }
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ConfigSetting::class.java.canonicalName, e)
        }
    }

    // 다이얼로그 출력
    private fun showPrimaryServerDialog() {
        // The list order must match the `which` indexes below: 0 production, 1 staging, 2 develop,
        // 3 test.
        val items = ArrayList<String>()
        items.add("운영서버 변경(primary.example)")
        items.add("검증서버 변경(staging.primary.example)")
        items.add("디벨롭서버 번경(develop.primary.example)")
        items.add("테스트서버 번경(testserver.example)")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback(object: MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog?,
                    view: View?,
                    which: Int,
                    text: CharSequence?
                ) {
                    // The current URL is captured before selectedServerUrl changes, so the
                    // comparison below can see what was switched away from.
                    val orgServerUrl = BizPref.Config.getServerUrl(this@ConfigSetting)

                    when (which) {
                        0 -> {
                            // The label changes even when the same server is picked again.
                            binding.tvChangeTestServer.text = "운영서버 변경(primary.example)"

                            selectedServerUrl = PRIMARY_SERVER_URL
                        }
                        1 -> {
                            binding.tvChangeTestServer.text = "검증서버 변경(staging.primary.example)"

                            selectedServerUrl =
                                STAGING_PRIMARY_SERVER_URL
                        }
                        2 -> {
                            binding.tvChangeTestServer.text = "디벨롭서버 번경(develop.primary.example)"

                            selectedServerUrl = DEVELOP_SERVER_URL
                        }
                        3 -> {
                            binding.tvChangeTestServer.text = "테스트서버 번경(testserver.example)"

                            selectedServerUrl =
                                TEST_SERVER_URL
                        }
                        else -> {}
                    }

                    // Picking the current server does nothing more. A switch to or from the test
                    // server saves the URL at once and logs out without a restart. Any other
                    // switch, for example staging to develop, goes through restartApp.
                    if (orgServerUrl != selectedServerUrl) {
                        // 이전 URL 이 테스트서버인 경우 로그인화면 이동
                        if (orgServerUrl == TEST_SERVER_URL) {
                            BizPref.Config.setServerUrl(this@ConfigSetting, selectedServerUrl)
                            performLogout()

                            // 선택된 URL 이 테스트 서버인 경우 로그인이동
                        } else if (selectedServerUrl == TEST_SERVER_URL) {
                            BizPref.Config.setServerUrl(this@ConfigSetting, selectedServerUrl)
                            performLogout()
                        } else {
                            restartApp()
                        }
                    }
                }
            })
            .negativeText("취소")
            .show()
    }

    /**
     * Unlike the primary dialog, this compares nothing with the stored URL, so every pick goes
     * through restartApp.
     */
    private fun showTertiaryServerDialog() {
        val items = ArrayList<String>()
        items.add("운영서버 변경")
        items.add("검증서버 변경")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback(object: MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog?,
                    view: View?,
                    which: Int,
                    text: CharSequence?
                ) {
                    when (which) {
                        0 -> {
                            binding.tvChangeTestServer.text = "운영서버 변경"

                            selectedServerUrl = TERTIARY_SERVER_URL
                        }
                        1 -> {
                            binding.tvChangeTestServer.text = "검증서버 변경"

                            selectedServerUrl =
                                STAGING_TERTIARY_SERVER_URL
                        }
                        else -> {}
                    }

                    restartApp()
                }
            })
            .negativeText("취소")
            .show()
    }

    /**
     * As in the tertiary dialog, every pick restarts the app, even when it chooses the current
     * server.
     */
    private fun showDevServerDialog() {
        val items = ArrayList<String>()
        items.add("운영서버 변경")
        items.add("검증서버 변경")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback(object: MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog?,
                    view: View?,
                    which: Int,
                    text: CharSequence?
                ) {
                    when (which) {
                        0 -> {
                            binding.tvChangeTestServer.text = "운영서버 변경"

                            selectedServerUrl = SECONDARY_SERVER_URL
                        }
                        1 -> {
                            binding.tvChangeTestServer.text = "검증서버 변경"

                            selectedServerUrl =
                                STAGING_SECONDARY_SERVER_URL
                        }
                        else -> {}
                    }

                    restartApp()
                }
            })
            .negativeText("취소")
            .show()
    }

    private fun restartApp() {
        // The no-argument Handler posts to the calling thread's looper, which here is the main
        // thread, because the dialog callbacks run there.
        Handler().postDelayed(Runnable {
            // The URL is saved before the intro screen starts, so the intro reads the new server.
            BizPref.Config.setServerUrl(this@ConfigSetting, selectedServerUrl)

            // 인트로 화면으로 이동
            val intent = Intent(this@ConfigSetting, NewIntroduce::class.java)
            startActivity(intent)
            // Finishes this activity and the activities below it with the same affinity, so only
            // the new intro screen remains.
            ActivityCompat.finishAffinity(this@ConfigSetting)

        }, 100)
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestOverlayPermission() {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${packageName}")
        )

        // The result code is not used; onActivityResult rechecks canDrawOverlays instead.
        startActivityForResult(intent, OVERLAY_REQUEST)
    }

    /**
     * Below API 23 nothing happens. When the permission is already held, the banner follows the
     * preference, which the banner tap has just set to false, so the banner hides.
     */
    fun checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission()
            } else {
                this.binding.llBanner.apply {
                    visibility =
                            if (BizPref.Config.isShowBanner(this@ConfigSetting)) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OVERLAY_REQUEST) {
            // When the permission is still missing, the overlay flag goes back to "N" and the
            // banner is enabled again, which undoes what the banner tap set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                BizPref.Config.setOverlayServiceYn(this, "N")

                BizPref.Config.setShowBanner(this, true)

                this.binding.llBanner.apply {
                    visibility =
                            if (BizPref.Config.isShowBanner(this@ConfigSetting)) View.VISIBLE else View.GONE
                }
            }

            // The server dialog reopens whether or not the permission was granted, and only when
            // the server-switch prompt started the flow.
            if (overlayPermissionPending) {
                showPrimaryServerDialog()
                overlayPermissionPending = false
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(requestCode == PERMISSION_REQUEST){
            // An empty results array, which happens when the request is interrupted, counts as a
            // denial, and only the first result is checked.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkOverlayPermission()
            }else{
                // The denial is remembered in preferences, and the banner preference is set back
                // to true so the banner shows again on the next onResume that meets its
                // conditions.
                BizPref.Config.setPhonePermissionDenied(this, true)

                BizPref.Config.setOverlayServiceYn(this, "N")

                BizPref.Config.setShowBanner(this, true)
            }
        }
    }
}
