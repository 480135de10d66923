/*
 * One logistics step: the text of the event and its time, both read-only strings.
 */
package com.renvora.yuyue.networkservice.model;

/** Logistics step. */
public class TransInfoStream {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
