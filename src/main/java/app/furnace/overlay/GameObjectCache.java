package app.furnace.overlay;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.GameObject;

@Singleton
public class GameObjectCache {
    private final Map<Integer, GameObject> objects = new HashMap<>();

    public GameObject getObject(int id) {
        return objects.get(id);
    }

    /**
     * One object per id: a later object with the same id replaces the earlier one, and unknown ids
     * give null.
     */
    public void addObject(GameObject object) {
        objects.put(object.getId(), object);
    }

    /**
     * Drops a despawned object, unless a later object with its id has already replaced it.
     */
    public void removeObject(GameObject object) {
        objects.remove(object.getId(), object);
    }
}
