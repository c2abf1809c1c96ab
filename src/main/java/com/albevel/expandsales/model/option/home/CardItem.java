/*
 * Holds five strings for one card item, all set together by the constructor; title and text cannot
 * change afterwards, while report index, caption and date have setters.
 */
package com.albevel.expandsales.model.option.home;

public class CardItem {
    /**
     * Stores the title string itself, returned unchanged by getTitle; no lookup happens here.
     */
    private String mTitleResource;
    private String mTextResource;
    /**
     * These three fields are package-private, so classes in the same package can read or change
     * them without going through the setters.
     */
    String mReportIndex;
    String mCaption;
    String mDate;

    public CardItem(String title, String text, String reportIndex, String caption, String date) {
        mTitleResource = title;
        mTextResource = text;
        mReportIndex = reportIndex;
        mCaption = caption;
        mDate = date;
    }

    public String getText() {
        return mTextResource;
    }

    public String getTitle() {
        return mTitleResource;
    }

    public String getmCaption() {
        return mCaption;
    }

    public void setmCaption(String mCaption) {
        this.mCaption = mCaption;
    }

    public String getmReportIndex() {
        return mReportIndex;
    }

    public void setmReportIndex(String mReportIndex) {
        this.mReportIndex = mReportIndex;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }
}
