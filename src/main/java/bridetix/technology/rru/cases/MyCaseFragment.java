/*
 * Hosts two tabs of case lists, current jobs and job history, and feeds both from one server call.
 * updateData posts a non-initial "login" request and hands the returned available cases and own
 * cases to the two child fragments. A refresh is triggered by the header button, by an
 * EventCaseUpdate posted after a status change, or by a single-thread scheduled executor whose
 * ticks are routed to the main thread through a Handler. The scheduled task and the EventBus
 * registration are set up in onCreateView and released in onDestroyView, while the executor itself
 * lives until onDestroy.
 */
package bridetix.technology.rru.cases;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventCaseUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * a simple {@link Fragment} subclass.
 */
public class MyCaseFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;

    @BindView(R.id.header)
    HeaderView header;
    private View rootView;

    /**
     * One scheduler thread per fragment instance. It is created with the fragment, so a recreated
     * view reuses it, and it is shut down only in onDestroy.
     */
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    /**
     * The periodic refresh of the current view. It is kept so onDestroyView can cancel it without
     * shutting down the executor.
     */
    private ScheduledFuture<?> refreshTask;
    /**
     * The adapter keeps these pointing at the instances the pager shows, so updateData can give
     * lists straight to them.
     */
    private MyHistoryCaseFragment mHistoryCaseFragment = new MyHistoryCaseFragment();
    private MyCurrentCaseFragment mCurrentCaseFragment = new MyCurrentCaseFragment();
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;


    /**
     * Reaches into TabLayout's private "mTabStrip" field by reflection to resize the tab views. If
     * the field does not exist under that name, the exception is printed and the tabs keep their
     * default layout.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            // Each child of the strip is one tab view. Padding is stripped, and each tab gets zero
            // width with weight 1, so all tabs share the strip equally.
            if (tabStrip != null)
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            if (llTab != null) {
                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // The 80 dp start and end margins are applied only on API 17 and later, where
                    // setMarginStart and setMarginEnd exist.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(ConvertUtils.dp2px(80));
                        params.setMarginEnd(ConvertUtils.dp2px(80));
                    }
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_case, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Set before the pager attaches, on the instance created at field initialisation.
        mCurrentCaseFragment.setEmptyText(getString(R.string.text_have_no_open_job));

        setUpIndicatorWidth(tabLayout);
        // The request is started before the adapter exists. Its results arrive later on the main
        // thread and go to whatever instances the fields hold by then.
        updateData();
        MyCaseAdapter adapter = new MyCaseAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so the history tab can
        // receive data while the current tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(adapter);
        tabLayout.setupWithViewPager(viewPager);

        View moreActionView = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        moreActionView.findViewById(R.id.flRefresh).setOnClickListener(v -> updateData());
        moreActionView.findViewById(R.id.flPhone).setOnClickListener(v -> TelDialog.show(getActivity()));
        header.setRightCustomView(moreActionView);

        // Registration is paired with unregister in onDestroyView, so events are only received
        // while the view exists.
        EventBus.getDefault().register(this);

        // periodic refresh of the case lists
        refreshTask = thread.scheduleAtFixedRate(netWorker, 30, 300, TimeUnit.SECONDS);
        // Hands the scheduler to App.
        App.setThread(thread);
        return rootView;
    }

    /**
     * Shows the progress view, fetches both case lists and swaps back to the main view when the
     * request finishes.
     */
    private void updateData() {
        // Only DA clients load cases here. Any other client type returns before any view or
        // network change.
        if (Const.clientType != ClientType.DA) {
            System.out.println("Not DA , return");
            return;
        }
        // The view fields may already be null when this runs, because the response, an event or a
        // scheduled tick can arrive after onDestroyView has unbound them.
        if(llMain!=null) {
            llMain.setVisibility(View.GONE);
        }
        if (llProgress != null) {
            llProgress.setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = App.getMetaRequestData();
        // The request goes through the login endpoint with login set to "F" and a fixed version
        // string. Its LoginBean reply carries the profile and both case lists.
        params.put("login", "F");
        params.put("version", "1.6.9");

        RECDTSApi.getAppDAService().login(params).compose(new NetTransformer<>(LoginBean.class)).subscribe(new NetSubscriber<>(loginBean -> {

            if(llMain!=null) {
                llMain.setVisibility(View.VISIBLE);
            }
            if (llProgress != null) {
                llProgress.setVisibility(View.GONE);
            }
            // The returned profile is saved, then the available cases go to the current tab and
            // the user's own cases to the history tab.
            ProfileUtils.saveProfile(loginBean.profile);
            mCurrentCaseFragment.updateData(loginBean.available_cases);
            mHistoryCaseFragment.updateData(loginBean.my_cases);

        }, throwable -> {
            Log.e("Alexchen", String.valueOf(throwable.getMessage()));
            // The error toast and the view reset happen only while the views are still bound,
            // judged by llMain.
            if (llMain != null) {
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                llMain.setVisibility(View.VISIBLE);
                llProgress.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Two fixed pages: position 0 is the current-case fragment and position 1 the history
     * fragment. The three page-change callbacks are empty.
     */
    private class MyCaseAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<BaseFragment> fragments = new ArrayList<>();

        public MyCaseAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(mCurrentCaseFragment);
            fragments.add(mHistoryCaseFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager may hand back fragments it
            // restored instead of the ones getItem returned. Reassigning the fields here keeps
            // updateData feeding the instances that are actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                mCurrentCaseFragment = (MyCurrentCaseFragment) fragment;
            } else if (position == 1) {
                mHistoryCaseFragment = (MyHistoryCaseFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.text_current_job);
                case 1:
                    return getString(R.string.text_my_job_history);
                default:
                    // Positions past 1 never occur with two pages, but get an empty title.
                    return "";
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Runs on the main thread for each EventCaseUpdate, such as the one CaseDetailActivity posts
     * after a status change, and reloads both lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseUpdate(EventCaseUpdate eventCaseUpdate) {
        Log.i("Alexchen", "收到更新事件");
        updateData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancelling with false lets a tick that is already running finish. Removing message 0
        // also drops any tick already queued on the Handler, so no refresh runs against a
        // destroyed view.
        if (refreshTask != null) {
            refreshTask.cancel(false);
        }
        mHandler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor for good. The view-level cleanup already happened in onDestroyView.
        thread.shutdown();
    }

    /**
     * Runs on the scheduler thread: first 30 s after onCreateView, then every 300 s. It only posts
     * message 0 and does no UI or network work itself.
     */
    private final Runnable netWorker = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                updateData();
            }
        }
    };

}
