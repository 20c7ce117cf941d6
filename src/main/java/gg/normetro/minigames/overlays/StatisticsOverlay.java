package gg.normetro.minigames.overlays;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.minigames.SquireBlastFurnace;
import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import app.furnace.overlay.ProfitTracker;
import app.furnace.overlay.ValueFormatter;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class StatisticsOverlay extends OverlayPanel {
    public static final String TITLE;
    private final SquireBlastFurnace blastFurnace;
    private final TaskManager taskManager;

    @Inject
    private SquireBlastFurnaceConfig config;

    @Inject
    private ProfitTracker stats;

    private static String[] decodedStrings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        TITLE = decodedStrings[constants[9]];
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 121 + 18 - 32 + 47;
        constants[1] = 0x5C ^ 0x7E ^ 0x5A ^ 0x6C;
        constants[2] = (18 + 102 - 20 + 87 ^ 73 + 162 - 157 + 90) & (122 + 80 - 179 + 132 ^ 89 + 10 - -14 + 23 ^ -" ".length());
        constants[3] = 130 + 73 - 194 + 157 ^ 139 + 162 - 147 + 18;
        constants[4] = " ".length();
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 0x20 ^ 0x19 ^ 0xFF ^ 0xC2;
        constants[8] = 0xC1 ^ 0xC4;
        constants[9] = 0x68 ^ 0x6E;
        constants[10] = 0x79 ^ 0x7E;
        constants[11] = 0x18 ^ 0x10;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[10]];
        decodedStrings[constants[2]] = xorDecode("", "");
        decodedStrings[constants[4]] = decryptDefault("", "");
        decodedStrings[constants[5]] = decryptDefault("",
                "");
        decodedStrings[constants[6]] = decryptDes("", "");
        decodedStrings[constants[7]] = decryptDes("", "");
        decodedStrings[constants[8]] = xorDecode("", "");
        decodedStrings[constants[9]] = xorDecode("", "");
    }

    // DES-decrypts Base64 text with a key taken from the digest of the given key text.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text, then XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    @Inject
    StatisticsOverlay(SquireBlastFurnace blastFurnace) {
        super(blastFurnace);
        this.blastFurnace = blastFurnace;
        taskManager = blastFurnace.getManager();
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        if (isNonZero(blastFurnace.isPaintDisabled() ? 1 : 0)) return null;

        panelComponent.setPreferredSize(new Dimension(constants[0] + constants[1], constants[2]));
        panelComponent.setBorder(new Rectangle(constants[3], constants[3], constants[3], constants[3]));

        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(decodedStrings[constants[2]]).build());

        Duration duration = Duration.between(blastFurnace.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[4]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[5]])
                .right(ValueFormatter.formatCount(stats.getTotalCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[6]])
                .right(ValueFormatter.formatCount(stats.getItemsPerHour()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[7]])
                .right(ValueFormatter.formatCount(stats.getTotalExperience()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[constants[8]])
                .right(ValueFormatter.formatCount(stats.getExperiencePerHour()))
                .build());

        return super.render(graphics2D);
    }
}
