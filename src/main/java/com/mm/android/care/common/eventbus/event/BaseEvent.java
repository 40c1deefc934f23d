/*
 * A base event that carries a string code or an int id, a free object slot and a key-value extras
 * map, and posts itself on the default greenrobot EventBus. Typed getters read extras back by key.
 * They fall back to a fixed default when the key is missing or holds another type.
 */
package com.mm.android.care.common.eventbus.event;

import java.util.HashMap;
import java.util.Map;

public class BaseEvent {
    /**
     * All putExtra overloads share this map, so a repeated key overwrites the earlier value.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();
    private String code;//事件code
    private int eventId;
    public Object object;

    /**
     * Each constructor sets only one of code and eventId, and the other stays null or 0.
     */
    public BaseEvent(String code) {
        this.code = code;
    }

    public BaseEvent(int eventId) {
        this.eventId = eventId;
    }

    /** Posts this event on the app's event bus (subclasses post in their own way). */
    public void notifyEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(this);
    }

    /** Posts this event, kept for later subscribers when sticky. */
    public void notifyEvent(boolean isSticky) {
        // The bus holds on to sticky posts, so a subscriber that registers later still receives
        // the last event of this class.
        if (isSticky) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(this);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(this);
        }
    }

    public boolean containsKey(String key) {
        return extras.containsKey(key);
    }

    public boolean getBoolean(String key) {
        Object object = extras.get(key);
        if (object instanceof Boolean) {
            return (boolean) object;
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    public int getEventId() {
        return eventId;
    }

    public int getInt(String key) {
        Object object = extras.get(key);
        if (object instanceof Integer) {
            return (int) object;
        }
        // Returns -1 for a missing or non-Integer value, so a stored -1 can't be told apart from
        // an absent key without containsKey.
        return -1;
    }

    public Object getObject() {
        return object;
    }

    public Object getObject(String key) {
        return extras.get(key);
    }

    public String getString(String key) {
        Object object = extras.get(key);
        if (object instanceof String) {
            return (String) object;
        }
        return null;
    }

    public void putExtra(String key, int value) {
        extras.put(key, value);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void putExtra(String key, boolean value) {
        extras.put(key, value);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
