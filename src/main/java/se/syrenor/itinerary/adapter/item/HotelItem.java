package se.syrenor.itinerary.adapter.item;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.image.ImageType;

/**
 * A hotel row. Without a hotel, or with the unspecified hotel, it is an unspecified-hotel row that
 * shows its title; a real hotel shows its name, address and image.
 */
public final class HotelItem extends ListItem {

    public Hotel hotel;

    public HotelItem(String title) {
        this.title = title;
    }

    public HotelItem(Hotel hotel) {
        this.hotel = hotel;
    }

    private boolean isSpecified() {
        return hotel != null && !hotel.isUnspecified();
    }

    @Override
    public String getTitle() {
        if (isSpecified() || (hotel != null && title == null)) {
            return hotel.getName();
        }
        return title;
    }

    @Override
    public String getSubtitle() {
        if (hotel == null) {
            return null;
        }
        return isSpecified() ? hotel.getAddress() : hotel.getName();
    }

    @Override
    public String getImageUrl() {
        return isSpecified() ? hotel.getTopImageUrl(ImageType.SMALL) : null;
    }

    @Override
    public ItemType getType() {
        return isSpecified() ? ItemType.HOTEL_SPECIFIED : ItemType.HOTEL_UNSPECIFIED;
    }

    /**
     * Rows are equal when they hold equal hotels, which lets a list find a hotel's row.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HotelItem)) {
            return false;
        }
        Hotel otherHotel = ((HotelItem) other).hotel;
        return hotel == null ? otherHotel == null : hotel.equals(otherHotel);
    }

    @Override
    public int hashCode() {
        return hotel == null ? 0 : hotel.hashCode();
    }
}
