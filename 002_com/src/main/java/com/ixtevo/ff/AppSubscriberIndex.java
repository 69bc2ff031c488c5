/*
 * Supplies EventBus with a prebuilt table of which classes handle which event types, so
 * registration can look up handler methods from the names and parameter types listed here. A
 * static initializer builds one SimpleSubscriberInfo per subscriber class and passes each to
 * putIndex, which stores it in a class-keyed HashMap. getSubscriberInfo then answers EventBus's
 * per-class queries from that map. Each entry names a handler method, the event class it takes
 * and, where given, a ThreadMode; entries without a mode get EventBus's default of delivery on the
 * posting thread. The table must change whenever a listed handler is added, renamed or gets a
 * different parameter type, or registering that class will not match its real methods.
 */
package com.ixtevo.ff;

import com.ixtevo.ff.download.DownloadEvents;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.chat.model.ThreadMeta;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.chat.model.MsgRef;
import com.ixtevo.ff.chat.model.UserRef;
import com.ixtevo.ff.chat.model.GroupRef;
import com.ixtevo.ff.chat.model.OwnerKind;
import com.ixtevo.ff.chat.model.ChatSettings;
import com.ixtevo.ff.chat.model.SerialCode;
import com.ixtevo.ff.chat.ui.ChatDetailActivity;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.chat.ui.ImageGalleryActivity;
import com.ixtevo.ff.chat.ui.ThreadLayout;
import com.ixtevo.ff.chat.ui.text.VoicePlayManager;
import com.ixtevo.ff.chat.model.ChatEntry;
import com.ixtevo.ff.chat.model.ItemHolder;
import com.ixtevo.ff.chat.model.ChatState;
import com.ixtevo.ff.chat.model.MsgRevEvent;
import com.ixtevo.ff.chat.model.ItemUpdateEvent;
import com.ixtevo.ff.chat.model.ItemSelectEvent;
import com.ixtevo.ff.chat.event.MessageAckEvent;
import com.ixtevo.ff.chat.event.UserIdEvent;
import com.ixtevo.ff.chat.event.NewFriendEvent;
import com.ixtevo.ff.chat.event.MessageStatusEvent;
import com.ixtevo.ff.chat.message.send.task.SendTask;
import com.ixtevo.ff.chat.message.send.task.VoiceRecordTask;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.dota2.Dota2RoleViewBeans;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.JsCallbackBeans;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.group.ui.GroupSettingActivity;
import com.ixtevo.ff.group.db.GroupEvents;
import com.ixtevo.ff.update.UpdateEvents;
import com.ixtevo.ff.location.LocationStateEvent;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.main.WelcomeActivity;
import com.ixtevo.ff.receiver.NetworkReceiver;
import com.ixtevo.ff.service.PushChecker;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.share.ShareDialogs;
import com.ixtevo.ff.share.WeChatShare;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.BindGameCharacterActivity;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.GameCharacterListActivity;
import com.ixtevo.ff.ui.MessageActivity;
import com.ixtevo.ff.ui.MySportsActivity;
import com.ixtevo.ff.ui.NetbarCommentsActivity;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.OfflineVideoActivity;
import com.ixtevo.ff.ui.ReportDialogFragment;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.ui.baseui.BottomMenuLayout;
import com.ixtevo.ff.ui.baseui.CityChoose;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.ui.collection.MyNetbarFragment;
import com.ixtevo.ff.ui.collection.MyFightFragment;
import com.ixtevo.ff.ui.collection.PostFragment;
import com.ixtevo.ff.ui.collection.CompetitionInfoFragment2;
import com.ixtevo.ff.ui.collection.AssistFragment;
import com.ixtevo.ff.ui.dota2.Dota2CharacterActivity;
import com.ixtevo.ff.ui.fragment.BrowserFragment;
import com.ixtevo.ff.ui.fragment.FightFragment;
import com.ixtevo.ff.ui.fragment.ForumFragment;
import com.ixtevo.ff.ui.fragment.GambleFragment;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.ui.fragment.NetbarFragment;
import com.ixtevo.ff.ui.fragment.SportsFragment;
import com.ixtevo.ff.ui.lol.LolCharacterActivity;
import com.ixtevo.ff.ui.search.SearchAddressActivity;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.user.module.UserModuleEvent;
import com.ixtevo.ff.wxapi.WXPayEntryActivity;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.auth.ThirdLoginFlow;
import com.ixtevo.ff.d.ChatEvents;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class AppSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, and Class equality is identity. A lookup for a
     * subclass or superclass of an indexed class therefore finds nothing here. Only the static
     * initializer writes to it, so after class loading it is a fixed table that getSubscriberInfo
     * only reads.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must be created before the first putIndex call, so this has to stay the first
        // statement of the block. A putIndex placed above it would find a null map, and class
        // initialization would fail with an ExceptionInInitializerError.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry passes the subscriber class, true as SimpleSubscriberInfo's
        // shouldCheckSuperclass flag, and the handler list. The same Dota2RoleViewBeans.Data class
        // is also listed for the Dota2 StatisticsFragment and BestRecordFragment, so one posted
        // Data object reaches every registered instance of all three fragments on the main thread.
        putIndex(new SimpleSubscriberInfo(Dota2CharacterActivity.RadarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", Dota2RoleViewBeans.Data.class, ThreadMode.MAIN),
        }));

        // MySportsActivity.CompetitionFragment lists the same DismissTeamBeans.Response handler,
        // so one dismiss response updates both fragments if both are registered.
        putIndex(new SimpleSubscriberInfo(MySportsActivity.TeamFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DismissTeamBeans.Response.class, ThreadMode.MAIN),
        }));

        // Both handlers are named onEventMainThread and differ only in parameter type. EventBus
        // resolves each by calling getDeclaredMethod on this exact class with that type. A handler
        // declared only in a superclass, or one whose parameter type differs from the listed one,
        // makes registration throw an EventBusException.
        putIndex(new SimpleSubscriberInfo(BottomMenuLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ForumHelper.NewsUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LocationStateEvent is also listed for CityChoose and NetbarFragment, so a single
        // location update fans out to all three on the main thread.
        putIndex(new SimpleSubscriberInfo(SearchAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LocationStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CityChoose.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LocationStateEvent.class, ThreadMode.MAIN),
        }));

        // Both the login and the logout event are indexed, so this fragment sees each session
        // change in either direction. The fight join and dismiss responses it shares with
        // FightFragment arrive on the main thread.
        putIndex(new SimpleSubscriberInfo(SportsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", JoinFightBeans.Response.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DismissFightBeans.Response.class, ThreadMode.MAIN),
        }));

        // These entries use the two-argument SubscriberMethodInfo constructor, so they take
        // EventBus's defaults: ThreadMode.POSTING, priority 0, not sticky. For example, a
        // JoinFightBeans.Response posted from a background thread reaches this fragment's onEvent
        // on that same background thread. SportsFragment and FightFragment get the same object
        // through onEventMainThread on the main thread. Any view work added here therefore needs
        // its own switch to the main thread.
        putIndex(new SimpleSubscriberInfo(MyFightFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CommonResponse.class),
            new SubscriberMethodInfo("onEvent", JoinFightBeans.Response.class),
            new SubscriberMethodInfo("onEvent", CollectionEvents.FightEvent.class),
        }));

        // This uses the same Data event as RadarFragment and the Dota2 BestRecordFragment. Its
        // handler must accept exactly Dota2RoleViewBeans.Data; a supertype parameter would not
        // match the lookup.
        putIndex(new SimpleSubscriberInfo(Dota2CharacterActivity.StatisticsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", Dota2RoleViewBeans.Data.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MySportsActivity.CreatedFightFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DismissFightBeans.Response.class, ThreadMode.MAIN),
        }));

        // This has the default posting-thread delivery, like the other collection fragments that
        // take CollectionEvents types.
        putIndex(new SimpleSubscriberInfo(MyNetbarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CollectionEvents.NetbarEvent.class),
        }));

        // Covers the whole download lifecycle (start, size, progress, finish, error), all on the
        // main thread. ErrorEvent is also listed for MainActivity, so a download error reaches
        // both when both are registered.
        putIndex(new SimpleSubscriberInfo(OfflineVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.FinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.ProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.StartEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.SizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.ErrorEvent.class, ThreadMode.MAIN),
        }));

        // The three handlers are overloads by event type. The DownloadEvents.ErrorEvent one runs
        // next to OfflineVideoActivity's handler for the same event, and SignChecker.SignEvent is
        // shared with SignDialog.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BrowserFragment.BottomBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SignChecker.SignEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DownloadEvents.ErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LolCharacterActivity.BestRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlayerBeans.Data.class, ThreadMode.MAIN),
        }));

        // UserBean is indexed as an event type in its own right, so any UserBean posted to the bus
        // is delivered here. NewFriendEvent and ForumHelper.NewsUpdateEvent also go to
        // MessageActivity, and ChatUpdateEvent also goes to BottomMenuLayout, ChattingActivity and
        // ThreadLayout.
        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PushChecker.PushUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ForumHelper.NewsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserModuleEvent.OwnerNameUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserModuleEvent.OwnerAvatarUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NewFriendEvent.class, ThreadMode.MAIN),
        }));

        // This class is not a screen, yet its handler still uses ThreadMode.MAIN, so connectivity
        // changes are handled on the main thread. PushChecker takes the same ConnectivityEvent the
        // same way.
        putIndex(new SimpleSubscriberInfo(DownloadManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NetworkReceiver.ConnectivityEvent.class, ThreadMode.MAIN),
        }));

        // This is indexed under BaseActivity itself. Because lookups go by exact class, the entry
        // is found only when EventBus asks about BaseActivity, as it does when it walks up a
        // subscriber's superclasses.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateEvents.UpdateFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.AuthRequiredBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.SessionErrorBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShareBeans.Response.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShareBeans.ShareResult.class, ThreadMode.MAIN),
        }));

        // This receives the same DismissFightBeans.Response as SportsFragment, FightFragment and
        // MySportsActivity.CreatedFightFragment.
        putIndex(new SimpleSubscriberInfo(FightInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DismissFightBeans.Response.class, ThreadMode.MAIN),
        }));

        // This is the largest entry, and most of its event types are chat model classes posted as
        // events directly. Delivery goes by the posted object's class, so posting a MsgRef or
        // ChatState anywhere reaches this handler in every registered instance. ThreadMeta is also
        // handled by UserModule and ChatEntry by ChatDetailActivity. ItemHolder also goes to
        // SendTask, which receives it on the posting thread while this class receives it on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(ChattingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ThreadMeta.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MsgRevEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ItemUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ItemSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEntry.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ItemHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MsgRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OwnerKind.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatSettings.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SerialCode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupEvents.ClearAll.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupEvents.NotifyChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupEvents.MemberChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserModuleEvent.UpdateUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.GroupInfoUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.DownloadEvent.class, ThreadMode.MAIN),
        }));

        // Playback begin, end and error events all arrive on the main thread through overloads
        // that differ only by event class.
        putIndex(new SimpleSubscriberInfo(VoicePlayManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.PlayBeginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.PlayEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.PlayErrorEvent.class, ThreadMode.MAIN),
        }));

        // Handles login and logout like SportsFragment, but without the fight responses.
        putIndex(new SimpleSubscriberInfo(GambleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ReportDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.ReportResultEvent.class, ThreadMode.MAIN),
        }));

        // NavManager.NavUpdatedEvent is indexed for this class only.
        putIndex(new SimpleSubscriberInfo(WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NavManager.NavUpdatedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(Dota2CharacterActivity.BestRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", Dota2RoleViewBeans.Data.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PostFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CollectionEvents.PageEvent.class),
        }));

        // GameCharacterListActivity also takes SessionBeans.UpdateBean, so one update event
        // reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(ThirdLoginFlow.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.UpdateBean.class, ThreadMode.MAIN),
        }));

        // The three record event classes are written fully qualified because they are not imported
        // above. With no ThreadMode given, every handler here runs on the thread that posted the
        // event.
        putIndex(new SimpleSubscriberInfo(VoiceRecordTask.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MessageStatusEvent.class),
            new SubscriberMethodInfo("onEvent", MessageAckEvent.class),
            new SubscriberMethodInfo("onEvent", com.ixtevo.ff.sdk.event.RecordCancelEvent.class),
            new SubscriberMethodInfo("onEvent", com.ixtevo.ff.sdk.event.RecordResultEvent.class),
            new SubscriberMethodInfo("onEvent", com.ixtevo.ff.sdk.event.RecordErrorEvent.class),
        }));

        // ItemHolder is handled here on the posting thread, while ChattingActivity handles the
        // same class on the main thread.
        putIndex(new SimpleSubscriberInfo(SendTask.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserIdEvent.class),
            new SubscriberMethodInfo("onEvent", ItemHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(BindGameCharacterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", JsCallbackBeans.BindDota2Result.class, ThreadMode.MAIN),
        }));

        // SendMessageToWX.Resp is a WeChat SDK class. The handler fires only for a Resp object
        // that code in the app posts to the bus.
        putIndex(new SimpleSubscriberInfo(WeChatShare.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SendMessageToWX.Resp.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PushChecker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NetworkReceiver.ConnectivityEvent.class, ThreadMode.MAIN),
        }));

        // SendAuth.Resp is likewise a WeChat SDK response class, and it is delivered here on the
        // main thread once posted.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SendAuth.Resp.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AssistFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CollectionEvents.AssistEvent.class),
        }));

        // This shares NewsUpdateEvent and NewFriendEvent with MeFragment.
        putIndex(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ForumHelper.NewsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NewFriendEvent.class, ThreadMode.MAIN),
        }));

        // CommonResponse is handled here on the main thread, while MyFightFragment takes the same
        // class on the posting thread.
        putIndex(new SimpleSubscriberInfo(FightFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CommonResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", JoinFightBeans.Response.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DismissFightBeans.Response.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ForumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ForumHelper.CreatePostEvent.class, ThreadMode.MAIN),
        }));

        // This is a non-UI subscriber sharing ThreadMeta with ChattingActivity. Both handlers run
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(UserModule.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ThreadMeta.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MySportsActivity.CompetitionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DismissTeamBeans.Response.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LolCharacterActivity.StatisticsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlayerBeans.Data.class, ThreadMode.MAIN),
        }));

        // WebFragment lists the same DataChangedEvent, so both fragments of the detail screen
        // react to one post.
        putIndex(new SimpleSubscriberInfo(CompetitionInfoDetailActivity.DetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CompetitionInfoDetailActivity.DataChangedEvent.class, ThreadMode.MAIN),
        }));

        // NetbarCommentsActivity lists NetbarCommentBean as well, so a posted comment reaches both
        // screens.
        putIndex(new SimpleSubscriberInfo(NetbarDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NetbarCommentBean.class, ThreadMode.MAIN),
        }));

        // NetbarFragment takes location changes as well as BaiduSuggestionBeans.Result, both on
        // the main thread.
        putIndex(new SimpleSubscriberInfo(NetbarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LocationStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BaiduSuggestionBeans.Result.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatEntry.class, ThreadMode.MAIN),
        }));

        // This shares SignChecker.SignEvent with MainActivity.
        putIndex(new SimpleSubscriberInfo(SignDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SignChecker.SignEvent.class, ThreadMode.MAIN),
        }));

        // These four event types also appear in ChattingActivity's list, so a group or member
        // change updates both screens while they are registered.
        putIndex(new SimpleSubscriberInfo(GroupSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GroupEvents.NotifyChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupEvents.MemberChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserModuleEvent.UpdateUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.GroupInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CompetitionInfoDetailActivity.WebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CompetitionInfoDetailActivity.DataChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NetbarCommentsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NetbarCommentBean.class, ThreadMode.MAIN),
        }));

        // This tracks login, session refresh and logout, plus WeChat pay results and share URL
        // events, all delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(BrowserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.SessionRefreshBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", WXPayEntryActivity.WxPayResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShareDialogs.ShareUrlEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameCharacterListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SessionBeans.UpdateBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CompetitionInfoFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CollectionEvents.CompetitionEvent.class),
        }));

        // This receives the same UpdateFoundEvent that BaseActivity's entry lists.
        putIndex(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateEvents.UpdateFoundEvent.class, ThreadMode.MAIN),
        }));

        // This shares ChatEvents.DownloadEvent with ChattingActivity.
        putIndex(new SimpleSubscriberInfo(ImageGalleryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.DownloadEvent.class, ThreadMode.MAIN),
        }));

        // ChatUpdateEvent, UpdateUserInfoEvent and GroupInfoUpdateEvent are all shared with
        // ChattingActivity. This is the last entry, and a new subscriber class can be added
        // anywhere in the block after the map is created.
        putIndex(new SimpleSubscriberInfo(ThreadLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserModuleEvent.UpdateUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvents.GroupInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores info under the class it reports. HashMap.put replaces any earlier value for the same
     * key, so a second call for one class would drop the first handler list instead of merging it.
     * Each class appears in one call only here, so a new handler for an existing class belongs in
     * that class's existing array.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this per class while it collects a subscriber's handlers. Only an exact class
     * match returns an entry.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gives null, including a subclass of an indexed class such as an
        // activity extending BaseActivity that is not listed itself.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus that this index knows nothing about the class. By default
            // EventBus then falls back to finding the class's @Subscribe methods by reflection, so
            // this is not an error.
            return null;
        }
    }
}
