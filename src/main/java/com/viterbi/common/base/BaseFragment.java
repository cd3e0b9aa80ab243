/*
 * Lets a fragment supply only its layout, setup and events. onCreateView inflates the layout and
 * builds the VB binding by reflection, then runs initView and bindEvent, so both can use binding.
 * It also offers a non-cancelable progress dialog that is made on first use and reused, plus a
 * helper that starts an activity with optional extras.
 */
package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates onSetLayoutId(), binds it with the static bind(View) of the binding class VB (the first
 * type argument of the fragment's direct superclass), then calls initView() and bindEvent().
 */
public abstract class BaseFragment<VB, P extends b_2> extends Fragment {

    /**
     * Set in onAttach; the loading dialog and skipAct depend on it, so they work only once the
     * fragment is attached.
     */
    protected Context mContext;
    protected VB binding;
    private ProgressDialog loadingDialog;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(onSetLayoutId(), container, false);
        // This must be assigned before initView, because subclasses write their setup against
        // binding.
        binding = bind(root);
        initView();
        bindEvent();
        return root;
    }

    @SuppressWarnings("unchecked")
    private VB bind(View root) {
        // This works only when the concrete class extends BaseFragment directly and names a
        // concrete class as VB; otherwise the casts fail. That class must have a public static
        // bind(View).
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + bindingClass, e);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
