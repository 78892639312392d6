/*
 * Hosts a toolbar and a ViewPager of friend lists for the given validFriends text. newInstance
 * stores that text in the arguments, and onInit shows it, offsets the back button below the safe
 * top inset, sets the title and builds the pager. The page count follows tabTitles. Position 1
 * creates FragmentFriendSecond, and other positions create FragmentFriendFirst with 2 for position
 * 0 and 0 otherwise.
 */
package com.velvoto.tyxy.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.databinding.FragmentFriendsBinding

class FragmentFriends : BaseFragment<FragmentFriendsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFriendsBinding {
        return FragmentFriendsBinding.inflate(inflater, container, false)
    }

    override fun onClickView(view: View?) {
    }

    override fun onInit() {
        val binding = binding ?: return
        val bundle = arguments
        if (bundle != null) {
            // Shows the text passed to newInstance, or empty text when the key is absent.
            bundle.getString("validFriends", "")?.let {
                binding.firstText.text = it
            }
        }
        // Applies the top margin only while the fragment is attached to an activity, using that
        // activity's safe top inset.
        activity?.let {
            val layout = (binding.toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = AlienScreeUtils.getSafeTopInset(it)
            }
            binding.toolbar.backImage.layoutParams = layout
        }
        binding.toolbar.titleText.text = "好友明细"
        binding.toolbar.backImage.setOnClickListener { close() }
        // Only the visible page is resumed, so a page fragment's onResume work, such as
        // FragmentFriendSecond's first load, runs when that page becomes current.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return if (position == 1) FragmentFriendSecond.newInstance() else FragmentFriendFirst.newInstance(if (position == 0) 2 else 0)
            }
        }
    }

    companion object {
        fun newInstance(validFriends: String?): FragmentFriends {
            val friends = FragmentFriends()
            val args = Bundle()
            args.putString("validFriends", validFriends)
            friends.arguments = args
            return friends
        }
    }

    /**
     * Its size sets the pager's page count, which is one entry here.
     */
    private val tabTitles = arrayOf("一代好友")

}
