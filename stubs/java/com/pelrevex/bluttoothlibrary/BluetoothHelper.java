/*
 * Stand-in for the car key box's Bluetooth library (a device): sends nothing over the air. It
 * answers the app's sequence on the main thread: connect (connectFail when Bluetooth is off,
 * else connectSuccess and sendConnectCode), handshake (responSuccess), door command
 * (handleSuccess). A handshake without a connection gets responFail, a door command without a
 * handshake handleFail.
 */
package com.pelrevex.bluttoothlibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

public class BluetoothHelper {
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAIL = 1;
    private static final int SEND_CONNECT_CODE = 2;
    private static final int RESPON_SUCCESS = 3;
    private static final int RESPON_FAIL = 4;
    private static final int HANDLE_SUCCESS = 5;
    private static final int HANDLE_FAIL = 6;

    public static Activity activity;

    private static BluetoothHelper instance;

    private MyBluetoothCallBack callBack;
    private boolean connected;
    private boolean handShaken;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public void initBlueTooth(Activity activity, MyBluetoothCallBack callBack) {
        BluetoothHelper.activity = activity;
        this.callBack = callBack;
    }

    public void connectBlueTooth(String mac, String charReadyUuid, String charWriteUuid, String readyUuid,
                                 String writeUuid, int tboxType) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        connected = adapter != null && adapter.isEnabled();
        handShaken = false;
        if (connected) {
            report(CONNECT_SUCCESS);
            report(SEND_CONNECT_CODE);
        } else {
            report(CONNECT_FAIL);
        }
    }

    /** Handshake of the lxtbox. */
    public void handShakeConnect(String deviceId) {
        handShake();
    }

    /** Handshake of the srdtbox. */
    public void handleSharkConnectToS(String bleAuthKey) {
        handShake();
    }

    /** Door command of the lxtbox: Constants.OPEN_DOOR or CLOSE_DOOR. */
    public void handleDoor(int cmd, String deviceId, String bleKey, int n) {
        report(handShaken ? HANDLE_SUCCESS : HANDLE_FAIL);
    }

    /** Door command of the srdtbox: Constants.OPEN_DOOR or CLOSE_DOOR. */
    public void handleDoorToS(int cmd, String deviceId, String bleKey) {
        report(handShaken ? HANDLE_SUCCESS : HANDLE_FAIL);
    }

    public void disConnectBlueTooth() {
        connected = false;
        handShaken = false;
    }

    private void handShake() {
        handShaken = connected;
        report(handShaken ? RESPON_SUCCESS : RESPON_FAIL);
    }

    private void report(final int event) {
        final MyBluetoothCallBack target = callBack;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case CONNECT_SUCCESS:
                        target.connectSuccess();
                        break;
                    case CONNECT_FAIL:
                        target.connectFail();
                        break;
                    case SEND_CONNECT_CODE:
                        target.sendConnectCode();
                        break;
                    case RESPON_SUCCESS:
                        target.responSuccess();
                        break;
                    case RESPON_FAIL:
                        target.responFail();
                        break;
                    case HANDLE_SUCCESS:
                        target.handleSuccess();
                        break;
                    default:
                        target.handleFail();
                        break;
                }
            }
        });
    }
}
