/*
 * Hosts the new-job screen. It embeds a MyCurrentCaseFragment created with the new_case argument,
 * fetches available cases from the server, passes at most the first one to that child, and shows
 * the count in the header title. A fetch runs when the view is created, when the header's refresh
 * button is tapped and when an EventCaseUpdate arrives on EventBus, and it only runs when the
 * client type is DA. While a fetch is pending, the progress layout replaces the content frame.
 * EventBus registration and ButterKnife binding are both made in onCreateView and undone in
 * onDestroyView, so both follow the view's lifetime.
 */
package bridetix.technology.rru.cases;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventCaseUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCaseFragment extends BaseFragment {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    Unbinder unbinder;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_case, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The request starts before myCurrentCaseFragment is assigned below, so the success
        // callback checks that field for null.
        updateData();

        myCurrentCaseFragment = MyCurrentCaseFragment.newInstance("new_case");
        myCurrentCaseFragment.setEmptyText(getString(R.string.text_have_no_new_job));
        // Puts the child list into frameLayout, which updateData hides and shows around each
        // fetch.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, myCurrentCaseFragment).commit();

        // Inflated without a parent and handed to the header below; it holds a refresh button that
        // reruns the fetch and a phone button that opens TelDialog.
        @SuppressLint("InflateParams") View v = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        v.findViewById(R.id.flRefresh).setOnClickListener(view -> {
            updateData();
        });

        v.findViewById(R.id.flPhone).setOnClickListener(view -> {
            TelDialog.show(getActivity());
        });
        header.setRightCustomView(v);
        // Paired with the unregister in onDestroyView. A later onCreateView can register again
        // only because of that unregister, since EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void updateData() {
        // For any other client type nothing is requested, the progress layout is left as it is,
        // and the title is not updated.
        if (Const.clientType != ClientType.DA) {
            System.out.println("Not DA , return");
            return;
        }
        llProgress.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);

        final Map mapParam = App.getMetaRequestData();

        RECDTSApi.getAppDAService().availableCases(mapParam)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(result -> {
                    // After onDestroyView, ButterKnife has set the views to null, so a response
                    // that arrives late is dropped instead of touching a destroyed view.
                    if (llProgress == null) {
                        return;
                    }
                    llProgress.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // result_orders is read as a list of CaseBean_V2; if that key is missing, Gson
                    // yields null.
                    List<CaseBean_V2> myCases = App.gson.fromJson(result.get("result_orders"), new TypeToken<List<CaseBean_V2>>() {
                    }.getType());

                    if(myCases != null && myCases.size() > 0 ) {
                        // Only the first case is kept: a response with 4 orders shows 1, and the
                        // title reads (1).
                        myCases = myCases.subList(0, 1); // MAX new job count is 1
                    }
                    int size;
                    // A null list makes size() throw; the exception is caught and counted as 0,
                    // and the null list is still passed to the child fragment below.
                    try {
                        size = myCases.size();
                    }catch (Exception e){
                        size = 0;
                        e.printStackTrace();
                    }
                    setCaseCount(size);
                    if (myCurrentCaseFragment != null) {
                        myCurrentCaseFragment.updateData(myCases);
                    }
                }, mApiError -> {
                    // On failure only the visibility is restored; the previous list and the title
                    // count stay as they were.
                    if (llProgress == null) {
                        return;
                    }
                    llProgress.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }));
    }


    private MyCurrentCaseFragment myCurrentCaseFragment;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets to null the views that pending callbacks check, and unregistering stops
        // onCaseUpdate from running without a view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setCaseCount(int count) {
        // For example, a count of 0 gives the text_new_job string followed by (0).
        header.setTitle(getString(R.string.text_new_job) + "(" + count + ")");
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so updateData can change view visibility
     * directly whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseUpdate(EventCaseUpdate eventCaseUpdate) {
        Log.i("Janedoe", "收到更新事件");
        updateData();
    }

}
