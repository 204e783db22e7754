/*
 * Pairs a new device with a Wi-Fi network by one of two routes, then binds it to the account. AP
 * mode hands the credentials to a NetworkConfigurator aimed at the device's own host and port,
 * while smart-config broadcasts them with Esptouch. Each route runs inside an Observable and emits
 * at most one string, the device identifier or an empty string on failure, to its result callback,
 * while a separate interval drives the progress display. The running task is kept in a field so
 * interruptParingTask can cancel it, and bindDevice registers the resulting code with the current
 * group.
 */
package com.nordalia.app.presenter;

import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.telrobex.base.util.LogUtils;
import com.nordalia.app.model.entity.ParingInfo;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.NetworkUtil;
import com.nordalia.core.netconfig.NetworkConfigurator;
import com.nordalia.core.presenter.CommonPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class DeviceParingPresenter extends CommonPresenter<DeviceParingPresenter.DeviceParingView> {
    /**
     * Set while an AP-mode configuration is created, and cleared by interruptParingTask after it
     * is cancelled.
     */
    private NetworkConfigurator apConfigUdpClient;
    /**
     * Set inside the smart-config Observable, and nulled either when that run ends normally or
     * when interruptParingTask interrupts it.
     */
    private IEsptouchTask esptouchTask;
    boolean isConfigNetSuccess;
    private Subscription progressSubscription;
    int maxProgress = 99;
    /**
     * Reset to 0 whenever an active progress interval is stopped.
     */
    int progress = 0;


    public DeviceParingPresenter(DeviceParingView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Starts the progress timer with the AP timeout before subscribing, so progress runs alongside
     * the configuration.
     */
    public void startApConfig(final ParingInfo info) {
        startCalculatingProgress(info.getProduct(), false);
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Product product = info.getProduct();
                int udpPort = 8801;
                apConfigUdpClient = new NetworkConfigurator();
                // The device, reached on its own AP, is sent the home network entered on
                // InputWifiFragment.
                Map resultMap = apConfigUdpClient.startConfig(product.getApTargetHost(), product.getApTargetPort(), info.getSsid(), info.getPassword(), udpPort, product.getApConfigTimeout());
                // Only code "200" counts as success and emits the mac from the result map. Any
                // other code emits an empty string, so ApConfigResultCallback receives a value
                // rather than an error.
                if ("200".equals(resultMap.get("code"))) {
                    subscriber.onNext((String) resultMap.get("mac"));
                } else {
                    subscriber.onNext("");
                }
                subscriber.onCompleted();
            }
        }), new ApConfigResultCallback(this, info));
    }

    /**
     * Follows the same flow as startApConfig, but uses Esptouch and the smart-config timeout.
     */
    public void startSmartConfig(final ParingInfo info) {
        startCalculatingProgress(info.getProduct(), true);
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // The product timeout is in seconds, so 60 becomes 60000 ms for EsptouchTask.
                    int timeoutMillisecond = info.getProduct().getSmartConfigTimeout() * 1000;
                    byte[] ssid = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(info.getSsid());
                    byte[] password = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(info.getPassword());
                    byte[] bssid = com.espressif.iot.esptouch.util.EspNetUtil.parseBssid2bytes(info.getBssid());
                    esptouchTask = new EsptouchTask(ssid, bssid, password, timeoutMillisecond, mActivity);
                    esptouchTask.setPackageBroadcast(true);
                    // Asks for a single device result; a null list emits an empty string.
                    List<IEsptouchResult> resultList = esptouchTask.executeForResults(1);
                    if (resultList == null) {
                        subscriber.onNext("");
                    } else {
                        IEsptouchResult esptouchResult = resultList.get(0);
                        // A cancelled result emits nothing. Otherwise success emits the device
                        // BSSID and failure emits an empty string.
                        if (!esptouchResult.isCancelled()) {
                            if (esptouchResult.isSuc()) {
                                subscriber.onNext(esptouchResult.getBssid());
                            } else {
                                subscriber.onNext("");
                            }

                        }
                    }

                    // Clears the task once it is done, so a later interruptParingTask does not act
                    // on it.
                    esptouchTask.interrupt();
                    esptouchTask = null;
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                subscriber.onCompleted();
            }
        }), new SmartConfigResultCallback(this, info));
    }

    /**
     * Restarts the progress interval. Any earlier interval is stopped first, then ticks start at
     * once and repeat every timeout/100 ms, so about 100 ticks span the whole timeout; a 60 s
     * timeout gives a tick every 600 ms.
     */
    public void startCalculatingProgress(Product product, boolean isEsptouch) {
        int timeout = isEsptouch ? product.getSmartConfigTimeout() : product.getApConfigTimeout();
        timeout = timeout * 1000;
        stopCalculatingProgress();
        progressSubscription = addSubscription(Observable.interval(0, timeout / 100, TimeUnit.MILLISECONDS), new ParingProgressCallback(this));
    }

    /**
     * Only an active interval is unsubscribed, and progress returns to 0 only in that case.
     */
    public void stopCalculatingProgress() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
            progress = 0;
        }
    }

    /**
     * Cancels whichever pairing route is running and drops its reference; it does nothing when
     * neither field is set.
     */
    public void interruptParingTask() {
        if (esptouchTask != null) {
            esptouchTask.interrupt();
            esptouchTask = null;
        }
        if (apConfigUdpClient != null) {
            apConfigUdpClient.cancel();
            apConfigUdpClient = null;
        }
    }


    /**
     * Needs a logged-in member and a chosen current group in AppCache, because uid and gid are
     * read from there.
     */
    public void bindDevice(String code, Product product) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", code);
        params.put("uid", AppCache.getMember().getUid());
        params.put("deviceType", product.getDeviceType());
        params.put("gid", AppCache.getCurrentGroup().getGid());
        addSubscription(apiStores.bindDevice(params),new BindDeviceCallback(this,mActivity));
    }

    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        mActivity.startActivity(intent);
    }


    /**
     * True only if Wi-Fi is connected and its SSID equals the product's Wi-Fi name exactly; the
     * product's name must not be null.
     */
    public boolean isConnectApWifi(Product product) {
        return NetworkUtils.isWifiConnected() && product.getWifiName().equals(NetworkUtil.getWifiConnectedSsid());
    }


    public interface DeviceParingView {
        void refreshProgress(int progress);

        void paringFinished(boolean isSmartConfig, Product product,String code);

        void bindingDeviceResult(boolean isSuccess);
    }
}
