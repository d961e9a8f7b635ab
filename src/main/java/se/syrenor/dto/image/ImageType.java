package se.syrenor.dto.image;

/**
 * The image sizes a screen asks for.
 */
public enum ImageType {
    SMALL, WIDE
}
