/*
 * Lets the user pick a chat target from a recent-conversation tab, a contact tab, a group page or
 * a search overlay, and turns each choice into a Conversation passed to the abstract
 * onConversationPicked. bindViews wires the views and listeners, and setupViewPager then builds
 * the tabs, the recent grid and the search modules, so it depends on bindViews having run. The
 * group page and the search overlay are stacked in fragment_container under the back stack names
 * "group-back" and "search-back". Those names drive the title bar in onBackStackChanged and decide
 * which search modules applySearch keeps. Focus on the search field opens the overlay, and losing
 * focus closes it.
 */
package com.dalvetia.im.kit.conversation.pick

import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.GroupSearchResult
import cn.wildfirechat.model.UserInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvetia.im.kit.BaseActivity
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.contact.ContactListFragment
import com.dalvetia.im.kit.contact.ContactListFragment.ContactSelectListener
import com.dalvetia.im.kit.conversation.forward.ForwardSearchFragment
import com.dalvetia.im.kit.conversation.forward.GroupSelectFragment
import com.dalvetia.im.kit.search.SearchResultListener
import com.dalvetia.im.kit.search.SearchableModule
import com.dalvetia.im.kit.search.module.ContactSearchModule
import com.dalvetia.im.kit.search.module.GroupSearchModule
import com.dalvetia.im.kit.widget.SimpleTextWatcher
import com.prilara.im.base.utils.KeyboardUtils

/**
 * Subclasses supply only onConversationPicked. Each pick source builds a Conversation with type
 * Single for a user uid or Group for a group target, always with a trailing 0.
 */
abstract class ConversationPickActivity : BaseActivity() {

    protected lateinit var listAdapter: RecentConversationAdapter
    protected lateinit var layoutRecent: View
    /**
     * Stays null until initSearchModules runs at the end of setupViewPager. The contact module
     * sits at index 0 and the group module at index 1, an order that applySearch relies on.
     */
    private var searchableModules: MutableList<SearchableModule<*, *>>? = null
    /**
     * Holds the last search overlay created on focus. applySearch sends queries to it, and it
     * stays set after the overlay is popped.
     */
    private var searchFragment: ForwardSearchFragment? = null
    /**
     * Created on the first group request and reused after that, so its selection callback is set
     * only once.
     */
    private var groupFragment: GroupSelectFragment? = null

    // 视图在 bindViews 中通过 findViewById 初始化
    private lateinit var appbar: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitleCancel: AppCompatTextView
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var rvRecent: RecyclerView
    private lateinit var editText: EditText
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var contentLayout: ViewGroup

    override fun getLayoutId(): Int {
        return R.layout.activity_conversation_pick
    }

    /**
     * Called from every pick path. The argument can be null when a search result is neither a user
     * nor a group, and its target can be null when the source object has none.
     */
    protected abstract fun onConversationPicked(conversation: Conversation?)

    override fun bindViews() {
        super.bindViews()
        // 初始化所有视图
        appbar = findViewById(R.id.appbar)
        ivBack = findViewById(R.id.iv_back)
        tvTitleCancel = findViewById(R.id.tv_title_cancel)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        rvRecent = findViewById(R.id.rv_recent)
        layoutRecent = findViewById(R.id.layout_recent)
        editText = findViewById(R.id.edit_text)
        tvCancel = findViewById(R.id.tv_cancel)
        tvTitle = findViewById(R.id.tv_title)
        contentLayout = findViewById(R.id.content_layout)
        
        // 设置监听器
        editText.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                onSearchTextChanged(s)
            }
        })
        
        tvCancel.setOnClickListener { v ->
            onClearSearchClick(v)
        }
        
        tvTitleCancel.setOnClickListener { v ->
            onCancelTitleClick(v)
        }
        
        ivBack.setOnClickListener { v ->
            onBackArrowClick(v)
        }
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val transition: Transition = AutoTransition()
            // A zero duration keeps the transition machinery but applies the appbar and cancel
            // visibility change at once.
            transition.setDuration(0)
            TransitionManager.beginDelayedTransition(contentLayout, transition)
            appbar.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
            // The tag check stops a second overlay from being stacked when focus returns while the
            // earlier one is still added.
            if (supportFragmentManager.findFragmentByTag("search") == null) {
                val fragment = ForwardSearchFragment()
                searchFragment = fragment
                // Overlay results are mapped here: a UserInfo becomes a Single conversation on its
                // uid, and a GroupSearchResult becomes a Group conversation on its group target.
                // Anything else leaves the conversation null, and that null is still forwarded.
                fragment.setOnResultPicked { result: Any? ->
                    var conversation: Conversation? = null
                    if (result is UserInfo) {
                        conversation = Conversation(
                            Conversation.ConversationType.Single,
                            result.uid, 0
                        )
                    } else if (result is GroupSearchResult) {
                        conversation = Conversation(
                            Conversation.ConversationType.Group,
                            result.groupInfo?.target, 0
                        )
                    }
                    onConversationPicked(conversation)
                }
                // The back stack name "search-back" lets the focus-loss branch pop exactly this
                // entry, and it lets a back press remove the overlay.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, "search")
                    .addToBackStack("search-back")
                    .commit()
            }
        } else {
            val transition = AutoTransition()
            transition.setDuration(0)
            TransitionManager.beginDelayedTransition(contentLayout, transition)
            appbar.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
            // Only the search entry: after back has popped it, the group page under it stays.
            supportFragmentManager.popBackStack("search-back", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun onClearSearchClick(v: View) {
        // Clearing the text first runs onSearchTextChanged with an empty keyword. clearFocus then
        // fires the focus-loss branch, which restores the appbar and pops the overlay.
        editText.setText("")
        KeyboardUtils.hideKeyboard(this)
        editText.clearFocus()
    }

    private fun onCancelTitleClick(v: View) {
        finish()
    }

    private fun onBackArrowClick(v: View) {
        // The arrow is routed through onBackPressed so that it also gets the search-field cleanup
        // there.
        onBackPressed()
    }

    fun onSearchTextChanged(editable: Editable) {
        // Copies the module list so that applySearch can drop entries without changing
        // searchableModules. initSearchModules must already have filled searchableModules, because
        // copying a null list throws.
        val newSearchableModules: ArrayList<SearchableModule<*, *>> =
            ArrayList(searchableModules)
        val keyword = editable.toString().trim()
        // The keyword and the list copy are captured now, and the search runs on a later turn of
        // this thread's looper.
        Handler().post { applySearch(newSearchableModules, keyword) }
    }

    private fun initSearchModules() {
        searchableModules =
            ArrayList()
        val contactSearchModule: SearchableModule<*, *> = ContactSearchModule()
        contactSearchModule.setListener(object : SearchResultListener {
            override fun onResult(
                fragment: Fragment,
                v: View,
                avatarView: View,
                result: Any?
            ) {
                val conversation = Conversation(
                    Conversation.ConversationType.Single,
                    (result as? UserInfo)?.uid,
                    0
                )
                onConversationPicked(conversation)
            }
        })
        searchableModules?.add(contactSearchModule)
        val groupSearchModule: SearchableModule<*, *> = GroupSearchModule()
        groupSearchModule.setListener(object : SearchResultListener {
            override fun onResult(
                fragment: Fragment,
                v: View,
                avatarView: View,
                result: Any?
            ) {
                val conversation = Conversation(
                    Conversation.ConversationType.Group,
                    (result as? GroupSearchResult)?.groupInfo?.target, 0
                )
                onConversationPicked(conversation)
            }
        })
        searchableModules?.add(groupSearchModule)
    }

    private fun applySearch(
        newSearchableModules: ArrayList<SearchableModule<*, *>>,
        keyword: String
    ) {
        // 处于群组选择页时去掉第一个（联系人）搜索模块
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            val entry = supportFragmentManager.getBackStackEntryAt(i)
            if ("group-back" == entry.name) {
                newSearchableModules.removeAt(0)
            }
        }
        // Before any overlay exists, searchFragment is null and the query is dropped.
        searchFragment?.search(keyword, newSearchableModules)
    }

    private fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        var shouldShowBack = false
        if (count > 0) {
            // Only the top entry counts. With group-back under search-back, the pick title and
            // cancel text show, and they switch to the back arrow and group title once search-back
            // is popped.
            val entry = supportFragmentManager.getBackStackEntryAt(count - 1)
            if ("group-back" == entry.name) {
                shouldShowBack = true
            }
        }
        if (shouldShowBack) {
            ivBack.visibility = View.VISIBLE
            tvTitleCancel.visibility = View.GONE
            tvTitle.text = getString(R.string.title_group)
        } else {
            ivBack.visibility = View.GONE
            tvTitleCancel.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.title_pick)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // By this point super has already popped the top entry or finished the activity. If the
        // field still has focus, clearing it runs the focus-loss branch, and clearing the text
        // resets the search.
        if (editText.hasFocus()) {
            editText.clearFocus()
            editText.setText("")
        }
    }

    override fun setupViewPager() {
        val titles = listOf(
            getString(R.string.tab_recent),
            getString(R.string.tab_contacts)
        )
        val adapter: FragmentStateAdapter =
            object : FragmentStateAdapter(this@ConversationPickActivity) {
                override fun getItemCount(): Int {
                    return titles.size
                }

                override fun createFragment(position: Int): Fragment {
                    val fragment: Fragment
                    // Position 0 is the recent list, and every other position, here only 1, is the
                    // contact list in pick mode.
                    when (position) {
                        0 -> {
                            // 最近会话Tab
                            val cf = ConversationListFragment()
                            cf.setOnConversationPicked { conversation: Conversation? ->
                                onConversationPicked(
                                    conversation
                                )
                            }
                            fragment = cf
                        }

                        else -> {
                            // 通讯录Tab
                            val contactSelectFragment = ContactListFragment()
                            // Pick mode is requested both through setPickMode and through the
                            // "pick" and "fromForward" arguments.
                            contactSelectFragment.setPickMode(true)
                            contactSelectFragment.arguments =
                                bundleOf("pick" to true, "fromForward" to true)
                            fragment = contactSelectFragment
                            contactSelectFragment.setContactSelectListener(object : ContactSelectListener {
                                override fun onUserPicked(result: UserInfo?): Boolean {
                                    val conversation = Conversation(
                                        Conversation.ConversationType.Single, result?.uid, 0
                                    )
                                    onConversationPicked(conversation)
                                    return true
                                }

                                override fun showGroupFragment() {
                                    if (groupFragment == null) {
                                        groupFragment = GroupSelectFragment()
                                        groupFragment?.setOnGroupSelected { groupInfo ->
                                            val conversation = Conversation(
                                                Conversation.ConversationType.Group,
                                                groupInfo?.target, 0
                                            )
                                            onConversationPicked(
                                                conversation
                                            )
                                        }
                                    }
                                    // The same groupFragment instance is added under tag "group"
                                    // with back stack name "group-back", the name that
                                    // onBackStackChanged and applySearch check.
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.fragment_container, groupFragment!!, "group")
                                        .addToBackStack("group-back")
                                        .commit()
                                }
                            })
                        }
                    }
                    return fragment
                }
            }
        // The listener is registered here, so title updates follow back stack changes only after
        // setupViewPager has run.
        supportFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
        viewPager.adapter = adapter
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                titles[position]
            )
        }
        tabLayoutMediator.attach()
        // 设置最近会话列表
        listAdapter = RecentConversationAdapter(this)
        listAdapter.setOnConversationPicked { conversation ->
            onConversationPicked(
                conversation
            )
        }
        // Recent conversations are shown as a grid of five columns.
        rvRecent.setLayoutManager(GridLayoutManager(this, 5))
        rvRecent.setAdapter(listAdapter)
        // Search modules are built last, so searchableModules stays null until setupViewPager
        // finishes.
        initSearchModules()
    }
}
