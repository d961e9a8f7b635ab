/*
 * Holds a notice's title, body, type text and a link whose label can name a button, and carries
 * them through a Parcel. Only the link's label crosses the Parcel, not a Link object.
 */
package se.syrenor.dto.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice from the trip API, shown as a popup; type is "info" or "blocking".
 */
public class Message implements Parcelable {
    private String title;
    private String body;
    private String type;
    private Link link;

    public Message() {
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public Link getLink() {
        return link;
    }

    /**
     * The message's link; its label names the confirm button.
     */
    public static class Link {
        private String label;

        public String getLabel() {
            return label;
        }
    }

    protected Message(Parcel in) {
        title = in.readString();
        body = in.readString();
        type = in.readString();
        // A Link is always created on the read side, so after a round trip getLink is never null,
        // even when the written message had no link; in that case its label is null.
        link = new Link();
        link.label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(type);
        // Writes null for a missing link so the reader still finds a fourth string.
        dest.writeString(link == null ? null : link.label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
