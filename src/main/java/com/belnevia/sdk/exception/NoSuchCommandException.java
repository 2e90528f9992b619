/*
 * Checked exception carrying only a message, so any caller must catch or declare it.
 */
package com.belnevia.sdk.exception;

/**
 * 按名称找不到可执行的Command时抛出。
 */
public class NoSuchCommandException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoSuchCommandException(String message) {
        super(message);
    }
}
