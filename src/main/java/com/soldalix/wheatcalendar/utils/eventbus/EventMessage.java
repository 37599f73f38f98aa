package com.soldalix.wheatcalendar.utils.eventbus;

/**
 * What screens post to each other on the bus: a type code, and a text or an object as payload.
 */
public class EventMessage {

    private int msgType;
    private String message;
    private Object content;

    public EventMessage() {
    }

    public EventMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
