/*
 * Shared base for fragments, built on the Fragmentation SupportFragment. onCreateView inflates
 * getLayoutId(), binds the ButterKnife fields to that view, passes the arguments to initParms,
 * then calls initView. initData runs afterwards from onViewCreated, and the bindings are released
 * in onDestroyView. The toast, loading dialog, activity launch and notice dialog helpers use the
 * host activity _mActivity. setWhiteBar acts only when that host is a BaseActivity.
 */
package com.norsalia.users.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norsalia.users.ui.NoticeDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类：onCreateView加载getLayoutId() → 绑定控件 → initParms → initView，视图创建后initData
 */
public abstract class BaseFragment extends SupportFragment {
    protected Context mContext;
    private Unbinder baseUnbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is kept for toast, which uses it instead of the activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        // Unlike BaseActivity, no empty Bundle is substituted here. initParms receives null when
        // the fragment was created without arguments.
        initParms(getArguments());
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so data loading starts only once the view and its bound fields exist.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView, so the fragment keeps none of the
        // destroyed view.
        baseUnbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void initParms(Bundle parms);

    public abstract void widgetClick(View v);

    public void setWhiteBar() {
        // A host that is not a BaseActivity leaves the status bar unchanged.
        if (_mActivity instanceof BaseActivity) ((BaseActivity) _mActivity).setWhiteBar();
    }

    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        // Resolves the string resource and delegates to the String overload.
        toast(getString(resId));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Created once from the host activity and reused afterwards.
            loadingDialog = new ProgressDialog(_mActivity);
            loadingDialog.setMessage("加载中...");
        }
        // Skipped while the host activity is finishing.
        if (!_mActivity.isFinishing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(_mActivity, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showNoticeDialog(String msg, boolean showCancel, boolean cancelable, NoticeDialog.DialogBtnClickListener listener) {
        // Supplies the fixed default title and delegates to the full overload.
        showNoticeDialog("提示", msg, showCancel, cancelable, listener);
    }

    public void showNoticeDialog(String title, String msg, boolean showCancel, boolean cancelable, NoticeDialog.DialogBtnClickListener listener) {
        new NoticeDialog(_mActivity, title, msg, showCancel, cancelable, listener).show();
    }
}
