package se.syrenor.dto.climate;

/**
 * A temperature scale and its symbol.
 */
public enum TemperatureUnit {
    CELSIUS("C"), FAHRENHEIT("F");

    private final String siUnit;

    TemperatureUnit(String siUnit) {
        this.siUnit = siUnit;
    }

    public String getSiUnit() {
        return siUnit;
    }
}
