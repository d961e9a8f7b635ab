package se.syrenor.itinerary.fragment.favourites;

/**
 * One favourites row: its kind, the _id of its data row (-1 for headers), image and texts.
 */
final class FavouriteItem {

    final ItemType type;
    final long id;
    final String images;
    final String title;
    final String subtitle;

    FavouriteItem(FavouritesAdapter adapter, ItemType type, long id, String images, String title) {
        this(adapter, type, id, images, title, null);
    }

    FavouriteItem(FavouritesAdapter adapter, ItemType type, long id, String images, String title, String subtitle) {
        this.type = type;
        this.id = id;
        this.images = images;
        this.title = title;
        this.subtitle = subtitle;
    }
}
