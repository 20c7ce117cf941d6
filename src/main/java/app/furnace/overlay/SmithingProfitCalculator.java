package app.furnace.overlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.util.RSTimeUnit;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmithingProfitCalculator {
    private static final Logger log = LoggerFactory.getLogger(SmithingProfitCalculator.class);

    @Inject
    private Client client;

    @Inject
    private ConfigManager configManager;

    @Inject
    private BlastFurnaceTask blastFurnaceTask;

    @Inject
    private FurnaceController furnaceController;

    private double xpMultiplier;
    private Instant boostExpiry;

    public double getProfitPerHour() {
        OreTask strategy = this.furnaceController.getStrategy();
        int itemId = ItemIdResolver.resolve(strategy.getName());
        boolean isBank_or_outfit = (this.blastFurnaceTask.getVarbitCounter().isUnderLimit(itemId));

        int remainingWeight = this.client.getWeight() - calcTotalValue();

        int profitBank = (int) Math.round(getProfitForItem(false, itemId)) + remainingWeight;
        int profitOutfit = (int) Math.round(getProfitForItem(true, itemId)) + remainingWeight;

        int boostTicks = getSkillBoost(isBank_or_outfit, strategy.getName());
        double timePenalty = getEquipmentMultiplier(boostTicks);
        refreshBoost(boostTicks);

        if (isBank_or_outfit) {
            double goldProfitPerHour = getSpeedFactor(remainingWeight) * 9.0D + getSpeedFactor(profitBank) * 9.0D;
            goldProfitPerHour -= timePenalty;
            return Math.round(goldProfitPerHour);
        }

        double mixedProfitPerHour = getSpeedFactor(profitBank) * 9.0D + getSpeedFactor(remainingWeight) * 5.0D
                + getSpeedFactor(profitOutfit) * 4.0D;
        mixedProfitPerHour -= timePenalty;
        return Math.round(mixedProfitPerHour);
    }

    private double getEquipmentMultiplier(int boostTicks) {
        double agilityLevel = this.client.getBoostedSkillLevel(Skill.AGILITY);
        int totalBonus = 0;

        for (SmithingBoost boost : SmithingBoost.values()) {
            if (Equipment.contains(boost.items)) {
                totalBonus += boost.boost;
            }
        }

        if (totalBonus == 20) {
            totalBonus += 10;
        }

        double baseMultiplier = (48 + agilityLevel) / 360.0D;
        double multiplier = baseMultiplier * (1.0D + totalBonus / 100.0D);
        return multiplier * 0.6D * boostTicks;
    }

    private int getSkillBoost(boolean isBank, String itemName) {
        int boost = 4;
        boolean isExcludedItem = itemName.equals(strings[0]);

        if (!isExcludedItem) {
            boost += 2;
        }

        if (!isExcludedItem && this.blastFurnaceTask.getCoalBag().getMax() > 27) {
            boost += 2;
        }

        if (!isBank || itemName.contains(strings[1])) {
            boost += 1;
        }

        return boost;
    }

    private double getSpeedFactor(int itemsPerHour) {
        itemsPerHour = Math.min(Math.max(itemsPerHour, 0), 64);
        return (67.0D + itemsPerHour * 67 / 64.0D) / 100.0D * this.xpMultiplier;
    }

    // Lowers the multiplier while a timed effect (varbit counted in game ticks) is running down.
    private void refreshBoost(int boostTicks) {
        int varpValue = this.client.getVarbitValue(24);
        Duration ticksLeft = Duration.of(10L * varpValue, RSTimeUnit.GAME_TICKS);

        double baseXp = hasGloves() ? 0.85D : 1.0D;
        this.xpMultiplier = ticksLeft.isZero() ? baseXp : 0.3D;

        int duration = 10800 + boostTicks * 600;

        if (this.boostExpiry == null && !ticksLeft.isZero() && ticksLeft.toMillis() <= 18000L) {
            this.boostExpiry = Instant.now().plus(ticksLeft);
        } else if (ticksLeft.isZero() || ticksLeft.toMillis() > 18000L) {
            this.boostExpiry = null;
        }

        long remaining = (this.boostExpiry != null) ? Duration.between(Instant.now(), this.boostExpiry).toMillis() : 0L;
        if (this.boostExpiry != null && remaining >= 0L && remaining <= duration) {
            this.xpMultiplier = baseXp - (baseXp - 0.3D) * remaining / duration;
        }
    }

    private boolean hasGloves() {
        Integer profileValue = this.configManager.getRSProfileConfiguration(strings[13], strings[14], Integer.class);
        return (profileValue != null && profileValue >= 500 && Equipment.contains(new int[] { 24736 }));
    }

    private double getProfitForItem(boolean bankMode, int selectedItemId) {
        OreTask strategy = this.furnaceController.getStrategy();
        String itemKey = strategy.getName().toUpperCase();

        itemKey = itemKey.replace(strings[2], strings[3]).replace(strings[4], strings[5]).replace(strings[6], strings[7]);

        String altItemKey = itemKey.replace(strings[8], strings[9]).replace(strings[10], strings[11]);

        double coalOrBaron = 0.0D;

        if (bankMode) {
            coalOrBaron += CoalBagVarbit.GOLD_BAR.getWeight();
        } else {
            coalOrBaron += CoalBagVarbit.COAL.getWeight();
        }

        int maxCount = this.blastFurnaceTask.getInventory().countOtherItems();
        int bankAmount = 0;

        if (this.blastFurnaceTask.getVarbitCounter().isUnderLimit(selectedItemId)) {
            int itemToCount = strategy.getName().contains(strings[12]) ? 444 : 453;
            bankAmount = Math.min(maxCount, Bank.getCount(new int[] { itemToCount }));
            return coalOrBaron * bankAmount;
        }

        bankAmount = Math.min(maxCount, Bank.getCount(new int[] { CoalBagVarbit.valueOf(itemKey).getItemId() }));

        String resolvedItemKey = bankMode ? altItemKey : itemKey;
        double itemValue = (bankAmount * CoalBagVarbit.valueOf(resolvedItemKey).getWeight());

        return itemValue;
    }

    private int calcTotalValue() {
        double total = 0.0D;

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 2351, 2353, 2363, 2357 }) * CoalBagVarbit.GOLD_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 440, 453, 451, 444 }) * CoalBagVarbit.COAL.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 2361 }) * CoalBagVarbit.ADAMANTITE_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 449 }) * CoalBagVarbit.ADAMANTITE_ORE.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 2359 }) * CoalBagVarbit.MITHRIL_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { 447 }) * CoalBagVarbit.MITHRIL_ORE.getWeight();

        return (int) Math.round(total);
    }

    private static String decryptDes(String cipherText, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));

            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, skeySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithHashedKey(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char character : data.toCharArray()) {
            decoded.append((char)(character ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(decoded);
    }

    // Lookup strings, decoded once when the class is loaded.
    private static void initStrings() {
        strings = new String[15];

        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptWithHashedKey("", "");
        strings[3] = decryptWithHashedKey("", "");
        strings[4] = decodeXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptWithHashedKey("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decryptWithHashedKey("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decodeXor("", "");
        strings[13] = decryptWithHashedKey("", "");
        strings[14] = decryptDes("", "");
    }

    static {
        initStrings();
    }

    private static String[] strings;
}
