package unnamed;

import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Colour temperatures around a seed (material's TemperatureCache, whose lists are private there): the seed's tone and
 * chroma at every whole hue, ordered by hue and by temperature, and the relative temperature of a colour.
 */
public final class ColorTemperatures {
    public final Hct input;
    /** The complementary colour, once found. */
    public Hct complement;
    private ArrayList<Hct> hctsByHue;
    private ArrayList<Hct> hctsByTemperature;
    private HashMap<Hct, Double> temperaturesByHct;

    public ColorTemperatures(Hct input) {
        this.input = input;
    }

    /** 361 colours, hue 0 to 360, with the input's chroma and tone. */
    public List<Hct> hctsByHue() {
        if (hctsByHue == null) {
            hctsByHue = new ArrayList<>();
            for (double hue = 0.0; hue <= 360.0; hue += 1.0) {
                hctsByHue.add(Hct.from(hue, input.getChroma(), input.getTone()));
            }
        }
        return hctsByHue;
    }

    /** The colours by hue and the input, coldest first. */
    public List<Hct> hctsByTemperature() {
        if (hctsByTemperature == null) {
            hctsByTemperature = new ArrayList<>(hctsByHue());
            hctsByTemperature.add(input);
            Map<Hct, Double> temperatures = temperaturesByHct();
            hctsByTemperature.sort(Comparator.comparing(temperatures::get));
        }
        return hctsByTemperature;
    }

    public Map<Hct, Double> temperaturesByHct() {
        if (temperaturesByHct == null) {
            temperaturesByHct = new HashMap<>();
            for (Hct hct : hctsByHue()) {
                temperaturesByHct.put(hct, TemperatureCache.rawTemperature(hct));
            }
            temperaturesByHct.put(input, TemperatureCache.rawTemperature(input));
        }
        return temperaturesByHct;
    }

    public Hct warmest() {
        return hctsByTemperature().get(hctsByTemperature().size() - 1);
    }

    /** 0 for the coldest colour, 1 for the warmest (0.5 when all are equal). */
    public double relativeTemperature(Hct hct) {
        double coldest = temperaturesByHct().get(hctsByTemperature().get(0));
        double range = temperaturesByHct().get(warmest()) - coldest;
        if (range == 0.0) {
            return 0.5;
        }
        return (TemperatureCache.rawTemperature(hct) - coldest) / range;
    }
}
