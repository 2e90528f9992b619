/*
 * Serializable holder of four sync cursors, all starting at zero, created through buildNew or the
 * constructor and updated by setters.
 */
package com.belnevia.solrifen.entity;

import java.io.Serializable;

public class CursorEntity implements Serializable{

    private static final long serialVersionUID = 7131515308842720324L;
    private long messageCurosr = 0L;
    private long messageDeleteCursor = 0L;
    private long newsCursor = 0L;
    private long noticeCursor = 0l;

    public long getMessageCurosr() {
        return messageCurosr;
    }

    public void setMessageCurosr(long messageCurosr) {
        this.messageCurosr = messageCurosr;
    }

    public long getMessageDeleteCursor() {
        return messageDeleteCursor;
    }

    public void setMessageDeleteCursor(long messageDeleteCursor) {
        this.messageDeleteCursor = messageDeleteCursor;
    }


    public long getNewsCursor() {
        return newsCursor;
    }

    public long getNoticeCursor() {
        return noticeCursor;
    }

    public void setNewsCursor(long newsCursor) {
        this.newsCursor = newsCursor;
    }

    public void setNoticeCursor(long noticeCursor) {
        this.noticeCursor = noticeCursor;
    }

    /**
     * Equality and hash use only the message and message-delete cursors, so two entities that
     * differ only in the news or notice cursors count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CursorEntity)) {
            return false;
        }
        CursorEntity newEntity = (CursorEntity)o;
        return messageCurosr == newEntity.getMessageCurosr()
                && messageDeleteCursor == newEntity.getMessageDeleteCursor();
    }

    @Override
    public int hashCode() {
        // consistent with equals: only the two message cursors
        int result = (int) (messageCurosr ^ (messageCurosr >>> 32));
        // Each long is folded to an int by xor-ing its high and low halves, as Long.hashCode does;
        // messageCurosr 1 and messageDeleteCursor 2 give 31*1+2 = 33.
        return 31 * result + (int) (messageDeleteCursor ^ (messageDeleteCursor >>> 32));
    }

    public static CursorEntity buildNew() {
        return new CursorEntity();
    }

    @Override
    public String toString() {
        // Like equals, this leaves out the news and notice cursors.
        return "CursorEntity messageCurosr :" + messageCurosr + " messageDeleteCursor:"
                + messageDeleteCursor;
    }

}
