/*
 * Realm-stored piece of exercise equipment with a name and an icon, keyed by its int id.
 */
package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ExerciseEquipmentEntity extends RealmObject {
    /**
     * An equipment entity saved with an existing id updates that row.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String icon;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
