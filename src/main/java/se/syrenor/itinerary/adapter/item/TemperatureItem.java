/*
 * A TEMPERATURE row whose title is temperatureText. The unit starts as Celsius, and the unit and
 * the alternate text are public fields the caller sets.
 */
package se.syrenor.itinerary.adapter.item;

import se.syrenor.dto.climate.TemperatureUnit;

public final class TemperatureItem extends ListItem {

    public TemperatureUnit unit = TemperatureUnit.CELSIUS;
    public String temperatureText;
    public String alternateTemperatureText;

    @Override
    public String getTitle() {
        return temperatureText;
    }

    @Override
    public ItemType getType() {
        return ItemType.TEMPERATURE;
    }
}
