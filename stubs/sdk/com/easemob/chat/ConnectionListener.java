package com.easemob.chat;

/** Stands in for the Easemob chat SDK's ConnectionListener: connection state callbacks. */
public interface ConnectionListener {
    void onReConnecting();

    void onReConnected();

    void onDisConnected(String errorString);

    void onConnecting(String progress);

    void onConnected();
}
