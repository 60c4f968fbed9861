/*
 * Callbacks a Bluetooth client implements to hear about connection, command, read and response
 * outcomes.
 */
package com.pelrevex.bluttoothlibrary;

public interface MyBluetoothCallBack {

    void connectSuccess();

    void connectFail();


    void sendConnectCode();

    void handleSuccess();

    void handleFail();

    void readSuccess(String res);

    void responSuccess();

    void responFail();

    void handleOperateSuccess();

    void handleOperateFail();


}
