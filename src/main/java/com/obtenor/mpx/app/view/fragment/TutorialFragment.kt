/*
 * Shows a paged tutorial built from a list of Int values that newInstance puts into the arguments
 * and onCreate reads back. onViewCreated gives the ViewPager an ImagePagerAdapter over that list.
 * A page-change listener keeps index and both button labels in step with the visible page. The
 * buttons move index one page back or forward. On the first or last page they instead store the
 * checkbox state in Prefs and post OnCloseButtonClick on the bus.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ImagePagerAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentTutorialBinding
import com.obtenor.mpx.app.event.OnCloseButtonClick
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog

class TutorialFragment : BaseFragment() {

    private var _binding : FragmentTutorialBinding? = null

    private val binding: FragmentTutorialBinding
        get() = _binding!!

    /**
     * Written both by onPageSelected and by the button handlers, which move it one step before
     * setting currentItem.
     */
    private var index = 0

    /**
     * Stays empty when the arguments lack "imageList", so the pager then has no pages.
     */
    private var data: MutableList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("imageList")) {
                val imageList = it.getIntegerArrayList("imageList")
                data = imageList!!.toMutableList()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            with (binding) {
                tutorialViewPager.adapter = ImagePagerAdapter(childFragmentManager, data)
                tutorialViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) = Unit

                    override fun onPageSelected(position: Int) {
                        index = position
                        // The branches are tried in order, so with a single page index 0 matches
                        // first and shows continue rather than done; three pages read continue,
                        // next, done.
                        continueButton.text = when (index) {
                            0 -> getStr(R.string.continue_label)
                            data.size - 1 -> getStr(R.string.done)
                            else -> getStr(R.string.next)
                        }
                        cancelButton.text = if (index == 0) { getStr(R.string.skip) } else { getStr(R.string.back) }
                        mplog("page $position")
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                })

                cancelButton.setOnClickListener {
                    if (index == 0) {
                        Prefs.visaTutorialViewed = checkbox.isChecked
                        close()
                    } else {
                        // Pre-decrement changes index first, e.g. from 2 to 1; the pager then
                        // calls onPageSelected, which writes the same value and relabels the
                        // buttons.
                        tutorialViewPager.currentItem = --index
                    }
                }

                continueButton.setOnClickListener {
                    // On the last page this ends the tutorial instead of advancing, with the same
                    // Prefs write as cancel on page 0.
                    if (index == data.size - 1) {
                        Prefs.visaTutorialViewed = checkbox.isChecked
                        close()
                    } else {
                        tutorialViewPager.currentItem = ++index
                    }
                }
            }
        }
    }

    private fun close() {
        // This fragment does not remove itself; closing is left to whatever receives
        // OnCloseButtonClick from the bus.
        bus.post(OnCloseButtonClick())
    }

    companion object {
        fun newInstance(data: List<Int>) : TutorialFragment = TutorialFragment().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList because Bundle stores integer lists only as
                // ArrayList<Integer>.
                putIntegerArrayList("imageList", ArrayList(data))
            }
        }
    }
}
