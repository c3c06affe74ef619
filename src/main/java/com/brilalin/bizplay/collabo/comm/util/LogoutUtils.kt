/*
 * Logs the user out and sends them back to a sign-in screen. Every public logout variant except
 * logoutByPush runs commonLogoutProcess, which deletes local pending-message files, wipes stored
 * login and config preferences, and starts a server chain: delete the FCM push registration, then
 * send a logout request whose callback finishes the calling activity's affinity. Once
 * commonLogoutProcess returns, a variant-specific start method launches Walkthroughs or LoginByAll
 * in a new, cleared task, with boolean extras telling that screen which kind of logout happened.
 * Each step catches and logs its own exceptions, so one failing step does not stop the later ones.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.brilalin.bizplay.collabo.Collabo
import com.brilalin.bizplay.collabo.LoginByAll
import com.brilalin.bizplay.collabo.Walkthroughs
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_FCM_PUSH_D001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_LOGOUT_R001
import com.brilalin.sws.comm.debug.PrintLog
import java.io.File
import kotlin.jvm.JvmOverloads

class LogoutUtils {

    companion object {
        /**
         * userId, rgsnDttm and pushId are read before resetConfigSettings clears the preferences,
         * so the two server requests still get the values of the session being closed. The
         * activity itself is used for the config reset, while file access and the network calls
         * get the application context.
         */
        private fun commonLogoutProcess(activity: Activity, context: Context, collabo: Collabo) {
            PrintLog.printSingleLog("sds","LogoutUtils // commonLogoutProcess //  ");
            try {
                // region FCM Push 삭제 요청
                val userId = BizPref.Config.getUserId(context)
                val rgsnDttm = BizPref.Config.getRgsnDttm(context)
                val pushId = BizPref.Config.getPushId(context)
                // endregion

                deleteMessageFiles(context)

                /** 로그 아웃 컨피그 설정 초기 화*/
                resetConfigSettings(activity, collabo)

                // Called last, so the network work begins only after local state is already reset,
                // and no outcome of that work undoes the reset.
                requestDeleteFcmPush(context, userId, rgsnDttm, pushId, activity)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Removes failMessage.dat and sendingMessage.dat from the app's internal files directory.
         * A missing file is skipped, and delete's false return is not checked, so a file that
         * cannot be removed stays without any log entry.
         */
        private fun deleteMessageFiles(context: Context) {
            PrintLog.printSingleLog("sds","LogoutUtils // initChattingMessage //  ");
            try {
                val failMessagePath =
                    context.filesDir.toString() + File.separator + "failMessage.dat"
                val failMessageFile = File(failMessagePath)
                if (failMessageFile.exists()) {
                    failMessageFile.delete()
                }
                val sendingMessagePath =
                    context.filesDir.toString() + File.separator + "sendingMessage.dat"
                val sendingMessageFile = File(sendingMessagePath)
                if (sendingMessageFile.exists()) {
                    sendingMessageFile.delete()
                }
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Resets the in-memory Collabo state (status, foreground-ready flag, badge count 0) and
         * the launcher badge, then clears login info and config preferences. The push on/off
         * setting is read first and written back after clearConfig when Conf.USES_WALKTHROUGH is
         * set, so it survives logout; otherwise it stays as clearConfig leaves it.
         */
        private fun resetConfigSettings(context: Context, collabo: Collabo) {
            PrintLog.printSingleLog("sds","LogoutUtils // initConfigSetting // ");
            try {
                val isPushOn = BizPref.Config.getPushOn(context)
                collabo.resetStatus()
                collabo.setForegroundReady(true)
                collabo.setBadgeCount(0)
                UIUtils.setBadgeCount(context, "0")
                BizPref.clearLoginInfo(context)
                BizPref.Config.clearConfig(context)
                if (Conf.USES_WALKTHROUGH) {
                    // 로그아웃 후에도 초기화되지 않도록 복원
                    BizPref.Config.setPushOn(context, isPushOn)
                }
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Asks the server to delete this device's push registration, then always continues with
         * requestLogout. It calls requestLogout directly when pushId is empty, or from either the
         * success or the failure callback, so a failed push deletion never blocks the logout
         * request.
         */
        private fun requestDeleteFcmPush(
            context: Context,
            userId: String,
            rgsnDttm: String,
            pushId: String,
            activity: Activity
        ) {
            try {
                PrintLog.printSingleLog("sds","LogoutUtils // requestDeleteFcmPush // pushId >> $pushId");
                if (pushId == null || pushId.isEmpty()) {
                    requestLogout(context, userId, rgsnDttm, activity)
                } else {
                    FlowApiUtils.request(
                        context,
                        REQUEST_COLABO2_FCM_PUSH_D001(userId, rgsnDttm, pushId)
                    )
                        .subscribeWith(
                            FlowDisposableSingleObserverCallback(
                                object : FlowDisposableSingleObserverListener {
                                    override fun onFailure(message: String) {
                                        PrintLog.printSingleLog("sds","LogoutUtils // requestDeleteFcmPush // onFailure // message >> $message ");
                                        requestLogout(context, userId, rgsnDttm, activity)
                                    }

                                    override fun onSuccess(response: String) {
                                        PrintLog.printSingleLog("sds","LogoutUtils // requestDeleteFcmPush // onSuccess // response >> $response ");
                                        requestLogout(context, userId, rgsnDttm, activity)
                                    }
                                }, null)
                        )
                }
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Sends the logout request and, on success or failure alike, calls
         * ActivityCompat.finishAffinity on the activity that began the logout. That finishes the
         * activity and the activities below it in its task that share its affinity.
         */
        private fun requestLogout(context: Context, userId: String, rgsnDttm: String, activity: Activity) {
            try {
                PrintLog.printSingleLog("sds","LogoutUtils // requestLogout // ");
                FlowApiUtils.request(
                    context,
                    REQUEST_COLABO2_LOGOUT_R001(userId, rgsnDttm)
                ).subscribeWith(
                    FlowDisposableSingleObserverCallback(
                        object : FlowDisposableSingleObserverListener {
                            override fun onFailure(message: String) {
                                PrintLog.printSingleLog("sds","LogoutUtils // requestLogout // onFailure // message >> $message ");
                                ActivityCompat.finishAffinity(activity);
                            }

                            override fun onSuccess(response: String) {
                                PrintLog.printSingleLog("sds","LogoutUtils // requestLogout // onSuccess // response >> $response ");
                                ActivityCompat.finishAffinity(activity);
                            }
                        }, null)
                )
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        @JvmOverloads
        fun logout(activity: Activity, collabo: Collabo, logoutGb: String = "") {
            PrintLog.printSingleLog("sds","LogoutUtils // logout // logoutGb >> $logoutGb ");
            commonLogoutProcess(activity, activity.applicationContext, collabo)
            startLoginActivityByGb(activity.applicationContext, logoutGb)
        }

        /**
         * Unlike the other entry points, this skips commonLogoutProcess entirely: no files,
         * preferences or server session are touched, and only the login screen is launched with
         * the push-logout extras.
         */
        fun logoutByPush(context: Context, isOtherDeviceLogin: Boolean) {
            PrintLog.printSingleLog("sds","LogoutUtils // logoutByPush //  ");
            startLoginActivityPush(context, isOtherDeviceLogin)
        }

        /**
         * Same cleanup as logout, followed by a login screen with DBFI_LOGOUT and DB_TIME_OUT set
         * to true.
         */
        fun logoutDbf(activity: Activity, collabo: Collabo) {
            PrintLog.printSingleLog("sds","LogoutUtils // logoutDbf //  ");
            commonLogoutProcess(activity, activity.applicationContext, collabo)
            startLoginActivityDbfi(activity.applicationContext)
        }

        /**
         * Same cleanup as logout, followed by a login screen with HEC_TIME_OUT set to true.
         */
        fun logoutHEC(activity: Activity, collabo: Collabo) {
            PrintLog.printSingleLog("sds","LogoutUtils // logoutHEC //  ");
            commonLogoutProcess(activity, activity.applicationContext, collabo)
            startLoginActivityHec(activity.applicationContext)
        }

        /**
         * Same cleanup as logout, followed by LoginByAll with GKT_TIME_OUT set to true.
         */
        fun logoutGKT(activity: Activity, collabo: Collabo) {
            PrintLog.printSingleLog("sds","LogoutUtils // logoutGKT //  ");
            commonLogoutProcess(activity, activity.applicationContext, collabo)
            startLoginActivityGkt(activity.applicationContext)
        }

        /**
         * Targets Walkthroughs unless both USES_WALKTHROUGH and USES_WALKTHROUGH_LOGIN are off, in
         * which case it targets LoginByAll; it also sets HEC_TIME_OUT to true.
         */
        private fun startLoginActivityHec(context: Context) {
            PrintLog.printSingleLog("sds","LogoutUtils // startLoginActivity // ");
            try {
                var intent = Intent(context, Walkthroughs::class.java)
                if (!Conf.USES_WALKTHROUGH && !Conf.USES_WALKTHROUGH_LOGIN) {
                    intent = Intent(context, LoginByAll::class.java)
                }
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity. CLEAR_TASK removes the task's existing
                // activities, so back navigation cannot return to logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ISLEAVE", false)
                intent.putExtra("OTHER_DEVICE_LOGOUT", false)
                intent.putExtra("HEC_TIME_OUT", true)
                context.startActivity(intent)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Always targets LoginByAll, ignoring the walkthrough Conf flags.
         */
        private fun startLoginActivityGkt(context: Context) {
            PrintLog.printSingleLog("sds","LogoutUtils // startLoginActivity // ");
            try {
                val intent = Intent(context, LoginByAll::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ISLEAVE", false)
                intent.putExtra("OTHER_DEVICE_LOGOUT", false)
                intent.putExtra("GKT_TIME_OUT", true)
                context.startActivity(intent)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * Uses the same screen choice as startLoginActivityHec. It sets DBFI_LOGOUT and
         * DB_TIME_OUT to true, with ISLEAVE and OTHER_DEVICE_LOGOUT false.
         */
        private fun startLoginActivityDbfi(context: Context) {
            PrintLog.printSingleLog("sds","LogoutUtils // startLoginActivity // ");
            try {
                var intent = Intent(context, Walkthroughs::class.java)
                if (!Conf.USES_WALKTHROUGH && !Conf.USES_WALKTHROUGH_LOGIN) {
                    intent = Intent(context, LoginByAll::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ISLEAVE", false)
                intent.putExtra("DBFI_LOGOUT", true)
                intent.putExtra("OTHER_DEVICE_LOGOUT", false)
                intent.putExtra("DB_TIME_OUT", true)
                context.startActivity(intent)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        private fun startLoginActivityByGb(context: Context, logoutGb: String) {
            try {
                PrintLog.printSingleLog("sds","LogoutUtils // startLoginActivity // logoutGb.isNotEmpty() >> ${logoutGb.length > 0} ");
                var intent = Intent(context, Walkthroughs::class.java)
                // Walkthroughs is kept if any of the three walkthrough flags is on, including
                // USES_WALKTHROUGH_ON_FORCED_LOGOUT, which only this path checks.
                if (!Conf.USES_WALKTHROUGH && !Conf.USES_WALKTHROUGH_LOGIN && !Conf.USES_WALKTHROUGH_ON_FORCED_LOGOUT) {
                    intent = Intent(context, LoginByAll::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ISLEAVE", false)
                // Examples: logoutGb "M" gives FORCED_LOGOUT false and OTHER_DEVICE_LOGOUT true;
                // any other non-empty code, say "A", gives the reverse; an empty code adds neither
                // extra.
                if (logoutGb.length > 0) {
                    intent.putExtra("FORCED_LOGOUT", logoutGb != "M")
                    intent.putExtra("OTHER_DEVICE_LOGOUT", logoutGb == "M")
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

        /**
         * isOtherDeviceLogin sets exactly one of FORCED_LOGOUT and OTHER_DEVICE_LOGOUT to true.
         * LOGOUT is passed as the string "Y", not a boolean, and the screen choice matches
         * startLoginActivityHec.
         */
        private fun startLoginActivityPush(context: Context, isOtherDeviceLogin: Boolean) {
            PrintLog.printSingleLog("sds","LogoutUtils // startLoginActivityPush // ");
            try {
                var intent = Intent(context, Walkthroughs::class.java)
                if (!Conf.USES_WALKTHROUGH && !Conf.USES_WALKTHROUGH_LOGIN) {
                    intent = Intent(context, LoginByAll::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("LOGOUT", "Y")
                intent.putExtra("ISLEAVE", false)
                intent.putExtra("FORCED_LOGOUT", !isOtherDeviceLogin)
                intent.putExtra("OTHER_DEVICE_LOGOUT", isOtherDeviceLogin)
                context.startActivity(intent)
            } catch (e: Exception) {
                PrintLog.printException(LogoutUtils::class.java.canonicalName, e);
            }
        }

    }
}
