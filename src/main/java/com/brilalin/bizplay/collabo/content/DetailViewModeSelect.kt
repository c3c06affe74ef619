/*
 * Lets the user pick a view type for one collabo detail and sends the choice to the server.
 * onCreate binds the layout and exposes both the activity and the view model to it. It then runs
 * setupToolbar, observeViewMode and loadViewMode in that order: the last two read extraDetailView,
 * which only setupToolbar initializes. changeViewMode stores the type locally and then requests a
 * server update. The result code comes back through the observer, and success calls
 * notifyCollaboDataChanged with the U001 API key and the collabo serial number.
 */
package com.brilalin.bizplay.collabo.content

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.databinding.ActivitySettingViewModeBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_VIEW_TYPE_U001
import com.brilalin.bizplay.collabo.tran.ComTran

class DetailViewModeSelect : BaseActivity() {
    /**
     * Created directly instead of through ViewModelProvider, so a recreated activity gets a new
     * instance and loses any state held here.
     */
    private val viewModel = DetailViewModeSelectViewModel()

    private lateinit var binding: ActivitySettingViewModeBinding

    private lateinit var extraDetailView: Extra_DetailView

    private fun setupToolbar() {

        extraDetailView = Extra_DetailView(this, intent)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.PRJINFO_A_047)
            // The subtitle is set only for a non-empty project title; TextUtils.isEmpty treats
            // null and "" alike.
            if (!TextUtils.isEmpty(extraDetailView.param.projectTitle)) {
                subtitle = extraDetailView.param.projectTitle
            }
            setToolbarStyle(binding.toolbar)
        }

    }

    private fun observeViewMode(){
        viewModel.resultCode.observe(this, object : Observer<String> {
            override fun onChanged(code: String) {
                if(code.isNotEmpty()){
                    // Only "0000" triggers notifyCollaboDataChanged; empty and all other codes are ignored.
                    if(code == ComTran.SUCCESS_CODE){
                        notifyCollaboDataChanged(this@DetailViewModeSelect, REQUEST_FLOW_VIEW_TYPE_U001().API_KEY, extraDetailView.param.collaboSrno)
                    }
                }
            }
        })
    }
    private fun loadViewMode(){
        // Seeds the selection with the view type passed in the intent; no server request is made
        // here.
        viewModel.setViewType(extraDetailView.param.viewType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_view_mode)
        binding.setActivity(this)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        setupToolbar()
        observeViewMode()
        loadViewMode()

    }

    fun changeViewMode(type: String){
        // Sets the type locally before the update request goes out, and the outcome arrives later
        // through resultCode, which is observed in observeViewMode.
        viewModel.setViewType(type)
        viewModel.requestUpdateViewType(this, extraDetailView.param.collaboSrno, type)
    }
}
