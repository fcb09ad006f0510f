package prirevia.page.base;

import android.support.v4.app.Fragment;

// 앱 기본 프래그먼트
public class BaseFragment extends Fragment {
}
