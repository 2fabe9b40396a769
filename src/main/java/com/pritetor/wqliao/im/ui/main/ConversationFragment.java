/*
 * Shows the conversation list with a company name header, a login banner, a popup menu and status
 * items for the connection and PC sessions. initViews binds the views and calls initData, which
 * builds the adapter and observes conversation, user, group, PC status, connection and session
 * LiveData. initViews then observes company info and, if the adapter is still empty, fills it from
 * ConversationStore's cached list or posts a fetch of ChatManager's list into that store. Becoming
 * visible through setUserVisibleHint reloads conversations and refreshes the banner, the
 * notification reminder and the company name, while onResume refreshes only the last three. A
 * pending filter can be set before or after the adapter exists.
 */
package com.pritetor.wqliao.im.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.pritetor.wqliao.app.CompanyInfoAct;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.pritetor.wqliao.my.viewmodel.CompanyViewModel;
import com.dalvetia.im.kit.ChatUIKit;
import com.dalvetia.im.kit.contact.newfriend.SearchUserActivity;
import com.dalvetia.im.kit.conversation.CreateConversationActivity;
import com.dalvetia.im.kit.conversationlist.ConversationFilter;
import com.dalvetia.im.kit.conversationlist.ConversationListAdapter;
import com.dalvetia.im.kit.conversationlist.ConversationListViewModel;
import com.dalvetia.im.kit.conversationlist.ConversationListViewModelFactory;
import com.dalvetia.im.kit.group.GroupViewModel;
import com.dalvetia.im.kit.search.SearchPortalActivityV2;
import com.dalvetia.im.kit.user.UserViewModel;
import com.dalvetia.im.kit.viewmodel.SessionViewModel;
import com.dalvetia.im.kit.widget.BaseFragment;
import com.prilara.im.app.AppNavigator;
import com.prilara.im.base.LoginHelper;
import com.prilara.im.base.dialog.ConfirmDialog;
import com.prilara.im.base.dialog.PopupManager;
import com.prilara.im.base.utils.AppPrefs;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import api.ApiResultUtils;
import status.PcOnlineViewModel;
import status.PcSessionItem;
import status.StatusItem;

public class ConversationFragment extends BaseFragment {
    /**
     * Conversation types the list view model is built for; initData passes them to
     * ConversationListViewModelFactory together with LINE_FILTER.
     */
    public static final List<Conversation.ConversationType> CONVERSATION_TYPES = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group, Conversation.ConversationType.Channel, Conversation.ConversationType.SecretChat);
    /**
     * Single-element line list handed to the factory alongside CONVERSATION_TYPES.
     */
    private static final List<Integer> LINE_FILTER = Arrays.asList(0);
    private RecyclerView conversationList;
    private LinearLayout bannerLayout;
    private TextView companyNameView;
    private ConversationListAdapter adapter;
    private ConversationListViewModel conversationViewModel;
    private PcOnlineViewModel pcOnlineViewModel;
    private LinearLayoutManager layoutManager;
    /**
     * Null until onMoreClick first shows the menu; onMoreClick sets it back to null when a second
     * tap closes the menu.
     */
    private PopupWindow popupWindow = null;

    private CompanyViewModel companyViewModel;

    private SessionViewModel sessionViewModel;

    private void initData() {
        // setPendingFilter may run before this point, so a filter stored earlier is applied to the
        // new adapter here.
        adapter = new ConversationListAdapter(this);
        if (pendingFilter != null) {
            adapter.setPendingFilter(pendingFilter);
        }
        // The factory receives the type and line filters; the provider is scoped to this fragment.
        conversationViewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(CONVERSATION_TYPES, LINE_FILTER)).get(ConversationListViewModel.class);
        conversationViewModel.getConversationLiveData().observe(this, this::onConversationListChanged);
        layoutManager = new LinearLayoutManager(getActivity());

        conversationList.setLayoutManager(layoutManager);
        conversationList.setAdapter(adapter);

        ((SimpleItemAnimator) conversationList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off on the line above, so these range refreshes redraw
        // rows in place. A change in user info refreshes only the rows now on screen.
        ViewModelProviders.of(this).get(UserViewModel.class).getUserInfos().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfos) {
                // Example: first visible 3 and last visible 9 give notifyItemRangeChanged(3, 7).
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });
        // A change in group info refreshes the same visible range as a change in user info.
        ViewModelProviders.of(this).get(GroupViewModel.class).getGroupInfos().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupInfos) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });
        // Taken from ChatUIKit instead of this fragment's provider; onConnectionStateChanged and
        // refreshPcSessions add and remove items on it.
        pcOnlineViewModel = ChatUIKit.getViewModel(PcOnlineViewModel.class);
        pcOnlineViewModel.getPcStatus().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Each PC status change passes the view model's whole session list to the adapter.
                adapter.setPcSessions(pcOnlineViewModel.getPcSessions());
            }
        });
        conversationViewModel.getConnectionState().observe(this, this::onConnectionStateChanged);
        sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        sessionViewModel.getSessionChanges().observe(this, this::onPcSessionChanged);

        // The PC sessions are filled here only when connected. The connected state also refreshes
        // them later.
        if (ChatManager.Instance().getConnectionStatus() == ChatManager.STATUS_CONNECTED) {
            refreshPcSessions();
        }
    }

    private void onLoginClick(View view) {
        LoginHelper.login(requireActivity());
    }

    private void onCompanyClick(View view) {
        AppNavigator.openActivity(getActivity(), CompanyInfoAct.class);
    }

    /**
     * Delivered by the companyViewModel observer registered in initViews.
     */
    private void onCompanyInfoChanged(CompanyServerInfo info) {
        // The info is stored only when it is non-null and its code is non-empty. The shown name is
        // refreshed either way.
        if (info != null && StringUtils.isNotEmpty(info.companyCode)) {
            App.getInstance().setCompanyServerInfo(info);
        }
        updateCompanyName();
    }

    /**
     * Fills the adapter only when it is still empty, so a list already delivered by
     * onConversationListChanged is not overwritten. Clearing the store with setValue(null)
     * delivers null to this observer again, and the list != null check ignores it.
     */
    private void onConversationsLoaded(List<ConversationInfo> list) {
        if (adapter.getConversationCount() == 0 && list != null && !list.isEmpty()) {
            hideEmptyView();
            adapter.setConversations(list);
            ConversationStore.INSTANCE.getConversations().setValue(null);
        }
    }

    /**
     * postValue hands the list to the main thread, where onConversationsLoaded receives it if
     * initViews registered that observer.
     */
    private static void cacheConversations() {
        ConversationStore.INSTANCE.getConversations().postValue(ChatManager.Instance().getConversationList());
    }

    /**
     * Each update replaces the whole list, then passes the same list to ChatManager's cacheConversationList.
     */
    private void onConversationListChanged(List<ConversationInfo> list) {
        hideEmptyView();
        adapter.setConversations(list);
        ChatManager.Instance().cacheConversationList(list);
    }

    private void onConnectionStateChanged(Integer status) {
        // status must not be null, because unboxing it for the switch throws. Connected and
        // unconnected also call onStatusIdle, limit reached and kicked off only add a message, and
        // other values do nothing.
        StatusItem item = new StatusItem();
        switch (status) {
            case ChatManager.STATUS_CONNECTED:
                pcOnlineViewModel.removeItem(item);
                refreshPcSessions();
                onStatusIdle();
                break;
            case ChatManager.STATUS_UNCONNECTED:
                item.setMessage(getString(R.string.connectionErrorText));
                pcOnlineViewModel.addItem(item);
                onStatusIdle();
                break;
            case ChatManager.STATUS_LIMIT_REACHED:
                item.setMessage(getString(R.string.limitReachedText));
                pcOnlineViewModel.addItem(item);
                break;
            case ChatManager.STATUS_KICKED_OFF:
                item.setMessage(getString(R.string.kickedOutText));
                pcOnlineViewModel.addItem(item);
                break;
        }
    }

    /**
     * Unlike reloadConversations, the current list is not cleared before loading.
     */
    private void onPcSessionChanged(Object o) {
        // When kicked off, session changes are ignored, the same guard as in reloadConversations.
        if (ChatManager.Instance().getConnectionStatus() == ChatManager.STATUS_KICKED_OFF) {
            return;
        }
        conversationViewModel.setPcSessionEnabled(true);
        conversationViewModel.loadConversations();
        refreshPcSessions();
    }

    /**
     * The three menu handlers are attached only to the popup content built in onMoreClick, so
     * popupWindow is set whenever they run. They dismiss the popup without nulling the field, and
     * onMoreClick's isShowing check still lets the next tap reopen it.
     */
    private void onMenuMainClick(View view) {
        popupWindow.dismiss();
        // Only a MainActivity host opens the main menu; under any other host the tap just closes
        // the popup.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showMainMenu();
        }
    }

    private void onCreateConversationClick(View view) {
        popupWindow.dismiss();
        AppNavigator.openActivity(getActivity(), CreateConversationActivity.class);
    }

    private void onSearchUserClick(View view) {
        popupWindow.dismiss();
        AppNavigator.openActivity(getActivity(), SearchUserActivity.class);
    }

    /**
     * Both dialog buttons set the same preference, so after either one checkNotificationReminder
     * no longer shows the dialog.
     */
    private void onNotificationOkClick(View view) {
        LoginHelper.login(requireActivity());
        AppPrefs.getInstance().putBoolean("notification_dialog_non_reminder", true);
    }

    /**
     * Static because it reads no fragment state; showNotificationDialog uses it through a method
     * reference.
     */
    private static void onNotificationCancelClick(View view) {
        AppPrefs.getInstance().putBoolean("notification_dialog_non_reminder", true);
    }

    /**
     * Existing PcSessionItem entries are removed first, so repeated calls do not duplicate them. A
     * null or empty list leaves no session items.
     */
    private void refreshPcSessions() {
        List<PCOnlineInfo> infos = ChatManager.Instance().getPCOnlineInfos();
        pcOnlineViewModel.removeItemsOfType(PcSessionItem.class);
        if (infos == null || infos.isEmpty()) {
            return;
        }

        for (PCOnlineInfo info : infos) {
            pcOnlineViewModel.addItem(new PcSessionItem(info));
            // The same flag is written once per session and commit writes it synchronously. With
            // one or more sessions the stored value is always true.
            getActivity().getSharedPreferences("im_app_kit_config", Context.MODE_PRIVATE).edit().putBoolean("im_app_pc_session", true).commit();
        }

    }

    /**
     * Toggles the menu. The first tap builds and shows it, and a tap while it is showing dismisses
     * it and clears the field.
     */
    private void onMoreClick(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_menu_layout, null);
            popupWindow = PopupManager.INSTANCE.showPopup(requireContext(), contentView, view, 0, 0);
            contentView.findViewById(R.id.menuCreateConversation).setOnClickListener(this::onCreateConversationClick);
            contentView.findViewById(R.id.menuSearchUser).setOnClickListener(this::onSearchUserClick);
            contentView.findViewById(R.id.menuMain).setOnClickListener(this::onMenuMainClick);
        } else {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * setUserVisibleHint can call this before initViews has created companyViewModel, so a null
     * view model skips the fetch. A fetch also needs a stored company code.
     */
    private void fetchCompanyInfo() {
        CompanyServerInfo info = App.getInstance().getCompanyServerInfo();
        if (info != null && !TextUtils.isEmpty(info.companyCode) && companyViewModel != null) {
            companyViewModel.fetchCompany(ApiResultUtils.getApiPath(ApiResultUtils.COMPANY_INFO), info.companyCode, null, null, null);
        }

    }

    private void updateCompanyName() {
        // getString requires the fragment to be attached, and company info can arrive through its
        // observer while the fragment is detached.
        if (getActivity() == null || !isAdded()) return;
        CompanyServerInfo info = App.getInstance().getCompanyServerInfo();
        if (info != null && !TextUtils.isEmpty(info.getShowCompanyName())) {
            String name = getString(R.string.company_name_format, info.getShowCompanyName());
            companyNameView.setText(name);
            companyNameView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the header's layout space, unlike GONE.
            companyNameView.setVisibility(View.INVISIBLE);
        }
    }


    private void onStatusIdle() {
    }

    /**
     * The list is cleared before loading, so rows are rebuilt from scratch. When kicked off,
     * nothing is reloaded.
     */
    private void reloadConversations() {
        if (ChatManager.Instance().getConnectionStatus() == ChatManager.STATUS_KICKED_OFF) {
            return;
        }

        conversationViewModel.clearConversations();

        conversationViewModel.loadConversations();
        refreshPcSessions();
    }

    private void onSearchClick(View view) {
        AppNavigator.navigateFromFragment(this, SearchPortalActivityV2.class);
    }

    @Override
    public void onResume() {
        // Unlike setUserVisibleHint, this neither reloads conversations nor fetches company info.
        super.onResume();
        updateBannerVisibility();
        checkNotificationReminder();
        updateCompanyName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initViews has created the adapter, so the reload waits for
        // it. The refreshes below also require the fragment to be added.
        if (adapter != null && isVisibleToUser) {
            reloadConversations();
        }
        if (!isVisibleToUser || !isAdded()) return;
        updateBannerVisibility();
        checkNotificationReminder();
        updateCompanyName();
        fetchCompanyInfo();
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.searchButton).setOnClickListener(this::onSearchClick);
        view.findViewById(R.id.moreButton).setOnClickListener(this::onMoreClick);
        companyNameView = view.findViewById(R.id.companyName);
        bannerLayout = view.findViewById(R.id.bannerLayout);
        bannerLayout.setOnClickListener(this::onLoginClick);
        conversationList = view.findViewById(R.id.conversationList);
        view.findViewById(R.id.companyButton).setOnClickListener(this::onCompanyClick);

        updateCompanyName();

        onStatusIdle();
        initData();

        // Scoped to the host activity and observed with the view's lifecycle owner, so the
        // observer is removed when the view is destroyed, unlike the fragment-bound observers in
        // initData.
        companyViewModel = new ViewModelProvider(requireActivity()).get(CompanyViewModel.class);
        companyViewModel.getCompanyInfo().observe(getViewLifecycleOwner(), this::onCompanyInfoChanged);

        // An empty adapter takes the stored list and clears the store. With nothing stored, it
        // observes the store and posts cacheConversations, which reads ChatManager's list after
        // initViews returns.
        if (adapter.getConversationCount() == 0) {
            List<ConversationInfo> cached = ConversationStore.INSTANCE.getConversations().getValue();
            if (cached != null && !cached.isEmpty()) {
                hideEmptyView();
                adapter.setConversations(cached);
                ConversationStore.INSTANCE.getConversations().setValue(null);
            } else {
                ConversationStore.INSTANCE.getConversations().observe(this, this::onConversationsLoaded);
                ChatManager.Instance().getMainHandler().post(() -> cacheConversations());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    /**
     * Kept so that a filter set before initData can still reach the adapter.
     */
    private ConversationFilter pendingFilter;

    public void setPendingFilter(ConversationFilter filter) {
        this.pendingFilter = filter;
        // If the adapter already exists, the filter is applied at once; otherwise initData applies
        // it.
        if (adapter != null) adapter.setPendingFilter(filter);
    }

    void showNotificationDialog() {
        ConfirmDialog dialog = new ConfirmDialog(requireContext(),
                getString(R.string.notificationTitle),
                getString(R.string.notificationMessage),
                getString(R.string.notificationOk),
                getString(R.string.notificationCancel));
        dialog.setCancelable(true);
        dialog.setPositiveListener(this::onNotificationOkClick);
        dialog.setNegativeListener(ConversationFragment::onNotificationCancelClick);
        dialog.show();
    }

    void updateBannerVisibility() {
        // The banner, which starts login on tap, is shown only when isClientOnline is false.
        bannerLayout.setVisibility(isClientOnline(getContext()) ? View.GONE : View.VISIBLE);
    }

    void checkNotificationReminder() {
        boolean nonReminder = AppPrefs.getInstance().getBoolean("notification_dialog_non_reminder", false);
        // Example: logged out, disconnected and the preference unset shows the dialog, and it
        // shows again on each check until a dialog button sets the preference.
        if (!isClientOnline(getContext()) && !nonReminder) {
            showNotificationDialog();
        }
    }

    static boolean isClientOnline(Context context) {
        // Both checks are always evaluated.
        boolean loggedIn = LoginHelper.isLoggedIn(context);
        boolean connected = ChatManager.Instance().isConnected();
        // Being logged in or being connected is enough: logged in while disconnected counts as
        // online.
        return loggedIn || connected;
    }
}
