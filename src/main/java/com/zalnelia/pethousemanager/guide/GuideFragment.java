package com.zalnelia.pethousemanager.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.register.RegisterActivity;

/**
 * The logged-out landing page in GuideActivity: the app name, log in and register. Login and
 * register go "back" by starting GuideActivity again, so the guide closes when it opens them.
 */
public class GuideFragment extends BaseFragment implements View.OnClickListener {

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        rootView.findViewById(R.id.guide_login).setOnClickListener(this);
        rootView.findViewById(R.id.guide_register).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_login:
                startActivity(LoginActivity.getPageIntent(getActivity(), false));
                getActivity().finish();
                break;
            case R.id.guide_register:
                startActivity(RegisterActivity.getIntent(getActivity()));
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
