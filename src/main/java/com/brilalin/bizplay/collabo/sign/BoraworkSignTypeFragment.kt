/*
 * Inflates the sign-type layout through data binding and returns its root; onViewCreated adds
 * nothing beyond the base class. getCachedView memoizes findViewById results per id in a lazily
 * created map bound to the current view hierarchy, and onDestroyView empties it so that after
 * recreation every lookup searches the new hierarchy.
 */
package com.brilalin.bizplay.collabo.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment
import com.brilalin.bizplay.collabo.databinding.BoraworkSignTypeFragmentBinding

class BoraworkSignTypeFragment : BaseFragment() {

    private lateinit var binding: BoraworkSignTypeFragmentBinding

    /**
     * Maps view id to the view found for it; built on the first getCachedView call and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap< Int, View? >? = null

    override fun onCreateView( inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ) : View {

        binding = DataBindingUtil.inflate< BoraworkSignTypeFragmentBinding >(inflater, R.layout.borawork_sign_type_fragment, container, false)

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
        // A stored null is treated as a miss, so an id not present in the layout is looked up
        // again each time.
        val result = viewCache!![id]
        if ( result == null ){
            // Without a root view, before onCreateView or after onDestroyView, the method returns
            // null and caches nothing.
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
        // Emptying the cache here keeps stale views from the destroyed hierarchy from being
        // returned later.
        clearViewCache()
    }

    companion object {
        const val TAG = "BoraworkSignTypeFragment"
    }

}
