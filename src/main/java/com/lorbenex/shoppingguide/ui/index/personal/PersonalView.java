/*
 * Describes what IndexPersonalFragment hands to code holding it as this type: its host Activity
 * and its cache, share, version, update, download-status and logo views. The fragment returns its
 * bound fields, which are null while its views are unbound.
 */
package com.lorbenex.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {

    Activity getHostActivity();

    TextView getTvPersonalCacheSize();

    LinearLayout getLinearPersonalShare();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    TextView getTvPersonalVersionNameRemindPro();


    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalVersionNameRemindOld();


    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    TextView getTvPersonalAppUpdateDownloadStatus();

    LinearLayout getLinearDownloadStatusPro();

    ImageView getImagePersonalTopLogo();


}
