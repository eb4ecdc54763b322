package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.NewCaseFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one tab per screen of the signed-in account's type. A tab's fragment is added
 * when it is first chosen and hidden, not destroyed, when another is chosen. After a rotation the
 * fragments that Android restored stand in for new ones, and the tab that was shown stays shown.
 */
public class MainActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private Fragment shown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabLayout);
        if (Const.clientType == ClientType.DA) {
            addTab(R.string.tab_new_job, new NewCaseFragment());
            addTab(R.string.tab_my_job, new MyCaseFragment());
            addTab(R.string.tab_map, new NavigationFragment());
            addTab(R.string.tab_profile, new ProfileFragment());
        } else {
            addTab(R.string.tab_scan, new DriverDocumentDetailFragment());
            addTab(R.string.tab_declaration, new BarCodeFragment());
            addTab(R.string.tab_result, new CheckResultFragment());
            addTab(R.string.tab_profile, new RectsProfileFragment());
            addTab(R.string.tab_map, new NavigationFragment());
        }
        int first = 0;
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                first = i;
            }
        }
        tabLayout.getTabAt(first).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        show(fragments.get(first));
    }

    private void addTab(int title, Fragment fragment) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + fragments.size());
        fragments.add(restored != null ? restored : fragment);
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment, "tab" + fragments.indexOf(fragment));
        }
        transaction.commitNow();
        shown = fragment;
    }

    /**
     * The scanning tabs (DriverDocumentDetailFragment, and the declaration and result tabs) start
     * the scanner from this activity with request code 0, so the scan result is passed on to the
     * tab that is shown, the one that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
