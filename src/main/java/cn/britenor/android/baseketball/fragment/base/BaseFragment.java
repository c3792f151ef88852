package cn.britenor.android.baseketball.fragment.base;

import android.support.v4.app.Fragment;

import cn.britenor.android.baseketball.activity.base.BaseActivity;

/**
 * Base of the tab fragments. They live in a BaseActivity, whose login tip and error toast they use.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public int getScreenWidth() {
        return getBaseActivity().getScreenWidth();
    }

    public static void handleRequestFailure(Throwable e) {
        BaseActivity.handleNetworkError(e);
    }

    public static void handleError(Throwable e) {
        BaseActivity.handleNetworkError(e);
    }

    protected void showLoginDialog() {
        getBaseActivity().showLoginTip();
    }

    protected void onTokenTimeOut() {
        showLoginDialog();
    }
}
