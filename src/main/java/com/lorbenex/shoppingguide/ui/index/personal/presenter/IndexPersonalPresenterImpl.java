/*
 * Drives the personal screen. init shows the installed version name. loadData shows the cache size
 * and fetches the index data, keeping its version and page map in fields that later calls read.
 * The page-opening methods map an int type code to a page name and launch that page's address from
 * the map. clearCache empties the cache directory and shows the new size, while share and update
 * use the fetched version when there is one. Until a load has succeeded, version and pages stay
 * null: page opening does nothing, share uses its fallback link and update reports that the app is
 * current.
 */
package com.lorbenex.shoppingguide.ui.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.ui.index.personal.PersonalView;
import com.lorbenex.shoppingguide.util.common.LogUtil;


import java.io.File;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * 我的
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private PersonalView view;
    private Activity activity;
    //首页数据里的最新版本和各页面地址
    private ResponseCommonData.VersionBean version;
    private Map<String, String> pages;

    public IndexPersonalPresenterImpl(PersonalView view) {
        this.view = view;
        // The host activity is captured once here, and every later Android call goes through it:
        // package info, cache directory, intents and toasts.
        this.activity = view.getHostActivity();
    }

    /**
     * Looks up this app's own package info. A missing package is not expected, so the checked
     * exception becomes an unchecked IllegalStateException instead of a null return.
     */
    private PackageInfo packageInfo() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 服务器版本比本应用新时为 true
     */
    private boolean hasNewVersion() {
        // Example: server code 12 against installed versionCode 11 gives true. Equal codes, or no
        // version fetched yet, give false.
        return version != null && version.getCode() > packageInfo().versionCode;
    }

    @Override
    public void init() {
        // For example, versionName 2.3.1 shows as V2.3.1, and the old and pro layouts both get the
        // same label.
        String name = "V" + packageInfo().versionName;
        view.getTvPersonalVersionNameOld().setText(name);
        view.getTvPersonalVersionNamePro().setText(name);
    }

    @Override
    public void loadData() {
        // The cache size is shown synchronously before the request is sent, so it does not wait on
        // the network.
        showCacheSize();
        ApiClient.requestIndexData(activity).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                // A null response or any nonzero status leaves version and pages as they were, so
                // an earlier successful load stays in effect.
                if (response == null || response.getStatus() != 0) {
                    return;
                }
                // Stored for later calls: hasNewVersion, share and update read version, and
                // openPage reads pages.
                version = response.getData().getVersion();
                pages = response.getData().getPages();
                // Both layouts get the reminder text and the notification mark together.
                if (hasNewVersion()) {
                    String remind = "新版本 " + version.getName();
                    view.getTvPersonalVersionNameRemindOld().setText(remind);
                    view.getTvPersonalVersionNameRemindOld().setVisibility(View.VISIBLE);
                    view.getTvPersonalVersionNameNotificationOld().setVisibility(View.VISIBLE);
                    view.getTvPersonalVersionNameRemindPro().setText(remind);
                    view.getTvPersonalVersionNameRemindPro().setVisibility(View.VISIBLE);
                    view.getTvPersonalVersionNameNotificationPro().setVisibility(View.VISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request failures are only logged, and the screen keeps whatever it showed.
                LogUtil.log("IndexPersonalPresenterImpl_loadData--HTTP_ERROR-->" + throwable);
            }
        });
    }

    /**
     * Sums file lengths recursively, with each directory contributing its contents. listFiles
     * returns null for a non-directory or on an I/O error, which counts as 0.
     */
    private static long sizeOf(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? sizeOf(child) : child.length();
            }
        }
        return size;
    }

    /**
     * Works depth first, removing each child's contents before the child itself, because
     * File.delete cannot remove a non-empty directory. The directory passed in is kept, and delete
     * results are not checked.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFiles(child);
                child.delete();
            }
        }
    }

    private void showCacheSize() {
        long size = sizeOf(activity.getCacheDir());
        String text;
        // Thresholds are in bytes: 512 gives 512B, 1536 gives 1.5K and 3145728 gives 3.0M.
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        if (size < 1024) {
            text = size + "B";
        } else if (size < 1024 * 1024) {
            text = String.format(Locale.US, "%.1fK", size / 1024.0);
        } else {
            text = String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0);
        }
        view.getTvPersonalCacheSize().setText(text);
    }

    /**
     * 打开首页数据里该名称的页面
     */
    private void openPage(String name) {
        // Does nothing if the page map has not been loaded or lacks the name. The address is
        // opened with ACTION_VIEW, so whichever app handles it is used.
        if (pages != null && pages.get(name) != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pages.get(name))));
        }
    }

    @Override
    public void openOrderPage(int type) {
        // Codes outside 30001 to 30004 are ignored.
        switch (type) {
            case 30001:
                openPage("cart");
                break;
            case 30002:
                openPage("orders");
                break;
            case 30003:
                openPage("logistics");
                break;
            case 30004:
                openPage("after_sale");
                break;
            default:
                break;
        }
    }

    @Override
    public void openPersonalItem(int type) {
        // Codes outside 20005 to 20008 are ignored.
        switch (type) {
            case 20005:
                openPage("footprints");
                break;
            case 20006:
                openPage("suggestions");
                break;
            case 20007:
                openPage("service");
                break;
            case 20008:
                openPage("about_us");
                break;
            default:
                break;
        }
    }

    @Override
    public void clearCache() {
        // The size is recomputed after deletion, so the label reflects what actually remains.
        deleteFiles(activity.getCacheDir());
        showCacheSize();
        Toast.makeText(activity, "清除缓存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        // Shares the fetched version's download address, or a fixed fallback link before any
        // successful load.
        String link = version != null ? version.getUrl() : "http://mapi.guide.example/";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "，好货优惠天天有：" + link);
        // createChooser shows the system picker each time instead of a remembered default share
        // target.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void updateOld() {
        // Both update entry points behave identically.
        update();
    }

    @Override
    public void updatePro() {
        update();
    }

    /**
     * 有新版本时用 DownloadManager 下载，否则提示已是最新版本
     */
    private void update() {
        // Needs loadData to have succeeded first; without a fetched version this always reports
        // being up to date.
        if (!hasNewVersion()) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // The download is handed to the system DownloadManager. This class keeps no request id and
        // does not follow completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        request.setTitle(activity.getString(R.string.app_name) + " " + version.getName());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Only the pro layout's download status is shown.
        view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
        view.getTvPersonalAppUpdateDownloadStatus().setText("正在下载");
    }
}
