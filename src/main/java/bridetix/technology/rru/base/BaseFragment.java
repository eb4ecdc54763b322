package bridetix.technology.rru.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
