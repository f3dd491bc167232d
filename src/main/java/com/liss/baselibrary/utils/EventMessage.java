package com.liss.baselibrary.utils;

/**
 * Message posted on EventBus; screens react to its action.
 */
public class EventMessage<T> {

    private final String action;

    public EventMessage(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
