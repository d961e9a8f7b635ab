/*
 * Holds the excursion list of one destination; the list stays null until something sets the field.
 */
package se.syrenor.dto;

import java.util.List;

import se.syrenor.dto.excursions.Excursion;

/**
 * The excursions of one destination.
 */
public class ExcursionList {
    private List<Excursion> excursions;

    public List<Excursion> getExcursions() {
        return excursions;
    }
}
