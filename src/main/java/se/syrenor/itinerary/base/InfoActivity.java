package se.syrenor.itinerary.base;

/**
 * Base of the info screens, whose fragments are tagged with an InfoPage.
 */
public class InfoActivity extends BaseActivity2 {

    public enum InfoPage {
        INFO,
        LIST,
        MAP
    }
}
