package com.ralnetra.asynctask;

/**
 * Thrown from a task's work or result hook to end it with a message for the user; the task hands
 * it to its progress UI, which shows getDlgMessage().
 */
public class ProgressErrorException extends RuntimeException {
    private final String dlgMessage;

    public ProgressErrorException(String dlgMessage) {
        super(dlgMessage);
        this.dlgMessage = dlgMessage;
    }

    public String getDlgMessage() {
        return dlgMessage;
    }
}
