package com.free.translator.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mobile.studio.event.CustomEventBus;

/**
 * Base fragment: inflates getLayoutId(), binds views, calls initViews and registers on the event
 * bus while its view exists.
 */
public abstract class TBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        CustomEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CustomEventBus.getInstance().unRegister(this);
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);
}
