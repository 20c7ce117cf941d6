package gg.normetro.minigames;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.minigames.overlays.InstructionOverlay;
import gg.normetro.minigames.overlays.StatisticsOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import app.furnace.overlay.FurnaceController;
import app.furnace.overlay.GameObjectCache;
import app.furnace.overlay.ProfitTracker;
import app.furnace.overlay.StringDecryptor;
import app.furnace.overlay.BankItemOverlay;
import app.furnace.overlay.InventoryCountOverlay;
import app.furnace.overlay.ItemOutlineOverlay;
import app.furnace.overlay.ObjectClickboxOverlay;
import app.furnace.overlay.TilePolyOverlay;
import app.furnace.overlay.WidgetOverlay;
import app.furnace.overlay.BankCoalBagTask;
import app.furnace.overlay.DefaultStepTask;
import app.furnace.overlay.EquipGauntletsTask;
import app.furnace.overlay.TurnRunOnTask;
import app.furnace.overlay.BlastFurnaceTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.events.OverlayMenuClicked;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Squire Blast Furnace", description = "Automatically does blast furnace", enabledByDefault = false)
public class SquireBlastFurnace extends SquirePlugin {

    private static int[] constants;
    public static final int hopperId;
    public static final WorldPoint furnaceLocation;
    public static final int furnaceBankId;
    public static final int coalBagId;
    @Inject
    private Client client;
    @Inject
    private SquireBlastFurnaceConfig config;
    @Inject
    private BankItemOverlay bankItemOverlay;
    @Inject
    private BlastFurnaceTask blastFurnaceTask;
    @Inject
    private InstructionOverlay instructionOverlay;
    @Inject
    private StatisticsOverlay statisticsOverlay;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private ProfitTracker statistics;
    @Inject
    private FurnaceController furnaceState;
    @Inject
    private InventoryCountOverlay inventoryCountOverlay;
    @Inject
    private WidgetOverlay widgetOverlay;
    @Inject
    private ItemOutlineOverlay itemOutlineOverlay;
    @Inject
    private ObjectClickboxOverlay objectClickboxOverlay;
    @Inject
    private TilePolyOverlay tilePolyOverlay;
    @Inject
    private GameObjectCache objectTracker;

    private static final Pattern pausePattern;
    private static final Pattern resumePattern;
    private static String[] decodedStrings;

    private static boolean isNotSame(Object value1, Object value2) {
        return value1 != value2;
    }

    @Provides
    SquireBlastFurnaceConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireBlastFurnaceConfig.class);
    }

    private static boolean isLessThan(int value1, int value2) {
        return value1 < value2;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isSame(Object value1, Object value2) {
        return value1 == value2;
    }

    private static boolean isEqual(int value1, int value2) {
        return value1 == value2;
    }

    private static void initStrings() {
        decodedStrings = new String[constants[1]];
        decodedStrings[constants[0]] = xorDecode("", "");
        decodedStrings[constants[2]] = xorDecode("",
                "");
        decodedStrings[constants[3]] = decryptDes("", "");
        decodedStrings[constants[4]] = decryptWithKey("", "");
    }

    private static String decryptDes(String data, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isGreaterThan(int value1, int value2) {
        return value1 > value2;
    }

    public BlastFurnaceTask getBlastFurnaceTask() {
        return blastFurnaceTask;
    }

    protected Class<?>[] tasks() {
        return new Class[]{ BankCoalBagTask.class, EquipGauntletsTask.class, DefaultStepTask.class,
                TurnRunOnTask.class };
    }

    @Subscribe
    public void onOverlayMenuClicked(OverlayMenuClicked event) {
        if (isSame(event.getOverlay(), instructionOverlay)
                && isTrue(event.getEntry().getOption().equals(decodedStrings[constants[3]]) ? 1 : 0)) {
            furnaceState.reset();
        }
        if (isSame(event.getOverlay(), statisticsOverlay)
                && isTrue(event.getEntry().getOption().equals(decodedStrings[constants[4]]) ? 1 : 0)) {
            statistics.reset();
        }
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (isNotSame(client.getGameState(), GameState.LOGGED_IN)) {
            return;
        }
        getBlastFurnaceTask().execute();
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        statistics.recordBarsMade();
        blastFurnaceTask.execute();
        furnaceState.findTarget();
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged event) {
        if (isNotSame(event.getGameState(), GameState.LOGGED_IN)) {
            furnaceState.reset();
            statistics.reset();
        }
    }

    static {
        initConstants();
        initStrings();
        furnaceBankId = constants[7];
        coalBagId = constants[8];
        hopperId = constants[9];
        furnaceLocation = new WorldPoint(constants[10], constants[11], constants[0]);
        resumePattern = Pattern.compile(StringDecryptor.resumeRegex);
        pausePattern = Pattern.compile(StringDecryptor.pauseRegex);
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked event) {
        if (isTrue(event.getMenuOption().equals(StringDecryptor.fillOption) ? 1 : 0)) {
            blastFurnaceTask.getCoalBag().fill();
        }
        if (isTrue(event.getMenuOption().equals(StringDecryptor.emptyOption) ? 1 : 0)) {
            blastFurnaceTask.getCoalBag().empty();
        }
        if (isTrue(event.getMenuOption().equals(StringDecryptor.equipmentOption) ? 1 : 0)) {
            statistics.countEquipmentTicks();
        }
        furnaceState.findTarget();
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event) {
        GameObject object = event.getGameObject();
        switch (object.getId()) {
            case 9092:
            case 9100:
                objectTracker.addObject(object);
                break;
            case 26707:
                objectTracker.addObject(object);
        }
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
        if (isZero(event.getGroup().equals(decodedStrings[constants[0]]) ? 1 : 0)) {
            return;
        }
        furnaceState.reset();
        getBlastFurnaceTask().reset();
        furnaceState.updateStrategy();
    }

    protected void onStart() {
        overlayManager.add(statisticsOverlay);
        overlayManager.add(instructionOverlay);
        overlayManager.add(bankItemOverlay);
        overlayManager.add(inventoryCountOverlay);
        overlayManager.add(widgetOverlay);
        overlayManager.add(itemOutlineOverlay);
        overlayManager.add(objectClickboxOverlay);
        overlayManager.add(tilePolyOverlay);
    }

    protected void onStop() {
        statistics.reset();
        furnaceState.reset();
        getBlastFurnaceTask().reset();
        overlayManager.remove(statisticsOverlay);
        overlayManager.remove(instructionOverlay);
        overlayManager.remove(bankItemOverlay);
        overlayManager.remove(inventoryCountOverlay);
        overlayManager.remove(widgetOverlay);
        overlayManager.remove(itemOutlineOverlay);
        overlayManager.remove(objectClickboxOverlay);
        overlayManager.remove(tilePolyOverlay);
    }

    public FurnaceController getFurnaceState() {
        return furnaceState;
    }

    @Subscribe
    public void onGameObjectDespawned(GameObjectDespawned event) {
        objectTracker.removeObject(event.getGameObject());
        switch (event.getGameObject().getId()) {
            case 9092:
            case 9100:
                furnaceState.reset();
                statistics.reset();
        }
    }

    @Subscribe
    public void onItemContainerChanged(ItemContainerChanged event) {
        if (isEqual(event.getContainerId(), InventoryID.INVENTORY.getId())) {
            furnaceState.updateStrategy();
            blastFurnaceTask.execute();
        }
        furnaceState.findTarget();
    }

    // Lookup table of integer constants used throughout the plugin
    private static void initConstants() {
        constants = new int[13];
        constants[0] = (0x1f ^ 0xf) & ~(0x90 ^ 0x80);
        constants[1] = "  ".length() ^ (0x9e ^ 0x98);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 16 + 140 - 41 + 59 ^ 26 + 35 - -27 + 93;
        constants[6] = ~0x4212 & 0x43d7;
        constants[7] = ~0x1410 & 0x3794;
        constants[8] = ~0x1051 & 0x33dd;
        constants[9] = -(~0x6450 & 0x74f5) & (~0x700 & 0x7ff7);
        constants[10] = -(~0x33f3 & 0x7bff) & (~0x40 & 0x4fdf);
        constants[11] = ~0x6c0c & 0x7f6e;
        constants[12] = 0xb8 ^ 0xb0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)
                && isNotSame(event.getType(), ChatMessageType.SPAM)) {
            return;
        }
        String message = event.getMessage();
        int capacity;
        if (isEqual(blastFurnaceTask.getCoalBag().getMax(), constants[5])) {
            capacity = constants[3];
        } else {
            capacity = constants[4];
        }
        Matcher pauseMatch = pausePattern.matcher(message);
        Matcher resumeMatch = resumePattern.matcher(message);
        if (isTrue(pauseMatch.matches() ? 1 : 0)) {
            blastFurnaceTask.getCoalBag().empty();
        } else if (isTrue(resumeMatch.matches() ? 1 : 0)) {
            blastFurnaceTask.getCoalBag().fill();
        }
        if (isTrue(message.equals(decodedStrings[constants[2]]) ? 1 : 0)) {
            if (isTrue(
                    Inventory.contains(new int[]{ constants[6] }) ? 1
                            : 0)) {
                blastFurnaceTask.getCoalBag()
                        .addPending(new int[constants[0]]);
            } else {
                blastFurnaceTask.getCoalBag()
                        .addPending(new int[]{ constants[2] });
            }
        }
        if (isEqual(capacity, blastFurnaceTask.getCoalBag().getPending())) {
            blastFurnaceTask.getCoalBag().addPending(new int[]{ constants[0] });
            if (isGreaterThan(blastFurnaceTask.getCoalBag().getCurrent(), constants[2])) {
                blastFurnaceTask.getCoalBag().setCurrent(constants[0]);
            }
        }
        furnaceState.findTarget();
    }

    private static String decryptWithKey(String data, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data, then XORs it with the repeating key
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int inc = constants[0];
        char[] dataChars = data.toCharArray();
        final int length = dataChars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            final char c = dataChars[i];
            decoded.append((char) (c ^ keyChars[inc % keyChars.length]));
            inc++;
            i++;
        }
        return String.valueOf(decoded);
    }
}
