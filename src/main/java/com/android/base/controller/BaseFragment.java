/*
 * A fragment base that connects to the FragmentNavigator of the host BaseActivity. It registers
 * with the navigator when the activity is created (unless standalone), reports every pause and
 * resume, and in onDestroyView it unregisters, disposes its CompositeDisposable and clears its
 * listeners and state. Closing pops the fragment by its tag(), whether the close comes from the
 * back key or from finishing a swipe in the SwipeBackLayout. The tag is the fully qualified class
 * name unless a custom tag is set.
 */
package com.android.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.application.BaseApp;

import io.reactivex.disposables.CompositeDisposable;

import ui.navigator.FragmentController;
import ui.navigator.FragmentNavigator;
import ui.navigator.Navigable;

import app.toolkit.ActionBarHolder;
import app.toolkit.Chainable;
import app.toolkit.DisplayUtils;

public abstract class BaseFragment extends SwipeBackFragment implements Navigable, FragmentController {

    public CloseListener closeListener;
    public BackListener backListener;
    public boolean standalone;
    public FragmentResult result;
    public ActionBarHolder actionBar;
    public CompositeDisposable loadingDialog;
    public Chainable loader;
    public String customTag;
    public Activity attachedActivity;


    @Override
    public FragmentController uniqueTag() {
        // Appends the current time in milliseconds, so two instances of the same class created in
        // different milliseconds get different tags.
        setTag(getClass().getSimpleName() + System.currentTimeMillis());
        return this;
    }

    public FragmentController setTag(String customTag) {
        this.customTag = customTag;
        return this;
    }

    @Override
    public String tag() {
        return customTag == null ? getClassName(this.getClass()) : customTag;
    }

    public static String getClassName(Class<?> clazz) {
        return clazz == null ? null : clazz.getName();
    }


    public FragmentController popFragment(String className) {
        // Errors from the navigator are printed and swallowed, so close never throws.
        try {
            getNavigator().pop(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public FragmentController close() {
        popFragment(tag());
        return this;
    }

    @Override
    public FragmentController onBack() {
        if (backListener != null) {
            backListener.back();
        }
        return this;
    }

    public <V extends View> V findView(int viewId) {
        return DisplayUtils.findView(getView(), viewId);
    }

    @Override
    public FragmentController onClose() {
        if (closeListener != null) {
            // The close listener always receives a result; an empty FragmentResult is created when
            // none was set.
            closeListener.apply(result == null ? FragmentResult.create() : result);
        }
        return this;
    }

    public boolean tryFinish() {
        return DisplayUtils.hideKeyboard(getActivity());
    }

    @Override
    public void closeKeyboard() {
        tryFinish();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Standalone fragments skip registration, and later unregistration, but onPause and
        // onResume still report to the navigator.
        if (!standalone) {
            getNavigator().register(this);
        }
        // The CompositeDisposable is created before onInit so subclasses can add to it there.
        loadingDialog = new CompositeDisposable();
        onInit();
        // Of the four swipe callbacks, only a finished swipe has an effect: it closes the
        // fragment.
        getSwipeLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrolled(float percent) {

            }

            @Override
            public void onEdgeTouched(int edgeFlag) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onFinish() {
                close();
            }
        });
        getSwipeLayout().setScrollThreshold(0.2F);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Both onAttach overloads keep the first activity they see; getHostActivity falls back
            // to it when getActivity returns null.
            if (attachedActivity == null) {
                attachedActivity = (Activity) context;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (attachedActivity == null) {
            attachedActivity = activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // Tapping empty space on the root view hides the soft keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryFinish();
            }
        });
        // Depends on the SwipeBackLayout created in onCreate, which runs before onCreateView.
        return wrapWithSwipeLayout(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!standalone && getNavigator() != null) {
            getNavigator().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dispose();
            loadingDialog = null;
        }
        // The loader gets its second step before the fields are nulled, so that it does not
        // outlive the view.
        if (loader != null) {
            loader.secondStep();
        }
        actionBar = null;
        loader = null;
        customTag = null;
        backListener = null;
        closeListener = null;
        result = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        getNavigator().pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getNavigator().resume(this);
    }

    @Override
    public void release() {

    }

    public FragmentController setResult(FragmentResult result) {
        this.result = result;
        return this;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is ignored; the activity is started only when something resolves the
        // intent and the fragment is added, otherwise the call is silently dropped.
        if (intent == null) {
            return;
        }
        //没有接受者到广播,没有host,不能启动
        PackageManager packageManager = BaseApp.instance().getPackageManager();
        if (intent.resolveActivity(packageManager) != null && isAdded()) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public <A extends BaseActivity> A getHostActivity() {
        // The cast erases to BaseActivity, so the host activity must be a BaseActivity subclass.
        return (A) (getActivity() == null ? attachedActivity : getActivity());
    }

    public FragmentNavigator getNavigator() {
        return getHostActivity().navigator;
    }

}
