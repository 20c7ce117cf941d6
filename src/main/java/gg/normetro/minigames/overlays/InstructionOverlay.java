package gg.normetro.minigames.overlays;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.minigames.SquireBlastFurnace;
import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.furnace.overlay.FurnaceController;
import app.furnace.overlay.OreTask;
import app.furnace.overlay.BlastFurnaceTask;
import app.furnace.overlay.BaseTask;

import net.runelite.api.MenuAction;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayMenuEntry;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

@Singleton
public class InstructionOverlay extends OverlayPanel {
    public static final String INSTRUCTION;
    private static final Color grayColor;
    private final SquireBlastFurnace blastFurnace;

    @Inject
    private FurnaceController state;

    @Inject
    private BlastFurnaceTask blastFurnaceTask;

    @Inject
    private SquireBlastFurnaceConfig config;

    private static String[] decodedStrings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        INSTRUCTION = decodedStrings[constants[7]];
        grayColor = new Color(constants[8], constants[8], constants[8]);
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0xB0 ^ 0x81) & ~(0xA8 ^ 0x99);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x45 ^ 0x41;
        constants[5] = 0x7C ^ 0x6 ^ 96 + 71 - 43 + 3;
        constants[6] = 0xA6 ^ 0xA0;
        constants[7] = 122 + 125 - 153 + 40 ^ 3 + 12 - -91 + 23;
        constants[8] = 115 + 2 - 105 + 178;
        constants[9] = 0x6C ^ 0x64;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[9]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[1]] = decryptDes("", "");
        decodedStrings[constants[2]] = xorDecode("", "");
        decodedStrings[constants[3]] = decryptDes("", "");
        decodedStrings[constants[4]] = decryptDes("", "");
        decodedStrings[constants[5]] = decryptDes("",
                "");
        decodedStrings[constants[6]] = xorDecode("",
                "");
        decodedStrings[constants[7]] = xorDecode("",
                "");
    }

    // DES-decrypts Base64 text with a key taken from the digest of the given key text.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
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
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static boolean isNotNull(Object o1) {
        return o1 != null;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    @Inject
    InstructionOverlay(SquireBlastFurnace blastFurnace) {
        super(blastFurnace);
        this.blastFurnace = blastFurnace;
        getMenuEntries().add(new OverlayMenuEntry(MenuAction.RUNELITE_OVERLAY, decodedStrings[constants[0]], decodedStrings[constants[1]]));
        getMenuEntries().add(new OverlayMenuEntry(MenuAction.RUNELITE_OVERLAY_CONFIG, decodedStrings[constants[2]], decodedStrings[constants[3]]));
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        OreTask strategy = state.getStrategy();
        BaseTask lastAction = state.getLastAction();

        String name;
        if (isNotNull(strategy)) {
            name = strategy.getName();
        } else {
            name = decodedStrings[constants[4]];
        }

        String actionLabel;
        if (isNotNull(lastAction)) {
            actionLabel = lastAction.getLabel();
        } else {
            actionLabel = decodedStrings[constants[5]];
        }

        panelComponent.getChildren().add(TitleComponent.builder().text(decodedStrings[constants[6]]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(name).leftColor(ColorScheme.PROGRESS_COMPLETE_COLOR).build());
        panelComponent.getChildren().add(LineComponent.builder().left(actionLabel).leftColor(grayColor).build());

        return super.render(graphics2D);
    }
}
