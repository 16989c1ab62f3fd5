/*
 * Builds a two-page swiper for adding a torrent, with an info page at position 0 and a file
 * selection page at position 1, each labelled by a tab. onCreateView inflates the layout, attaches
 * the pager adapter and then links the tab strip to the pager. The tabs take their text from the
 * adapter's page titles. The adapter creates page fragments on demand and records each live page
 * by position until that page is destroyed.
 */
package com.welvano.flud.fragments

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welvano.flud.R
import com.google.android.material.tabs.TabLayout

class AddTorrentFragment : Fragment() {

	companion object {
		/**
		 * Indexed by page position, so its order must match the pages that getItem returns.
		 */
		val titles =
			intArrayOf(R.string.info, R.string.files)
	}

	private lateinit var mAdapter: AddTorrentPagerAdapter
	private lateinit var mPager: ViewPager
	private lateinit var mTabLayout: TabLayout

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val v: View = inflater.inflate(
			R.layout.fragment_add_torrent,
			container,
			false
		)

		mPager = v.findViewById(R.id.add_torrent_pager)!!

		// The child fragment manager ties the page fragments to this fragment's lifecycle.
		mAdapter = AddTorrentPagerAdapter(childFragmentManager)

		mPager.adapter = mAdapter

		mTabLayout = v.findViewById(R.id.indicator_add_torrent)!!
		// Runs after the adapter is set, so the tabs can be built at once from getPageTitle.
		mTabLayout.setupWithViewPager(mPager)
		return v
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	inner class AddTorrentPagerAdapter(fm: FragmentManager) :
		FragmentPagerAdapter(
			fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
		) {
		override fun getCount(): Int {
			return 2
		}

        /**
         * getCount is 2, so only positions 0 and 1 are requested.
         */
        override fun getItem(position: Int): Fragment {
			return if (position == 0) {
				AddTorrentInfoFragment()
			} else if (position == 1) {
				AddTorrentFileSelectFragment()
			} else {
				throw IllegalArgumentException("Invalid adapter position")
			}
        }

		override fun getPageTitle(position: Int): CharSequence {
            val pageTitle: String = resources.getString(titles[position])
			return pageTitle.uppercase()
		}

		private val fragments: SparseArray<Fragment> = SparseArray<Fragment>()

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val fragment = super.instantiateItem(container, position) as Fragment
			fragments.put(position, fragment)
			return fragment
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			fragments.remove(position)
			super.destroyItem(container, position, `object`)
		}
	}
}
