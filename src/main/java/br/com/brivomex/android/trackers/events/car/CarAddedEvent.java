/*
 * Analytics event reported under the name PURCHASE. It carries the number of cars as a BigDecimal,
 * so the Facebook tracker can log it as a purchase value.
 */
package br.com.brivomex.android.trackers.events.car;

import br.com.brivomex.android.trackers.tools.AnalyticsEvent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CarAddedEvent implements AnalyticsEvent {

    private final int carNumber;

    public CarAddedEvent(int carNumber) {
        this.carNumber = carNumber;
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> map = new HashMap<>(1);
        // Must be a BigDecimal: FacebookAnalyticsTracker logs the purchase only when CAR_NUMBER
        // has that type. For example, 3 is sent as 3.
        map.put("CAR_NUMBER", BigDecimal.valueOf(carNumber));
        return map;
    }

    @Override
    public String getName() {
        // Valor passado para o Facebook Events ser compativel com eventos "oficiais"
        return "PURCHASE";
    }
}
