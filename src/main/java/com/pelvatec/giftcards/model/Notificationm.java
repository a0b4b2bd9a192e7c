/*
 * Carries one support ticket's subject, message and answer as plain strings, with a getter and a
 * setter for each; nothing is validated.
 */
package com.pelvatec.giftcards.model;

/**
 * One support ticket: the subject and message sent and the answer given.
 */
public class Notificationm {

    private String subject;
    private String message;
    /**
     * Stays null until setAnswer is called.
     */
    private String answer;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
