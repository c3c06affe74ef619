/*
 * Answers yes/no questions about the device's network connection using ConnectivityManager. On
 * Android 10 (API 29) and later, isAnyNetworkConnected and the isNetworkTypeAvailable helper look
 * only at the transports of the active network; on older versions they fall back to the
 * NetworkInfo API. isWifiInfoConnected and isLteConnected use NetworkInfo on every version, so
 * they can disagree with the Wi-Fi and mobile checks that go through the helper. A null
 * connectivity service makes requireNonNull throw a NullPointerException instead of returning
 * false.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.brilalin.sws.comm.debug.PrintLog
import java.util.Objects
import kotlin.jvm.JvmStatic

class NetworkUtils {

    companion object {
        // LTE
        @JvmStatic
        fun isMobileDataConnected(context: Context): Boolean {
            return isNetworkTypeAvailable(context, EnumNetworkType.MOBILE_DATA)
        }

        // Wifi (Transport)
        @JvmStatic
        fun isWifiTransportConnected(context: Context): Boolean {
            return isNetworkTypeAvailable(context, EnumNetworkType.WIFI)
        }

        // (WifiInfo)
        @JvmStatic
        fun isWifiInfoConnected(context: Context): Boolean {
            // Returns false if the device reports no Wi-Fi network info.
            @SuppressLint("MissingPermission") val info = ((Objects.requireNonNull(context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)) ?: return false
            return info.isConnected
        }

        // LTE
        @JvmStatic
        fun isLteConnected(context: Context): Boolean {
            // Queries the TYPE_MOBILE network directly on every API level, rather than the active
            // network's transports as isMobileDataConnected does on API 29 and later.
            val connManager = (Objects.requireNonNull(context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager)
            // Returns false if the device reports no mobile network info.
            val networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) ?: return false
            return networkInfo.isConnected
        }

        @JvmStatic
        fun isAnyNetworkConnected(context: Context) : Boolean {
            val connectivityManager = (Objects.requireNonNull(context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager)

            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only cellular, Wi-Fi or Ethernet transports count, judged by transport alone
                    // and not by whether internet access is validated. An active network with none
                    // of them, such as a Bluetooth tether, or no active network at all, ends in
                    // false.
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            //mobile
                            return true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            //wifi
                            return true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            // ethernet
                            return true
                        }
                    }
                } else {
                    try {
                        // Before API 29, any connected active network counts, whatever its type;
                        // an exception here is logged and yields false.
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        if (activeNetwork != null && activeNetwork.isConnected) {
                            return true
                        }
                    } catch (e: Exception) {
                        PrintLog.printException(NetworkUtils.javaClass.canonicalName, e)
                    }
                }
            }

            return false
        }

        @JvmStatic
        private fun isNetworkTypeAvailable(context: Context?, enumNetworkType: EnumNetworkType): Boolean {
            // Both when branches overwrite these starting values. The API 29+ path uses only
            // networkCapabilitiesType, while older versions use only connectivityType.
            var connectivityType = ConnectivityManager.TYPE_MOBILE_HIPRI
            var networkCapabilitiesType = NetworkCapabilities.TRANSPORT_CELLULAR

            when (enumNetworkType) {
                EnumNetworkType.MOBILE_DATA  -> {
                    connectivityType = ConnectivityManager.TYPE_MOBILE
                    networkCapabilitiesType = NetworkCapabilities.TRANSPORT_CELLULAR
                }
                EnumNetworkType.WIFI -> {
                    connectivityType = ConnectivityManager.TYPE_WIFI
                    networkCapabilitiesType = NetworkCapabilities.TRANSPORT_WIFI
                }
            }

            if (context == null) {
                return false
            }

            val connectivityManager = (Objects.requireNonNull(context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager)

            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only the active network is checked. With Wi-Fi active and mobile data also
                    // up, MOBILE_DATA returns false here, whereas the pre-API 29 branch asks for
                    // the TYPE_MOBILE network directly and may return true.
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(networkCapabilitiesType)) {
                            return true
                        }
                    }
                } else {
                    try {
                        val networkInfo = connectivityManager.getNetworkInfo(connectivityType)
                        if (networkInfo != null && networkInfo.isConnected) {
                            return true
                        }
                    } catch (e: Exception) {
                        PrintLog.printException(NetworkUtils::class.java.canonicalName, e)
                    }
                }
            }

            return false
        }

        /**
         * Selects which pair of legacy network type and transport constant isNetworkTypeAvailable
         * tests.
         */
        enum class EnumNetworkType {
            WIFI,
            MOBILE_DATA
        }
    }
}
