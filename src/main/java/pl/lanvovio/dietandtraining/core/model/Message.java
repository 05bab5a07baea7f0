/*
 * A message with title, short description, link, raw date string, tab id and an integer read flag.
 * getFormatedDate changes the stored "yyyy-MM-dd HH:mm:ss" text into the app's display pattern.
 * The NOTIFICATION_ID constants are the string ids of the notification categories.
 */
package pl.lanvovio.dietandtraining.core.model;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import pl.lanvovio.dietandtraining.AppConstants;

public class Message extends BaseObject {

    public static final String NOTIFICATION_ID_DIET = "diet";
    public static final String NOTIFICATION_ID_TRAININGS = "trainings";
    public static final String NOTIFICATION_ID_MEASURE = "measure";
    public static final String NOTIFICATION_ID_MESSAGES = "messages";
    public static final String NOTIFICATION_ID_MORE = "more";
    public static final String NOTIFICATION_ID_SHOPPING_LIST = "shopping-list";

    private String title;
    private String shortDescription;
    private String url;
    private String date;
    private String tabId;
    /**
     * Stored as an int. Only 1 means read, and every other value reads as unread.
     */
    private int isRead;

    public Message() {
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses the date with the fixed source pattern and formats it with the app's pattern for a
     * '-' separator. If parsing fails, the raw stored string is returned unchanged.
     */
    public String getFormatedDate(Context context) {
        String dataToDisplay = date;

        // Both formats use the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.INSTANCE.datePattern('-'), Locale.getDefault());

        try {
            dataToDisplay = sdf.format(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dataToDisplay;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return isRead == 1;
    }

    /**
     * Only marks the message as read. No method here sets it back to unread.
     */
    public void setRead() {
        this.isRead = 1;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves date and description null and isRead at 0, so a message built here starts unread.
     */
    public Message(String title, String url, String tabId) {
        this.title = title;
        this.url = url;
        this.tabId = tabId;
    }
}
