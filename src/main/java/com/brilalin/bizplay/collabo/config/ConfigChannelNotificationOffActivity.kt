/*
 * Shows a screen that explains the app's notification channel is turned off and offers a button to
 * the system notification settings. onCreate binds the layout, gets the view model, registers this
 * activity as its navigator, then fills the toolbar and texts. openNotificationSettings opens the
 * app notification settings for this package and waits for a result. When the user returns with
 * the matching request code, finishIfNotificationDisabled closes the activity only if
 * ChannelNotificationUtil.isAppChannelNotificationOff returns true.
 */
package com.brilalin.bizplay.collabo.config

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.util.ChannelNotificationUtil
import com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationNavigator
import com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel
import com.brilalin.bizplay.collabo.databinding.ActivityConfigChannelNotificationOffBinding

class ConfigChannelNotificationOffActivity : AppCompatActivity(),ChannelNotificationNavigator {

    /**
     * Tags the settings launch so that onActivityResult reacts only to the return from it and
     * ignores results with any other code.
     */
    private val requestCode = 1000
    private lateinit var binding: ActivityConfigChannelNotificationOffBinding
    private lateinit var viewModel: ChannelNotificationViewModel

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The ?. calls skip silently if the layout lacks these ids, and both strings get the app
        // name from Conf.getAppNameRes() as their format argument.
        findViewById<TextView>(R.id.tvNotificationDisableExplain)?.text = String.format(getString(R.string.SETTING_A_166), getString(Conf.getAppNameRes()))
        findViewById<Button>(R.id.tvNotificationSetting)?.text = String.format(getString(R.string.SETTING_A_167), getString(Conf.getAppNameRes()))
    }

    override fun finishIfNotificationDisabled() {
        if(ChannelNotificationUtil.isAppChannelNotificationOff(this))
            finish()
    }
    override fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // Started for a result so that onActivityResult below checks the channel state again when
        // the user comes back from the settings screen.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == this.requestCode)
            finishIfNotificationDisabled()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_config_channel_notification_off)
        // The view model is scoped to this activity and outlives configuration changes, so
        // setNavigator runs on each onCreate to point it at the current activity instance.
        viewModel = ViewModelProvider(this).get(ChannelNotificationViewModel::class.java)

        viewModel.setNavigator(this)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // Runs after setContentView because it reads binding.toolbar and the inflated views.
        setupViews()
    }


}
