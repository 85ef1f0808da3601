/*
 * Collects one feedback submission: a contact email and mobile, the message text and an int
 * category. Fields are stored exactly as given, with no format or length check.
 */
package com.jalledor.jalledor.bean;

/** 意见反馈 */
public class FeedBack {
    private String email;
    private String mobile;
    private String feedback;
    private int feedbackType;

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getFeedback() { return feedback; }
    public void setFeedback(String feedback) { this.feedback = feedback; }
    public int getFeedbackType() { return feedbackType; }
    public void setFeedbackType(int feedbackType) { this.feedbackType = feedbackType; }
}
