/*
 * Starts the EvdeDex messaging SDK for the message-us screen and shows its conversation fragment.
 * onCreate registers the broadcast receiver before it initializes the SDK. When initialization
 * succeeds, the fragment is added or reattached on the UI thread, and the SDK callback, push
 * registration and consumer profile are set up. The fragment is detached in onSaveInstanceState
 * and reattached in onResume or initFragment, so mConversationFragment is shared across these
 * lifecycle steps. The options button opens a popup whose single entry asks the SDK to resolve the
 * conversation.
 */
package com.garvotro.epg.ui.helpandsupport.messageus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.NetworkUtil;
import com.evdedex.api.EvdeDexCallbackImpl;
import com.evdedex.api.EvdeDexIntents;
import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.model.AgentData;
import com.evdedex.messaging.sdk.api.EvdeDex;

import java.util.ArrayList;

/**
 * Hosts the EvdeDex ConversationFragment. SDK events arrive through a local broadcast receiver
 * and through evdeDexCallback, and both forward to the same private handlers, except resolution
 * and CSAT submission, which only the receiver forwards.
 */
public class EvdeDexContainerActivity extends BaseAppCompatActivity {
    private static final String TAG = EvdeDexContainerActivity.class.getSimpleName();

    /****************************** UI ************************************/
    private ConversationFragment mConversationFragment;

    private TextView txtviewBarTitle;
    private ImageView btnBack;
    /******************** Identifier ***************/
    private static final String EVDEDEX_FRAGMENT = "evdedex_fragment";

    /**
     * Built lazily by createEvdeDexCallback and handed to the SDK by registerToEvdeDexCallbacks.
     */
    private EvdeDexCallbackImpl evdeDexCallback;
    /**
     * Built by createEvdeDexReceiver, registered with LocalBroadcastManager, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mEvdeDexReceiver;

    /**
     * attaches the conversation fragment to this activity
     */
    private void attachFragment() {
        // Acts only on a detached fragment, so a fragment that is already attached, or was never
        // added, is left alone. Callers must ensure mConversationFragment is non-null.
        // commitAllowingStateLoss lets the attach run even after the activity has saved its state.
        if (mConversationFragment.isDetached() && isValidState()) {
            getSupportFragmentManager().beginTransaction().attach(mConversationFragment).commitAllowingStateLoss();
        }
    }

    private void createEvdeDexCallback() {
        // Created once and then reused, so calling registerToEvdeDexCallbacks again registers
        // the same instance.
        if (evdeDexCallback == null) {
            // Each override forwards to the private handler of the same name, so this path and the
            // broadcast receiver share one set of handlers.
            evdeDexCallback = new EvdeDexCallbackImpl() {
                @Override
                public void onAgentAvatarTapped(AgentData agentData) {
                    EvdeDexContainerActivity.this.onAgentAvatarTapped(agentData);
                }

                @Override
                public void onAgentDetailsChanged(AgentData agentData) {
                    EvdeDexContainerActivity.this.onAgentDetailsChanged(agentData);
                }

                @Override
                public void onAgentTyping(boolean isTyping) {
                    EvdeDexContainerActivity.this.onAgentTyping(isTyping);
                }

                @Override
                public void onConnectionChanged(boolean isConnected) {
                    EvdeDexContainerActivity.this.onConnectionChanged(isConnected);
                }

                @Override
                public void onConversationMarkedAsNormal() {
                    EvdeDexContainerActivity.this.onConversationMarkedAsNormal();
                }

                @Override
                public void onConversationMarkedAsUrgent() {
                    EvdeDexContainerActivity.this.onConversationMarkedAsUrgent();
                }

                @Override
                public void onConversationResolved(LPConversationData lpConversationData) {
                    // Handled by the broadcast path only, so the event is counted once.
                }

                // This overload does nothing. Resolution analytics come only from the
                // broadcast path.
                @Override
                public void onConversationResolved(CloseReason closeReason) {

                }

                @Override
                public void onConversationStarted(LPConversationData lpConversationData) {
                    EvdeDexContainerActivity.this.onConversationStarted(lpConversationData);
                }

                @Override
                public void onCsatDismissed() {
                    EvdeDexContainerActivity.this.onCsatDismissed();
                }

                @Override
                public void onCsatSubmitted(String conversationId) {
                    // Handled by the broadcast path only, so the event is counted once.
                }

                @Override
                public void onError(TaskType taskType, String errorMessage) {
                    EvdeDexContainerActivity.this.onError(taskType, errorMessage);
                }

                @Override
                public void onOfflineHoursChanges(boolean isOfflineHoursOn) {
                    EvdeDexContainerActivity.this.onOfflineHoursChanges(isOfflineHoursOn);
                }

                @Override
                public void onTokenExpired() {
                    EvdeDexContainerActivity.this.onTokenExpired();
                }
            };
        }
    }

    private void createEvdeDexReceiver() {
        // Each call builds a new receiver and replaces the field.
        mEvdeDexReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions not listed here fall through and are ignored.
                switch (intent.getAction()) {
                    case "LP_ON_CONVERSATION_STARTED_INTENT_ACTION":
                        LPConversationData startedData = EvdeDexIntents.getLPConversationData(intent);
                        // The same handlers can be reached from this receiver and from
                        // evdeDexCallback, so keep them safe to run more than once per event.
                        onConversationStarted(startedData);
                        break;

                    case "LP_ON_AGENT_TYPING_INTENT_ACTION":
                        boolean isTyping = EvdeDexIntents.getAgentTypingValue(intent);
                        onAgentTyping(isTyping);
                        break;

                    case "LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION":
                        AgentData chatAgentData = EvdeDexIntents.getAgentData(intent);
                        onAgentDetailsChanged(chatAgentData);
                        break;

                    // This is the only path that reaches onConversationResolved, so one broadcast
                    // logs one resolved event.
                    case "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION":
                        LPConversationData resolvedData = EvdeDexIntents.getLPConversationData(intent);
                        onConversationResolved(resolvedData);
                        break;

                    // Like resolution, CSAT submission is counted only through this broadcast.
                    case "LP_ON_CSAT_SUBMITTED_INTENT_ACTION":
                        String conversationId = EvdeDexIntents.getConversationID(intent);
                        onCsatSubmitted(conversationId);
                        break;

                    case "LP_ON_CSAT_DISMISSED_INTENT_ACTION":
                        onCsatDismissed();
                        break;

                    case "LP_ON_ERROR_INTENT_ACTION":
                        TaskType task = EvdeDexIntents.getOnErrorTaskType(intent);
                        String taskOnErrorMSG = EvdeDexIntents.getOnErrorMessage(intent);
                        onError(task, taskOnErrorMSG);
                        break;

                    case "LP_ON_CONNECTION_CHANGED_INTENT_ACTION":
                        boolean isConnected = EvdeDexIntents.getConnectedValue(intent);
                        onConnectionChanged(isConnected);
                        break;

                    case "LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION":
                        boolean isOfflineHoursOn = EvdeDexIntents.getOfflineHoursOn(intent);
                        onOfflineHoursChanges(isOfflineHoursOn);
                        break;

                    case "LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION":
                        AgentData agentData = EvdeDexIntents.getAgentData(intent);
                        onAgentAvatarTapped(agentData);
                        break;

                    case "LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION":
                        onConversationMarkedAsUrgent();
                        break;

                    case "LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION":
                        onConversationMarkedAsNormal();
                        break;
                    case "LP_ON_TOKEN_EXPIRED_INTENT_ACTION":
                        onTokenExpired();
                        break;
                }
            }
        };
    }

    /**
     * initiates the conversation fragment
     */
    private void initFragment() {
        // After the activity is recreated, the fragment manager may already hold the tagged
        // fragment. In that case it is reused and reattached, because onSaveInstanceState detached
        // it.
        mConversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentByTag(EVDEDEX_FRAGMENT);
        if (mConversationFragment == null) {
            String auth = SampleAppStorage.getInstance(this).getAuthCode();
            // TextUtils.isEmpty is true for both null and "", so a missing auth code selects the
            // SDK's fragment that takes no auth code.
            if (TextUtils.isEmpty(auth)) {
                mConversationFragment = (ConversationFragment) EvdeDex.getConversationFragment();
            } else {
                mConversationFragment = (ConversationFragment) EvdeDex.getConversationFragment(auth);
            }
            // The add is skipped once the activity is finishing or destroyed. The fragment is then
            // left unadded, and attachFragment will not add it later.
            if (isValidState()) {
                getSupportFragmentManager().beginTransaction().add(R.id.custom_fragment_container, mConversationFragment, EVDEDEX_FRAGMENT).commitAllowingStateLoss();
            }
        } else {
            attachFragment();
        }
    }

    /**
     * Builds a full-screen, focusable popup from the option-menu layout. Any exception is
     * swallowed, so a failure just means no popup is shown.
     */
    private void initiatePopupWindow() {

        try {
            //We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.activity_message_us_option_menu,
                    (ViewGroup) findViewById(R.id.popup_element));
            // create a full-screen PopupWindow
            final PopupWindow popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            final ListView listViewItems = (ListView) layout.findViewById(R.id.listView);
            ImageView crossButton = (ImageView) layout.findViewById(R.id.img_cross_button);
            // There is a single entry, so the item listener does not need to check the position.
            ArrayList<String> optionsToSelect = new ArrayList<String>();
            optionsToSelect.add(getResources().getString(R.string.mark_as_resolved_text));
            ArrayAdapter searchListAdapter = new ArrayAdapter(this, R.layout.single_list_item, R.id.list_item_text, optionsToSelect);
            listViewItems.setAdapter(searchListAdapter);
            crossButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            listViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Logs a menu-view event and then asks the SDK to resolve the conversation.
                    // The separate resolved event is logged in onConversationResolved when the
                    // receiver gets the resolution broadcast.
                    AnalyticsUtil.analytics(false, "H&S - Message Garvotro - Menu view", null);
                    EvdeDex.resolveConversation();
                    popupWindow.dismiss();
                }
            });

            // display the popup in the center
            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Fragment transactions are guarded by this check so none is committed on an activity that is
     * finishing or already destroyed.
     */
    private boolean isValidState() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Both event paths reach these empty handlers, so code added here may run twice for a single
     * event.
     */
    private void onAgentAvatarTapped(AgentData agentData) {
    }

    private void onAgentDetailsChanged(AgentData agentData) {
    }

    private void onAgentTyping(boolean isTyping) {
    }

    private void onConnectionChanged(boolean isConnected) {
    }

    private void onConversationMarkedAsNormal() {
    }

    private void onConversationMarkedAsUrgent() {
    }

    /**
     * Only the broadcast receiver calls this, because both onConversationResolved overloads in
     * evdeDexCallback are empty.
     */
    private void onConversationResolved(LPConversationData lpConversationData) {
        AnalyticsUtil.analytics(true, "message.garvotro.menu.mark.as.resolved", null);
    }

    private void onConversationStarted(LPConversationData lpConversationData) {
    }

    private void onCsatDismissed() {
    }

    /**
     * Reached only from the broadcast receiver, because the callback's onCsatSubmitted is empty.
     */
    private void onCsatSubmitted(String conversationId) {
        AnalyticsUtil.analytics(true, "message.garvotro.feedback.submit", null);
    }

    private void onError(TaskType taskType, String errorMessage) {
        // The toast uses the application context and shows only the task type's name, not
        // errorMessage.
        Toast.makeText(getApplicationContext(), " problem " + taskType.name(), Toast.LENGTH_LONG).show();
    }

    private void onOfflineHoursChanges(boolean isOfflineHoursOn) {
    }

    private void onTokenExpired() {
        // Reads the auth code from storage at the moment of expiry, so a code stored since startup
        // is the one used to reconnect.
        EvdeDex.reconnect(SampleAppStorage.getInstance(getApplicationContext()).getAuthCode());
    }

    private void setCallBack() {
        registerToEvdeDexCallbacks();
    }

    @Override
    public void onBackPressed() {
        // try to let the Live Person SDK handle the back press
        if (mConversationFragment != null && mConversationFragment.onBackPressed()) {
            return;
        }
        // Falls back to the default back behaviour when there is no fragment yet or the fragment
        // did not consume the press.
        super.onBackPressed();
    }


    @Override
    public int getLayout() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.activity_live_person;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_person);
        // Registered before EvdeDex.initialize so events raised during initialization are
        // received. It is unregistered in onDestroy.
        registerToEvdeDexEvents();
        // The action bar's option button opens the popup built by initiatePopupWindow.
        setupActionBarWithOptionMenu(getResources().getString(R.string.message_us_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow();
            }
        });
        // The account id is stored first so that the getAccount call inside the initialize
        // arguments reads it back.
        SampleAppStorage.getInstance(EvdeDexContainerActivity.this).setAccount("YOUR_EVDEDEX_ACCOUNT_ID");
        // The init callbacks send their UI work through runOnUiThread, so the toast and the
        // fragment transaction run on the main thread whichever thread calls them.
        EvdeDex.initialize(getApplicationContext(), new InitEvdeDexProperties(
                SampleAppStorage.getInstance(EvdeDexContainerActivity.this).getAccount(),
                        "com.garvotro.epg",
                new InitEvdeDexCallBack() {
                    @Override
                    public void onInitFailed(final Exception e) {
                        // Initialisation failure is reported to the user.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), " problem " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onInitSucceed() {
                        // Only initFragment is posted to the UI thread. The calls below run at
                        // once on the callback's thread, so the SDK callback and profile can be
                        // set before the fragment is added.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initFragment();
                            }
                        });
                        setCallBack();
                        // Starts the service that handles push registration, then sends the stored
                        // name and phone to the SDK as the consumer profile.
                        EvdeDexSDKUtil.handleGCMRegistration(EvdeDexContainerActivity.this);
                        EvdeDex.setUserProfile(EvdeDexSDKUtil.getConsumerProfile(EvdeDexContainerActivity.this));
                        // Clears the stored badge-received flag once the conversation screen has
                        // initialized.
                        SampleAppStorage.getInstance(EvdeDexContainerActivity.this).setIMBadgeStatusReceived(false);
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The receiver is null only if onCreate failed before registerToEvdeDexEvents.
        if (mEvdeDexReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mEvdeDexReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the lifecycleStart call in onResume, so the analytics lifecycle follows this
        // screen's visibility.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        // Logs a page-view event on every resume, not just the first.
        AnalyticsUtil.analytics(false, "H&S - Message Garvotro view", null);
        super.onResume();
        // Stays null until initialization succeeds. Later resumes reattach the fragment that
        // onSaveInstanceState detached.
        if (mConversationFragment != null) {
            attachFragment();
        }

        // The offline toast only informs the user; the screen still loads.
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.message_us_offline_dialog), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The detach is committed before super.onSaveInstanceState, so a plain commit is allowed
        // here. onResume or initFragment attaches the fragment again.
        if (mConversationFragment != null && !mConversationFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().detach(mConversationFragment).commit();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Because createEvdeDexCallback reuses one instance, repeated calls hand the SDK the same
     * callback object.
     */
    public void registerToEvdeDexCallbacks() {
        createEvdeDexCallback();
        EvdeDex.setCallback(evdeDexCallback);
    }

    /**
     * Each call replaces mEvdeDexReceiver, and onDestroy unregisters only the latest one, so
     * call this once per activity instance.
     */
    public void registerToEvdeDexEvents() {
        createEvdeDexReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mEvdeDexReceiver,
                EvdeDexIntents.getIntentFilterForAllEvents());
    }

}
