/*
 * Inflates the team layout through data binding and returns its root; onViewCreated adds nothing
 * beyond the base class. getCachedView memoizes findViewById results per id in a lazily created
 * map tied to the current view hierarchy, and onDestroyView clears that map so a recreated view
 * never gets references from the old one.
 */
package com.brilalin.bizplay.collabo.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment
import com.brilalin.bizplay.collabo.databinding.BoraworkForTeamFragmentBinding

class BoraworkForTeamFragment : BaseFragment() {

    private lateinit var binding: BoraworkForTeamFragmentBinding

    /**
     * Maps view id to the view found for it; created on the first getCachedView call and emptied
     * in onDestroyView.
     */
    private var viewCache: HashMap< Int, View? >? = null

    override fun onCreateView( inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ) : View {

        binding = DataBindingUtil.inflate< BoraworkForTeamFragmentBinding >(inflater, R.layout.borawork_for_team_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated( view : View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )

    }

    fun clearViewCache(){
        viewCache?.clear()
    }

    fun getCachedView(id : Int) : View? {
        if ( viewCache == null ){
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        val result = viewCache!![id]
        if ( result == null ){
            // Before onCreateView or after onDestroyView there is no root view, so null is
            // returned and nothing is cached.
            if ( getView() != null ){
                viewCache!![id] = getView()!!.findViewById<View>( id )
                return viewCache!![id]
            } else {
                return null
            }
        } else {
            return result
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps lookups on the next view from returning views
        // of the discarded hierarchy.
        clearViewCache()
    }

    companion object {
        const val TAG = "BoraworkForTeamFragment"
    }

}
