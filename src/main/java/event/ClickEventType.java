package event;

/**
 * How a click on a Mimo ad goes on: with or without the automatic download; BaseAdInfo picks the
 * matching set of landing-page parameters.
 */
public enum ClickEventType {
    CLICK_AUTO_DOWNLOAD,
    CLICK_NO_AUTO_DOWNLOAD
}
