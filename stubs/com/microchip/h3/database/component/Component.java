// Stands in for the host configurator, which is not available: an active component with its
// symbols. The stand-in knows only the AFEC peripherals afec0 and afec1: 12 channels, an AFEC clock
// of the 150 MHz peripheral clock divided by PRESCAL + 1, valid from 4 to 40 MHz.
package com.microchip.h3.database.component;

import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.h3.database.symbol.CommentSymbol;
import com.microchip.h3.database.symbol.IntegerSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol.KeyValuePair;
import com.microchip.h3.database.symbol.Symbol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Component {

    private static final int PERIPHERAL_CLOCK = 150000000;
    private static final int MIN_AFEC_CLOCK = 4000000;
    private static final int MAX_AFEC_CLOCK = 40000000;
    /**
     * AFEC clock periods that one conversion of one sample takes.
     */
    private static final int CLOCKS_PER_CONVERSION = 23;
    /**
     * Samples averaged for each entry of AFEC_EMR_RES_VALUE.
     */
    private static final int[] AVERAGED_SAMPLES = {1, 4, 16, 64, 256, 1};
    private static final int CHANNELS = 12;

    private final String id;
    private final Map<String, Symbol> symbols = new LinkedHashMap<>();

    /**
     * Host side, not called by plug-ins: builds the component's symbols with their defaults.
     */
    public Component(String id) {
        this.id = id;
        String instance = id.substring(id.length() - 1);
        KeyValueSetSymbol resolution = add(new KeyValueSetSymbol(this, "AFEC_EMR_RES_VALUE", List.of(
                new KeyValuePair("NO_AVERAGE", "0", "12-bit (no averaging)"),
                new KeyValuePair("OSR4", "2", "13-bit (4 samples)"),
                new KeyValuePair("OSR16", "3", "14-bit (16 samples)"),
                new KeyValuePair("OSR64", "4", "15-bit (64 samples)"),
                new KeyValuePair("OSR256", "5", "16-bit (256 samples)"),
                new KeyValuePair("LOW_RES", "1", "10-bit (low resolution)")), 0));
        add(new KeyValueSetSymbol(this, "AFEC_MR_TRGSEL_VALUE", List.of(
                new KeyValuePair("AFEC_TRIG0", "0", "AFE" + instance + "_ADTRG pin"),
                new KeyValuePair("AFEC_TRIG1", "1", "TC" + instance + " channel 0 TIOA"),
                new KeyValuePair("AFEC_TRIG2", "2", "TC" + instance + " channel 1 TIOA"),
                new KeyValuePair("AFEC_TRIG3", "3", "TC" + instance + " channel 2 TIOA"),
                new KeyValuePair("AFEC_TRIG4", "4", "PWM" + instance + " event line 0"),
                new KeyValuePair("AFEC_TRIG5", "5", "PWM" + instance + " event line 1"),
                new KeyValuePair("AFEC_TRIG6", "6", "Analog comparator")), 0));
        add(new KeyValueSetSymbol(this, "AFEC_EMR_SIGNMODE_VALUE", List.of(
                new KeyValuePair("SE_UNSG_DF_SIGN", "0", "Single-ended unsigned, differential signed"),
                new KeyValuePair("SE_SIGN_DF_UNSG", "1", "Single-ended signed, differential unsigned"),
                new KeyValuePair("ALL_UNSIGNED", "2", "All unsigned"),
                new KeyValuePair("ALL_SIGNED", "3", "All signed")), 0));
        add(new KeyValueSetSymbol(this, "AFEC_CONV_MODE", List.of(
                new KeyValuePair("FREE_RUN", "0", "Free run"),
                new KeyValuePair("SW_TRIGGER", "1", "Software trigger"),
                new KeyValuePair("HW_TRIGGER", "2", "Hardware trigger")), 0));

        IntegerSymbol prescaler = add(new IntegerSymbol(this, "AFEC_MR_PRESCAL", 7, 0, 255));
        IntegerSymbol clock = add(new IntegerSymbol(this, "AFEC_CLK", 0, 0, PERIPHERAL_CLOCK));
        CommentSymbol warning = add(new CommentSymbol(this, "AFEC_PRESCAL_WARNING",
                "AFEC clock must be 4 MHz <= f <= 40 MHz", false));
        CommentSymbol conversionTime = add(new CommentSymbol(this, "AFEC_CONV_TIME", "", true));
        Runnable comments = () -> {
            int hz = (Integer) clock.getValue();
            warning.visible = hz < MIN_AFEC_CLOCK || hz > MAX_AFEC_CLOCK;
            double us = 1e6 * CLOCKS_PER_CONVERSION * AVERAGED_SAMPLES[(Integer) resolution.getValue()] / hz;
            conversionTime.text = String.format(Locale.ROOT, "**** Conversion Time is %.3f us ****", us);
        };
        Runnable clockFromPrescaler = () -> clock.setUserValue(PERIPHERAL_CLOCK / ((Integer) prescaler.getValue() + 1));
        prescaler.addDependent(clockFromPrescaler);
        clock.addDependent(comments);
        resolution.addDependent(comments);
        // Fills AFEC_CLK from the default prescaler, and through it the two comments.
        clockFromPrescaler.run();

        add(new BooleanSymbol(this, "AFEC_MR_USEQ", false));
        List<String> channels = new ArrayList<>();
        for (int n = 0; n < CHANNELS; n++) {
            channels.add("CH" + n);
            add(new BooleanSymbol(this, "AFEC_" + n + "_CHER", false));
            add(new BooleanSymbol(this, "AFEC_" + n + "_IER_EOC", false));
            add(new BooleanSymbol(this, "AFEC_" + n + "_SHMR_DUAL", false));
            add(new Symbol(this, "AFEC_" + n + "_NAME", ""));
            add(new Symbol(this, "AFEC_" + n + "_POS_INP", "AN" + n));
            // An even channel can be measured against the next one, its differential pair.
            add(new ComboSymbol(this, "AFEC_" + n + "_NEG_INP",
                    n % 2 == 0 ? List.of("GND", "AN" + (n + 1)) : List.of("GND"), "GND"));
            add(new ComboSymbol(this, "AFEC_" + n + "_CGR_GAIN", List.of("X1", "X2", "X4"), "X1"));
            add(new IntegerSymbol(this, "AFEC_" + n + "_COCR_AOFF", 512, 0, 1023));
        }
        for (int k = 1; k <= CHANNELS; k++) {
            add(new ComboSymbol(this, (k <= 8 ? "AFEC_SEQ1R_USCH" : "AFEC_SEQ2R_USCH") + k, channels, "CH" + (k - 1)));
        }
    }

    private <T extends Symbol> T add(T symbol) {
        symbols.put(symbol.getID(), symbol);
        return symbol;
    }

    public String getID() {
        return id;
    }

    /**
     * Host side, not called by plug-ins: the symbol of this ID, or null.
     */
    public Symbol getSymbol(String symbolID) {
        return symbols.get(symbolID);
    }
}
