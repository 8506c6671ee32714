/*
 * Settings screen that lets the user store a password, reset all saved data, or open a help
 * screen, with a banner ad shown in the lnrBanner container. onCreateView inflates the layout,
 * creates and loads the ad, then binds the views and fills in any stored "pass" value. The ad is
 * paused, resumed and destroyed together with the fragment. A click either saves the password,
 * runs a full reset through ProfileFragment and Settings, or opens GetPassHelpActivity, and the
 * soft keyboard is hidden whenever the visibility hint changes.
 */
package com.dalvadex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvadex.activity.GetPassHelpActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.util.AppMsg;
import com.dalvadex.util.Settings;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private TextView txtSaveLabel, txtResetLabel;
    private EditText txtPass;
    private LinearLayout btnSave, btnFactory;
    private TextView txtPassLabel;
    private LinearLayout lnrQuestionMark;
    private String reset;
    private String save;
    private AdView adView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View tempView = inflater.inflate(R.layout.activity_settings, container, false);
        // initAdd runs before init so that adView is already set when onPause, onResume or
        // onDestroyView use it.
        initAdd(tempView);
        init(tempView);
        return tempView;
    }

    private void initAdd(View tempView) {
        // The ad view is built in code rather than in the layout, then appended to the banner
        // container before the request is sent.
        adView = new AdView(tempView.getContext());
        adView.setAdUnitId(getResources().getString(R.string.admob));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) tempView.findViewById(R.id.lnrBanner);
        layout.addView(adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed with the view rather than in onDestroy because the view hierarchy
        // that holds it is torn down here.
        adView.destroy();
        super.onDestroyView();
    }

    private void init(View tempView) {
        txtSaveLabel = (TextView) tempView.findViewById(R.id.txtSaveLabel);
        txtResetLabel = (TextView) tempView.findViewById(R.id.txtResetLabel);
        txtPass = (EditText) tempView.findViewById(R.id.txtPass);
        btnSave = (LinearLayout) tempView.findViewById(R.id.btnSavePass);
        btnFactory = (LinearLayout) tempView.findViewById(R.id.btnFactory);
        txtPassLabel = (TextView) tempView.findViewById(R.id.txtPassLabel);
        lnrQuestionMark = (LinearLayout) tempView.findViewById(R.id.lnrQuestionMark);
        // All three clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        lnrQuestionMark.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnFactory.setOnClickListener(this);
        txtPass.setTypeface(Settings.getFont(tempView.getContext()));
        txtSaveLabel.setTypeface(Settings.getFont(tempView.getContext()));
        txtResetLabel.setTypeface(Settings.getFont(tempView.getContext()));
        txtPassLabel.setTypeface(Settings.getFont(tempView.getContext()));

        // Both messages are read once here and reused by every save or reset toast.
        reset = tempView.getResources().getString(R.string.resetMessage);
        save = tempView.getResources().getString(R.string.saveMessage);

        String password;
        // A stored password fills in the field, so saving without edits writes the same value
        // again.
        password = Settings.getString(tempView.getContext(), "pass");
        if (password != null) {
            txtPass.setText(password);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnrQuestionMark:
                setQuestionMarkActivity(v);
                break;
            case R.id.btnSavePass: // kaydet butonunda veriler kaydediliyor
                onClickSavePass(v);
                break;
            case R.id.btnFactory: // resetle butonunda veriler sifirlaniyor
                Log.v("Log6", "Sil Butonu Tetiklendi");
                AppMsg appMessage;
                // The alert is shown first, then profile data is cleared through ProfileFragment,
                // the password field on screen is emptied, and Settings.setNonActiveMods is
                // applied.
                appMessage = AppMsg.makeText(getActivity(), reset,
                        AppMsg.STYLE_ALERT);
                appMessage.setLayoutGravity(Gravity.BOTTOM);
                appMessage.setDuration(1500);
                appMessage.show();
                ProfileFragment.clean();
                ProfileFragment.deleteAllSettings(getActivity()
                        .getApplicationContext());
                txtPass.setText(null);
                Settings.setNonActiveMods(getActivity());

                break;
            default:
                break;
        }
    }

    private void setQuestionMarkActivity(View view) {
        Intent intent = new Intent(view.getContext(),
                GetPassHelpActivity.class);
        view.getContext().startActivity(intent);
    }

    /**
     * Stores the field text unchanged, including an empty string, under "pass".
     * PhoneService.checkMessage compares the trimmed body of each incoming SMS with the trimmed
     * form of this value.
     */
    public void onClickSavePass(View v) {
        // kaydet butonuna basildiginda yapilacaklari ozellestir
        String pass = txtPass.getText().toString();
        Settings.saveString(getActivity(), "pass", pass);
        AppMsg appMessage;
        appMessage = AppMsg.makeText(getActivity(), save, AppMsg.STYLE_INFO);
        appMessage.setDuration(1500);
        appMessage.setLayoutGravity(Gravity.BOTTOM);
        appMessage.show();
        Log.v("log3", "OnClick Tetiklendi");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.v("Log6", "Keyboard Mode Tetiklendi");
        // This can run before the fragment is attached or its view is inflated, while
        // getActivity() or txtPass is still null. Any exception is ignored so that the hint still
        // reaches super.
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(txtPass.getWindowToken(), 0);
        } catch (Exception e) {
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
