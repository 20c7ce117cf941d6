// Stand-in for RuneLite's Client: it holds the scene that a run sets, and records each action the
// plugin takes through the unethicalite stand-ins. The scene does not react to those actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

@Singleton
@Getter
@Setter
public class Client
{
	private GameState gameState = GameState.LOGIN_SCREEN;
	private Player localPlayer;
	private int weight;
	// Run energy in percent, as unethicalite reports it
	private int runEnergy = 100;
	private boolean runEnabled;
	private boolean bankOpen;
	private WorldPoint destination;
	private final List<TileObject> objects = new ArrayList<>();
	private final List<String> actions = new ArrayList<>();
	private final Map<InventoryID, ItemContainer> containers = new EnumMap<>(InventoryID.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> boostedSkillLevels = new EnumMap<>(Skill.class);
	private final Map<WidgetInfo, Widget> widgets = new EnumMap<>(WidgetInfo.class);

	public ItemContainer getItemContainer(InventoryID id)
	{
		return containers.get(id);
	}

	public void setItemContainer(InventoryID id, Item... items)
	{
		containers.put(id, new ItemContainer(items));
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		// An unset skill reads as level 1 here; RuneLite gives the player's real boosted level.
		return boostedSkillLevels.getOrDefault(skill, 1);
	}

	public Widget getWidget(WidgetInfo info)
	{
		return widgets.get(info);
	}
}
