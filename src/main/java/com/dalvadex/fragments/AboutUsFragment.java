/*
 * Shows an about screen with two tappable rows and an ad banner: one row opens a web page in a
 * browser, the other opens an email chooser with the recipient and subject filled in. onCreateView
 * inflates the layout, init finds the views and applies the app font, and initAdd attaches the
 * banner and installs the click handlers. The banner is paused, resumed and destroyed along with
 * the fragment.
 */
package com.dalvadex.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvadex.automessage.R;
import com.dalvadex.util.Settings;

public class AboutUsFragment extends Fragment implements View.OnClickListener
{

    private TextView txtAbout;
    private TextView txtEmail;
    private LinearLayout lnrDalvadex;
    private LinearLayout lnrEmail;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View tempView = inflater.inflate(R.layout.activity_aboutus, container, false);
        // init must run before initAdd, because initAdd sets listeners on lnrDalvadex and
        // lnrEmail, which init assigns; swapping the calls would throw a NullPointerException.
        init(tempView);
        initAdd(tempView);
        return tempView;
    }

    private void init(View tempView)
    {
        txtAbout = (TextView) tempView.findViewById(R.id.txtAbout);
        txtEmail = (TextView) tempView.findViewById(R.id.txtEmail);
        txtAbout.setTypeface(Settings.getFont(tempView.getContext()));
        txtEmail.setTypeface(Settings.getFont(tempView.getContext()));
        lnrDalvadex = (LinearLayout) tempView.findViewById(R.id.lnrDalvadex);
        lnrEmail = (LinearLayout) tempView.findViewById(R.id.lnrEmail);
        // These listeners point at this fragment only until initAdd replaces them with its own
        // handlers a moment later.
        lnrDalvadex.setOnClickListener(this);
        lnrEmail.setOnClickListener(this);
    }

    private void initAdd(View tempView)
    {
        adView = new AdView(tempView.getContext());
        adView.setAdUnitId(getResources().getString(R.string.admob));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) tempView.findViewById(R.id.lnrBanner);
        // The banner is added in code to the existing lnrBanner container, so the lifecycle
        // methods below depend on initAdd having created adView.
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        lnrDalvadex.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                String url = "http://www.vendor.example";
                // ACTION_VIEW with an http Uri lets the system pick an app, such as a browser, to
                // show the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        lnrEmail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // EXTRA_EMAIL takes a String array of recipients, and createChooser asks the user
                // to pick the sending app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Phone Mode");
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onPause()
    {
        // adView is only assigned in onCreateView, so these hooks assume the view was created
        // first.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        adView.resume();
        super.onResume();

    }

    @Override
    public void onDestroyView()
    {
        adView.destroy();
        super.onDestroyView();
    }

}
