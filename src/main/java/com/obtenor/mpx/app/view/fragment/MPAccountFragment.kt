/*
 * Hosts the account pages in a pager whose pages come from MPAccountAdapter.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtenor.mpx.app.adapter.MPAccountAdapter
import com.obtenor.mpx.app.databinding.FragmentMpAccountBinding

class MPAccountFragment: BaseFragment() {

    private var _binding: FragmentMpAccountBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMpAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accountViewPager.apply {
            // Keeps up to two pages on each side of the current one alive, so nearby pages are not
            // rebuilt when swiping.
            offscreenPageLimit = 2
            // Uses childFragmentManager so the page fragments are nested under this fragment and
            // follow its lifecycle.
            adapter = MPAccountAdapter(childFragmentManager)
        }
    }

    companion object {
        fun newInstance() = MPAccountFragment()
    }

}
